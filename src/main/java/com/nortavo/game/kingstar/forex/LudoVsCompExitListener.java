/*
 * Dialog button handler that leaves the game. It clears the static initialized flag on
 * LudoVsCompActivity, finishes the activity, and shows the interstitial ad only when isLoaded
 * reports it ready.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class LudoVsCompExitListener implements DialogInterface.OnClickListener {

	private final LudoVsCompActivity activity;

	LudoVsCompExitListener(LudoVsCompActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LudoVsCompActivity.initialized = false;
		activity.finish();
		if (activity.interstitialAd.isLoaded())
			activity.interstitialAd.show();
	}
}
