package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ludo against the computer: you play red, the computer green, yellow and blue.
 */
public class LudoVsCompView extends LudoBoardView {
	private final LudoVsCompTickHandler tickHandler = new LudoVsCompTickHandler(this);
	private final LudoVsCompFrameHandler frameHandler = new LudoVsCompFrameHandler(this);

	public LudoVsCompView(Context context, AttributeSet attrs) {
		// Green, yellow and blue are the computer's. After red moves they roll and move by
		// themselves until red's turn comes back.
		super(context, attrs, new int[] {RED, GREEN, YELLOW, BLUE}, GREEN, YELLOW, BLUE);
		// Set before the first frame is scheduled, since every draw sorts the tokens with it.
		yOrder = new LudoVsCompYComparator(this);
		scheduleFrame();
	}

	/**
	 * The game tick.
	 */
	void advanceTurn() {
		tick();
	}

	/**
	 * Schedules the next frame.
	 */
	void scheduleFrame() {
		frameHandler.scheduleDelayed(FRAME_DELAY);
	}

	@Override
	boolean running() {
		return LudoVsCompActivity.initialized;
	}

	@Override
	void scheduleTick(long delay) {
		tickHandler.scheduleDelayed(delay);
	}
}
