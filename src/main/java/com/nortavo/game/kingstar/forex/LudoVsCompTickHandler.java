/*
 * One-shot turn timer: scheduleDelayed replaces any pending message 0 with one due after delay
 * milliseconds. When it fires, it calls advanceTurn once and does not reschedule itself.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class LudoVsCompTickHandler extends Handler {

	private final LudoVsCompView view;

	LudoVsCompTickHandler(LudoVsCompView view) {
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
		view.advanceTurn();
	}

}
