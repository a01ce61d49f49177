/*
 * Starts LudoMainActivity, then finishes WaterBirdActivity so that Back does not return to it.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;

class WaterBirdFinishRunnable implements Runnable {

	private final WaterBirdActivity activity;

	WaterBirdFinishRunnable(WaterBirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent i = new Intent(activity, LudoMainActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
