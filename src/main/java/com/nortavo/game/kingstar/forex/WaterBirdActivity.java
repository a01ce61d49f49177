package com.nortavo.game.kingstar.forex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

/**
 * Splash screen. A background thread fills the progress bar over about 5 seconds, then the Ludo
 * menu opens and this activity finishes.
 */
public class WaterBirdActivity extends Activity {
	/**
	 * Progress from 0 to 100, written by WaterBirdProgressRunnable and shown by
	 * WaterBirdProgressUpdater.
	 */
	int progress = 0;
	ProgressBar progressBar;
	/**
	 * Created with the activity on the main thread, so the finish runnable posted to it runs
	 * there.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_bird);
		progressBar = findViewById(R.id.progressBar);
		// Started just before the 5000 delay is posted, so both count from about the same moment.
		new Thread(new WaterBirdProgressRunnable(this)).start();
		// 25 steps of 200 ms fill the bar; the menu opens once they are done.
		handler.postDelayed(new WaterBirdFinishRunnable(this), 5000);
	}
}
