package com.nortavo.game.kingstar.forex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shared shape of the game screens added beside TwoPlayerGameActivity and VsCompGameActivity:
 * sounds, no title bar, the game's layout, and Back asking before leaving.
 */
abstract class GameScreenActivity extends Activity {
	/**
	 * Loads the sounds the views play and shows the game; the caller then sets its own
	 * initialized flag.
	 */
	protected void showGame(int layoutId) {
		// Sounds are loaded before setContentView builds the views that play them.
		SoundManager.init(getApplicationContext());
		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutId);
	}

	/**
	 * Creates the interstitial that the exit listener shows, given its unit id and loaded.
	 */
	protected InterstitialAd loadInterstitial() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		// The same unit id serves every screen that loads an interstitial.
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(new AdRequest.Builder().build());
		return interstitialAd;
	}

	/**
	 * Each screen passes its own Yes and No listeners. The dialog closes when either button is
	 * pressed.
	 */
	protected void showExitDialog(DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
		new AlertDialog.Builder(this)
			.setMessage("Do you want to exit game?")
			.setPositiveButton("Yes", yes)
			.setNegativeButton("No", no)
			.show();
	}

	/**
	 * Opens the exit dialog with this screen's own Yes and No listeners.
	 */
	protected abstract void showExitDialog();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so leaving goes only through the dialog's Yes button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// Returning true keeps the default Back handling, which would finish the activity,
			// from running.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
