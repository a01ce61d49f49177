package com.nortavo.game.kingstar.forex;

import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Solo Snakes & Ladders screen.
 */
public class GameActivity extends GameScreenActivity {
	InterstitialAd interstitialAd;

	/**
	 * Set when the game starts; the view's game tick does nothing while it is false.
	 */
	protected static Boolean initialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showGame(R.layout.activity_game);
		// Loaded with the screen so the exit listener has an interstitial to show. The flag is set
		// last, once the layout's view exists.
		interstitialAd = loadInterstitial();
		initialized = true;
	}

	@Override
	protected void showExitDialog() {
		showExitDialog(new GameExitListener(this), new GameCancelListener(this));
	}
}
