/*
 * Click handler that opens MainActivity from the LudoMainActivity it was built with. That activity
 * is both the Intent's context and the one that starts it.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class MainMenuButtonListener implements View.OnClickListener {
    final LudoMainActivity activity;

    MainMenuButtonListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);

    }
}
