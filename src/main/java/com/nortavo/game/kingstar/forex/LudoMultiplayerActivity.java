package com.nortavo.game.kingstar.forex;

import android.os.Bundle;

/**
 * Ludo for four players.
 */
public class LudoMultiplayerActivity extends GameScreenActivity {
	/**
	 * Set when the game starts; the view's game tick does nothing while it is false.
	 */
	protected static Boolean initialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showGame(R.layout.activity_ludo_multiplayer);
		// Set after showGame, so the board view exists. It is static, so the view reads it through
		// the class.
		initialized = true;
	}

	@Override
	protected void showExitDialog() {
		showExitDialog(new MultiplayerExitDialogListener(this), new MultiplayerCancelDialogListener(this));
	}
}
