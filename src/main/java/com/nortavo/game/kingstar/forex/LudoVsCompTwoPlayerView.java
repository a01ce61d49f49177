/*
 * Plays two-player Ludo with red for the human and yellow for the computer. It passes those seats
 * and marks yellow as computer, so beginTurn rolls for yellow after COMPUTER_DELAY and
 * computerChoice picks its token. It also ties ticks and frames to its own handlers and
 * LudoVsCompTwoplayerActivity.initialized.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Two-player Ludo against the computer: you play red, the computer yellow.
 */
public class LudoVsCompTwoPlayerView extends LudoBoardView {
	private final LudoVsCompTwoPlayerTickHandler tickHandler = new LudoVsCompTwoPlayerTickHandler(this);
	private final LudoVsCompTwoPlayerFrameHandler frameHandler = new LudoVsCompTwoPlayerFrameHandler(this);

	public LudoVsCompTwoPlayerView(Context context, AttributeSet attrs) {
		// The trailing YELLOW is the computerSeats varargs; red, left out, stays human.
		super(context, attrs, new int[] {RED, YELLOW}, YELLOW);
		yOrder = new LudoVsCompTwoPlayerYComparator(this);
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
		// This must be the activity with the lower-case p; its Boolean is unboxed here, so
		// onCreate must set it first.
		return LudoVsCompTwoplayerActivity.initialized;
	}

	@Override
	void scheduleTick(long delay) {
		tickHandler.scheduleDelayed(delay);
	}
}
