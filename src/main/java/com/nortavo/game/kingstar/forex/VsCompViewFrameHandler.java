/*
 * Frame loop for VsCompView: each pending message 0 invalidates the view and then calls
 * scheduleFrame.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class VsCompViewFrameHandler extends Handler {

	private final VsCompView view;

	VsCompViewFrameHandler(VsCompView view) {
		super();
		this.view = view;
	}

	public void scheduleDelayed(long delay) {
		// Removing first keeps at most one frame pending, so repeated calls restart the delay.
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
