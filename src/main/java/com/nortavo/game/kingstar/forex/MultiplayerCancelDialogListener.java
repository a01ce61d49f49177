/*
 * Dialog button handler for LudoMultiplayerActivity. A click changes no state, whichever button
 * index arrives in which.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class MultiplayerCancelDialogListener implements DialogInterface.OnClickListener {
    final LudoMultiplayerActivity activity;

    MultiplayerCancelDialogListener(LudoMultiplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Do nothing...
    }
}
