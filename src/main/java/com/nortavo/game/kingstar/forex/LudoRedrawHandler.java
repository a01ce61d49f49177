package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

/**
 * {@link Handler} for redrawing the view.
 */
class LudoRedrawHandler extends Handler {

	/**
	 * Redraw target; every message calls its redraw.
	 */
	final LudoTwoplayerView view;

	LudoRedrawHandler(LudoTwoplayerView view) {
		super();
		this.view = view;
	}

	/**
	 * Schedule a single message after the given delay, replacing any pending one.
	 */
	public void scheduleDelayed(long dt) {
		// Only one redraw can be pending: a new request replaces the earlier one and restarts the
		// delay.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), dt);
	}

	@Override
	public void handleMessage(Message m) {
		view.redraw();
	}
}
