/*
 * Orders Drawables by the vertical center of their bounds, smallest centerY first.
 */
package com.nortavo.game.kingstar.forex;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

class LudoVsCompTwoPlayerYComparator implements Comparator {

	private final LudoVsCompTwoPlayerView view;

	LudoVsCompTwoPlayerYComparator(LudoVsCompTwoPlayerView view) {
		this.view = view;
	}

	public int compareCenterY(Drawable object1, Drawable object2) {
		// The difference gives the sign: centers at 40 and 100 give -60, so the first Drawable
		// sorts before the second.
		return object1.getBounds().centerY() - object2.getBounds().centerY();
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Any argument that is not a Drawable throws ClassCastException here.
		return compareCenterY((Drawable) object1, (Drawable) object2);
	}
}
