/*
 * Sorts Drawables by the vertical centre of their bounds, so items higher on screen come first.
 * compare casts its Object arguments to Drawable and passes them to compareCenterY.
 */
package com.nortavo.game.kingstar.forex;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

class TwoPlayerCenterYComparator implements Comparator {
    final LudoTwoplayerView view;

    TwoPlayerCenterYComparator(LudoTwoplayerView view) {
        this.view = view;
    }

    public int compareCenterY(Drawable drawable1, Drawable drawable2) {

        // Centres at y 40 and y 100 give -60, so the first Drawable sorts before the second.
        return drawable1.getBounds().centerY() - drawable2.getBounds().centerY();
    }

    @Override
    public int compare(Object object1, Object object2) {

        Drawable drawable1 = (Drawable) object1;
        Drawable drawable2 = (Drawable) object2;

        // delegate to compareCenterY:
        return compareCenterY(drawable1,drawable2);
    }
}
