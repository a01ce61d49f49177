/*
 * Dialog button handler that clears LudoMultiplayerActivity's static initialized flag and then
 * finishes the activity.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class MultiplayerExitDialogListener implements DialogInterface.OnClickListener {
    final LudoMultiplayerActivity activity;

    MultiplayerExitDialogListener(LudoMultiplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is static, so it still reads false after this activity instance is gone.
        LudoMultiplayerActivity.initialized = false;
        this.activity.finish();
    }
}
