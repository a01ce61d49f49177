/*
 * Builds the Snakes & Ladders menu, giving each of its five buttons a listener built with this
 * activity. What each tap opens rests with those listener classes.
 */
package com.nortavo.game.kingstar.forex;

import android.app.Activity;
import android.os.Bundle;

/**
 * Snakes & Ladders menu: the four games and the way back to Ludo.
 */
public class MainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The layout must be in place before these lookups, or findViewById returns null.
		findViewById(R.id.soloButton).setOnClickListener(new OpenGameClickListener(this));
		findViewById(R.id.vsCompButton).setOnClickListener(new OpenVsCompGameClickListener(this));
		findViewById(R.id.twoPlayerButton).setOnClickListener(new OpenTwoPlayerGameClickListener(this));
		findViewById(R.id.fourPlayerButton).setOnClickListener(new OpenMultiPlayerGameClickListener(this));
		findViewById(R.id.ludoButton).setOnClickListener(new OpenLudoMainClickListener(this));
	}
}
