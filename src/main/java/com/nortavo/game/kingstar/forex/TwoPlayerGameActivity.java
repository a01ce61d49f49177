/*
 * Sets up the two-player game screen. onCreate prepares sound, drops the title bar, inflates the
 * layout, marks the game as running and loads a banner ad. The back key opens a yes/no exit dialog
 * instead of leaving.
 */
package com.nortavo.game.kingstar.forex;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TwoPlayerGameActivity extends Activity {

	protected static Boolean gameRunning;

	protected void showExitDialog(){
		 new AlertDialog.Builder(this)
	        .setMessage("Do you want to exit game?")
	        .setPositiveButton("Yes", new TwoPlayerExitListener(TwoPlayerGameActivity.this))
	        .setNegativeButton("No", new TwoPlayerCancelListener(TwoPlayerGameActivity.this)) 
	        .show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SoundManager.init(getApplicationContext());
		// This must come before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game_two_player);
		gameRunning = true;
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// Returning true consumes the press, so the default back handling never closes the
			// activity and the dialog's buttons decide instead.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


}
