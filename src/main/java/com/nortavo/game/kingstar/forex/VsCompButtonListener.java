/*
 * Click handler that starts LudoVsCompActivity from the LudoMainActivity passed to the
 * constructor. The clicked view is not read.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class VsCompButtonListener implements View.OnClickListener {
    final LudoMainActivity activity;

    VsCompButtonListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, LudoVsCompActivity.class);
        this.activity.startActivity(intent);


    }
}
