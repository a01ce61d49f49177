/*
 * Sets up the versus-computer game screen. onCreate prepares sound, drops the title bar, inflates
 * the layout and starts loading an interstitial ad. It then marks the game as running and loads a
 * banner ad. The back key opens a yes/no exit dialog instead of leaving.
 */
package com.nortavo.game.kingstar.forex;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class VsCompGameActivity extends Activity {

	InterstitialAd interstitialAd;
	protected static Boolean gameRunning;

	protected void showExitDialog(){
		 new AlertDialog.Builder(this)
	        .setMessage("Do you want to exit game?")
	        .setPositiveButton("Yes", new VsCompGameExitListener(VsCompGameActivity.this))
	        .setNegativeButton("No", new VsCompGameCancelListener(VsCompGameActivity.this)) 
	        .show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SoundManager.init(getApplicationContext());
		// This has to run before setContentView, since window features requested after the content
		// is set are rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game_vs_comp);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Loading is asynchronous, so the interstitial is not ready when this call returns.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		gameRunning = true;
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// Consuming the back press keeps the default handling from finishing the activity,
			// leaving the choice to the dialog.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
