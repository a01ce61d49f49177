/*
 * Copies the activity's progress into its progress bar. It reads the value when it runs, not when
 * it was posted.
 */
package com.nortavo.game.kingstar.forex;

class WaterBirdProgressUpdater implements Runnable {

	private final WaterBirdProgressRunnable outer;

	WaterBirdProgressUpdater(WaterBirdProgressRunnable runner) {
		this.outer = runner;
	}

	@Override
	public void run() {
		outer.activity.progressBar.setProgress(outer.activity.progress);
	}
}
