package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Two-player Ludo: red and yellow, both human.
 */
public class LudoTwoplayerView extends LudoBoardView {
	private final LudoStepHandler stepHandler = new LudoStepHandler(this);
	private final LudoRedrawHandler redrawHandler = new LudoRedrawHandler(this);

	public LudoTwoplayerView(Context context, AttributeSet attrs) {
		// Seat 1 is YELLOW, so from the second seat on, the seat index and the colour differ.
		super(context, attrs, new int[] {RED, YELLOW});
		yOrder = new TwoPlayerCenterYComparator(this);
		// redraw both invalidates and schedules the next frame.
		redraw();
	}

	/**
	 * The game tick.
	 */
	void nextStep() {
		tick();
	}

	/**
	 * Draws the frame and schedules the next one.
	 */
	void redraw() {
		invalidate();
		redrawHandler.scheduleDelayed(FRAME_DELAY);
	}

	@Override
	boolean running() {
		return LudoTwoplayerActivity.initialized;
	}

	@Override
	void scheduleTick(long delay) {
		stepHandler.scheduleDelayed(delay);
	}
}
