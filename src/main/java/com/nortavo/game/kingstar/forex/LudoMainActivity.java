/*
 * Builds the Ludo menu from its layout and gives each of its six buttons its own listener, each
 * built with this activity. The listener classes alone decide what a tap does.
 */
package com.nortavo.game.kingstar.forex;

import android.app.Activity;
import android.os.Bundle;

/**
 * Ludo menu: Snakes & Ladders and the five Ludo games.
 */
public class LudoMainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ludo_main);
		// setContentView must come first, because findViewById only searches the view it installed
		// and returns null before then.
		findViewById(R.id.snakesButton).setOnClickListener(new MainMenuButtonListener(this));
		findViewById(R.id.twoPlayerButton).setOnClickListener(new TwoPlayerButtonListener(this));
		findViewById(R.id.threePlayerButton).setOnClickListener(new ThreePlayerButtonListener(this));
		findViewById(R.id.fourPlayerButton).setOnClickListener(new MultiplayerButtonListener(this));
		findViewById(R.id.vsCompButton).setOnClickListener(new VsCompButtonListener(this));
		findViewById(R.id.vsCompTwoPlayerButton).setOnClickListener(new VsCompTwoPlayerButtonListener(this));
	}
}
