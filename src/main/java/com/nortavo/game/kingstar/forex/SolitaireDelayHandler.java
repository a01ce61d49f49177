/*
 * Delayed dice timer for SolitaireView. scheduleDelayed keeps a single pending message 0, due
 * after delay milliseconds, and each firing calls throwDice once.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class SolitaireDelayHandler extends Handler 
{
	private final SolitaireView view;

	SolitaireDelayHandler(SolitaireView view) 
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
	    view.throwDice();
	}

}
