/*
 * Animation loop for TwoPlayerView: each pending message 0 invalidates the view and then calls
 * startAnimation.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class TwoPlayerViewFrameHandler extends Handler {

	private final TwoPlayerView view;

	TwoPlayerViewFrameHandler(TwoPlayerView view) {
		super();
		this.view = view;
	}

	public void scheduleDelayed(long delay) {
		// Removing first keeps a single frame queued, so repeated calls restart the delay.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);
	}

	// this function is called when the frame timer expires
	@Override
	public void handleMessage(Message m) {
		view.invalidate();
		view.startAnimation();
	}
}
