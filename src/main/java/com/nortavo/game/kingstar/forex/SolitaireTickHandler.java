/*
 * One-shot timer for SolitaireView: scheduleDelayed cancels any pending message 0 and posts a new
 * one after delay milliseconds. When it fires, it calls advancePosition once.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class SolitaireTickHandler extends Handler 
{
	private final SolitaireView view;

	SolitaireTickHandler(SolitaireView view) 
	{
	    super();
	    this.view = view;
	}

	public void scheduleDelayed(long delay) 
	{
	    removeMessages(0);
	    sendMessageDelayed(obtainMessage(0), delay);
	}

	// this function is called when the tick timer expires
	@Override
	public void handleMessage(Message m) 
	{
	    view.advancePosition();
	}

}
