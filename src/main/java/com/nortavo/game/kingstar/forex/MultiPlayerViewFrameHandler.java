/*
 * Frame loop for the multiplayer view. Each pending message 0 invalidates the view and then calls
 * scheduleFrame to queue the next frame.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class MultiPlayerViewFrameHandler extends Handler {

	private final MultiPlayerView view;

	MultiPlayerViewFrameHandler(MultiPlayerView view) {
		super();
		this.view = view;
	}

	public void scheduleDelayed(long delay) {
		// Removing first ensures repeated calls restart the delay and leave at most one frame
		// pending.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);
	}

	// this function is called when the frame timer expires
	@Override
	public void handleMessage(Message m) {
		view.invalidate();
		view.scheduleFrame();
	}
}
