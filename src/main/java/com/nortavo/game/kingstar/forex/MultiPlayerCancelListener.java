/*
 * Dialog button handler whose onClick takes no action, so the multiplayer game continues with its
 * state unchanged.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class MultiPlayerCancelListener implements DialogInterface.OnClickListener {

	private final MultiPlayerGameActivity activity;

	MultiPlayerCancelListener(MultiPlayerGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
