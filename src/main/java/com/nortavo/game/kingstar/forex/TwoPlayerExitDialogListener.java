/*
 * Dialog button handler that clears LudoTwoplayerActivity's static initialized flag and then
 * finishes the activity.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class TwoPlayerExitDialogListener implements DialogInterface.OnClickListener {
    final LudoTwoplayerActivity activity;

    TwoPlayerExitDialogListener(LudoTwoplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is static, so it still reads false after this activity instance is gone.
        LudoTwoplayerActivity.initialized = false;
        this.activity.finish();
    }
}
