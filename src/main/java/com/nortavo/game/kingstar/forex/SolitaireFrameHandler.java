/*
 * Frame loop for SolitaireView: each pending message 0, when it fires, invalidates the view and
 * then calls requestRedraw.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class SolitaireFrameHandler extends Handler 
{
	private final SolitaireView view;

	SolitaireFrameHandler(SolitaireView view) 
	{
	    super();
	    this.view = view;
	}

	public void scheduleDelayed(long delay) 
	{
	    // Removing first keeps at most one frame queued, so a repeated call restarts the delay.
	    removeMessages(0);
	    sendMessageDelayed(obtainMessage(0), delay);
	}

	// this function is called when the frame timer expires
	@Override
	public void handleMessage(Message m) 
	{
	    view.invalidate();
	    view.requestRedraw();
	}

}
