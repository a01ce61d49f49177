/*
 * Frame loop for the two-player view: scheduleDelayed keeps a single pending message 0, and each
 * one that fires invalidates the view and then calls scheduleFrame.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class LudoVsCompTwoPlayerFrameHandler extends Handler {

	private final LudoVsCompTwoPlayerView view;

	LudoVsCompTwoPlayerFrameHandler(LudoVsCompTwoPlayerView view) {
		super();
		this.view = view;
	}

	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the creating thread,
	 * so the view calls run on that thread.
	 */
	public void scheduleDelayed(long delay) {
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
