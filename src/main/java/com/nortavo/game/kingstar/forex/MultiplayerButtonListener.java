/*
 * Click handler that starts LudoMultiplayerActivity from the LudoMainActivity passed to the
 * constructor. The clicked view is not read.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class MultiplayerButtonListener implements View.OnClickListener {
    final LudoMainActivity activity;

    MultiplayerButtonListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, LudoMultiplayerActivity.class);
        this.activity.startActivity(intent);

    }
}
