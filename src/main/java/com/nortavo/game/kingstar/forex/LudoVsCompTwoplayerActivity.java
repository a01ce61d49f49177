package com.nortavo.game.kingstar.forex;

import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Two-player Ludo against the computer: red against yellow.
 */
public class LudoVsCompTwoplayerActivity extends GameScreenActivity {
	InterstitialAd interstitialAd;

	/**
	 * Set when the game starts; the view's game tick does nothing while it is false.
	 */
	protected static Boolean initialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showGame(R.layout.activity_ludo_vs_comp_twoplayer);
		// Loaded with the screen for the exit listener to show. The flag is set after, once the
		// board view exists.
		interstitialAd = loadInterstitial();
		initialized = true;
	}

	@Override
	protected void showExitDialog() {
		showExitDialog(new LudoVsCompTwoplayerExitListener(this), new LudoVsCompTwoplayerCancelListener(this));
	}
}
