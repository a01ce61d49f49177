/*
 * One-shot turn timer for the two-player view. scheduleDelayed cancels any pending message 0 and
 * posts a new one after delay milliseconds, and each firing calls advanceTurn exactly once.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class LudoVsCompTwoPlayerTickHandler extends Handler {

	private final LudoVsCompTwoPlayerView view;

	LudoVsCompTwoPlayerTickHandler(LudoVsCompTwoPlayerView view) {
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
