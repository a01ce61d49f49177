/*
 * Dialog button handler that clears LudoThreeplayerActivity's static initialized flag and then
 * finishes the activity.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class ThreePlayerExitDialogListener implements DialogInterface.OnClickListener {
    final LudoThreeplayerActivity activity;

    ThreePlayerExitDialogListener(LudoThreeplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is static, so it still reads false after this activity instance is gone.
        LudoThreeplayerActivity.initialized = false;
        this.activity.finish();
    }
}
