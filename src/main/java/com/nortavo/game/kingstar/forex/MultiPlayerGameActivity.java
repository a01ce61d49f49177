package com.nortavo.game.kingstar.forex;

import android.os.Bundle;

/**
 * Snakes & Ladders for four players on one board.
 */
public class MultiPlayerGameActivity extends GameScreenActivity {
	/**
	 * Set when the game starts; the view's game tick does nothing while it is false.
	 */
	protected static Boolean initialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showGame(R.layout.activity_game_multi_player);
		// Set after showGame, so the board view exists. It is static, so the view reads it by
		// class.
		initialized = true;
	}

	@Override
	protected void showExitDialog() {
		showExitDialog(new MultiPlayerExitListener(this), new MultiPlayerCancelListener(this));
	}
}
