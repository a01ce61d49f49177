package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

/**
 * {@link Handler} that redraws the view and advances it one step.
 */
class LudoStepHandler extends Handler {

	/**
	 * View that is invalidated and stepped on each message.
	 */
	final LudoTwoplayerView view;

	LudoStepHandler(LudoTwoplayerView view) {
		super();
		this.view = view;
	}

	/**
	 * Schedule a single message after the given delay, replacing any pending one.
	 */
	public void scheduleDelayed(long dt) {
		// Only one step can be pending, so scheduling again pushes the next step back instead of
		// adding another.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), dt);
	}

	@Override
	public void handleMessage(Message m) {
		// Invalidates before stepping; the new frame is drawn later on the UI thread, after
		// nextStep has changed the state.
		view.invalidate();
		view.nextStep();
	}
}
