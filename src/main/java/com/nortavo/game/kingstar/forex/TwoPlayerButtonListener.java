/*
 * Click handler that starts LudoTwoplayerActivity from the LudoMainActivity passed to the
 * constructor. The clicked view is not read.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class TwoPlayerButtonListener implements View.OnClickListener {
    final LudoMainActivity activity;

    TwoPlayerButtonListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, LudoTwoplayerActivity.class);
        this.activity.startActivity(intent);

    }
}
