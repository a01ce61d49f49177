/*
 * Dialog button handler that quits the game: it clears VsCompGameActivity's static gameRunning
 * flag, finishes the activity, and then shows the interstitial ad only if isLoaded reports it
 * ready.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class VsCompGameExitListener implements DialogInterface.OnClickListener {

	private final VsCompGameActivity activity;

	VsCompGameExitListener(VsCompGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VsCompGameActivity.gameRunning = false;
		activity.finish();
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
