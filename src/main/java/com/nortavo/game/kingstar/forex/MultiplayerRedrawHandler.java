/*
 * Handler that, once the delay passed to scheduleRedraw ends, invalidates LudoMultiplayerView and
 * then calls its afterRedraw.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class MultiplayerRedrawHandler extends Handler {

    final LudoMultiplayerView view;

    MultiplayerRedrawHandler(LudoMultiplayerView view) {
        this.view = view;
    }

    public void scheduleRedraw(long delayMilliseconds) {
        // Any earlier redraw request is dropped, so a new call restarts the wait instead of adding
        // a second redraw.
        this.removeMessages(0);
        this.sendMessageDelayed(obtainMessage(0), delayMilliseconds);
    }

    @Override
    public void handleMessage(Message msg) {

        this.view.invalidate();
        this.view.afterRedraw();
    }

};
