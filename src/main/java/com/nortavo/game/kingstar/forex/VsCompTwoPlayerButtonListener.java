/*
 * Click handler that starts LudoVsCompTwoplayerActivity from the LudoMainActivity passed to the
 * constructor. The same activity serves as the Intent's context.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class VsCompTwoPlayerButtonListener implements View.OnClickListener {
    final LudoMainActivity activity;

    VsCompTwoPlayerButtonListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, LudoVsCompTwoplayerActivity.class);
        this.activity.startActivity(intent);

    }
}
