/*
 * Plays three-player Ludo with red, green and yellow, all human. It hands the base class that seat
 * list, its comparator for token drawing order, and its own tick and frame handlers, and reads
 * LudoThreeplayerActivity.initialized as its running flag.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Three-player Ludo: red, green and yellow, all human.
 */
public class LudoThreeplayerView extends LudoBoardView {
	private final ThreePlayerDelayHandler delayHandler = new ThreePlayerDelayHandler(this);
	private final ThreePlayerRedrawHandler redrawHandler = new ThreePlayerRedrawHandler(this);

	public LudoThreeplayerView(Context context, AttributeSet attrs) {
		// With three seats, (seat + 1) % 3 takes the turn red, green, yellow, then back to red;
		// blue's tokens are never drawn.
		super(context, attrs, new int[] {RED, GREEN, YELLOW});
		yOrder = new ThreePlayerCenterYComparator(this);
		afterRedraw();
	}

	/**
	 * The game tick.
	 */
	void update() {
		tick();
	}

	/**
	 * Schedules the next frame.
	 */
	void afterRedraw() {
		// Only schedules the next frame, through the redraw handler.
		redrawHandler.scheduleRedraw(FRAME_DELAY);
	}

	@Override
	boolean running() {
		// The Boolean is unboxed, so LudoThreeplayerActivity.onCreate must set it before any tick.
		return LudoThreeplayerActivity.initialized;
	}

	@Override
	void scheduleTick(long delay) {
		delayHandler.scheduleUpdate(delay);
	}
}
