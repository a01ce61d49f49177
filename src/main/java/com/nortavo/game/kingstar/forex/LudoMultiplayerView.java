/*
 * Plays four-player Ludo on the shared board. It passes all four colours as seats and names no
 * computer seat, gives the comparator that orders token drawables, and ties the base class's tick
 * and flag to its own two handlers and LudoMultiplayerActivity.initialized.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Four-player Ludo: all four colours, all human.
 */
public class LudoMultiplayerView extends LudoBoardView {
	private final MultiplayerDelayHandler delayHandler = new MultiplayerDelayHandler(this);
	private final MultiplayerRedrawHandler redrawHandler = new MultiplayerRedrawHandler(this);

	public LudoMultiplayerView(Context context, AttributeSet attrs) {
		// With no computerSeats given, computer[] stays all false, so every seat waits for a tap
		// on the dice and then on a token.
		super(context, attrs, new int[] {RED, GREEN, YELLOW, BLUE});
		yOrder = new DrawableCenterYComparator(this);
		// The base constructor has already run newGame, so the first frame shows red waiting to
		// roll.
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
		redrawHandler.scheduleRedraw(FRAME_DELAY);
	}

	@Override
	boolean running() {
		// The Boolean is unboxed here, so the activity's onCreate must set it before the first
		// tick.
		return LudoMultiplayerActivity.initialized;
	}

	@Override
	void scheduleTick(long delay) {
		delayHandler.scheduleUpdate(delay);
	}
}
