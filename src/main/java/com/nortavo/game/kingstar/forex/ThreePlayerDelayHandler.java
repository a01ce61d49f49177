/*
 * Handler that calls LudoThreeplayerView.update after the delay passed to scheduleUpdate. At most
 * one update is ever pending.
 */
package com.nortavo.game.kingstar.forex;

import android.os.Handler;
import android.os.Message;

class ThreePlayerDelayHandler extends Handler {
    final LudoThreeplayerView view;

    ThreePlayerDelayHandler(LudoThreeplayerView view) {
        this.view = view;
    }

    public void scheduleUpdate(long delayMilliseconds) {
        // Removing the pending message first makes a new call replace the old one. Calls with 100
        // and then 50 give a single update.
        this.removeMessages(0);
        this.sendMessageDelayed(obtainMessage(0), delayMilliseconds);
    }

    @Override
    public void handleMessage(Message msg) {
        this.view.update();
    }
}
