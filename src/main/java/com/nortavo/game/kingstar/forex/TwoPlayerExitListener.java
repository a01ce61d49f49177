/*
 * Dialog button handler that ends the two-player game. It clears TwoPlayerGameActivity's static
 * gameRunning flag, then finishes the activity, and shows no ad.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class TwoPlayerExitListener implements DialogInterface.OnClickListener {

	private final TwoPlayerGameActivity activity;

	TwoPlayerExitListener(TwoPlayerGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TwoPlayerGameActivity.gameRunning = false;
		activity.finish();
	}
}
