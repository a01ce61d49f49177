/*
 * Background loop that raises the activity's progress by 4 every 200 ms until it reaches 100. It
 * posts each step to the activity's handler, which updates the bar.
 */
package com.nortavo.game.kingstar.forex;

class WaterBirdProgressRunnable implements Runnable {

	final WaterBirdActivity activity;

	WaterBirdProgressRunnable(WaterBirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Starting from 0, this loop takes 25 steps, about 5 seconds.
		while (activity.progress < 100) {
			activity.progress += 4;
			activity.handler.post(new WaterBirdProgressUpdater(this));
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
