/*
 * Click handler that starts LudoThreeplayerActivity from the LudoMainActivity passed to the
 * constructor. The clicked view is not read.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class ThreePlayerButtonListener implements View.OnClickListener {
    final LudoMainActivity activity;

    ThreePlayerButtonListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, LudoThreeplayerActivity.class);
        this.activity.startActivity(intent);




    }
}
