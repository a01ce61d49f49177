/*
 * Sorts Drawables by the vertical center of their bounds, smaller centerY first.
 */
package com.nortavo.game.kingstar.forex;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

class LudoVsCompYComparator implements Comparator {

	private final LudoVsCompView view;

	LudoVsCompYComparator(LudoVsCompView view) {
		this.view = view;
	}

	public int compareCenterY(Drawable object1, Drawable object2) {
		// For example, centers at 120 and 80 give +40, so the second Drawable sorts ahead of the
		// first.
		return object1.getBounds().centerY() - object2.getBounds().centerY();
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Arguments other than Drawables throw ClassCastException.
		return compareCenterY((Drawable) object1, (Drawable) object2);
	}
}
