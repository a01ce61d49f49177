/*
 * Dialog button handler that quits the game: it clears GameActivity's static initialized flag,
 * finishes the activity, and then shows the interstitial ad.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class GameExitListener implements DialogInterface.OnClickListener {

	private final GameActivity activity;

	GameExitListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameActivity.initialized = false;
		activity.finish();
		// The ad is shown only if it has finished loading. Otherwise it is skipped.
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
