/*
 * One-shot move timer: scheduleDelayed replaces any pending message 0 with one due after delay
 * milliseconds, and each firing calls stepMove once.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class MultiPlayerViewTickHandler extends Handler {

	private final MultiPlayerView view;

	MultiPlayerViewTickHandler(MultiPlayerView view) {
		super();
		this.view = view;
	}

	public void scheduleDelayed(long delay) {
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);
	}

	// this function is called when the tick timer expires
	@Override
	public void handleMessage(Message m) {
		view.stepMove();
	}

}
