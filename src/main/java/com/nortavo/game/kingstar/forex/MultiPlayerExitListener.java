/*
 * Dialog button handler that ends the multiplayer game: it clears MultiPlayerGameActivity's static
 * initialized flag, then finishes the activity, with no ad step.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class MultiPlayerExitListener implements DialogInterface.OnClickListener {

		private final MultiPlayerGameActivity activity;

		MultiPlayerExitListener(MultiPlayerGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			MultiPlayerGameActivity.initialized = false;
			activity.finish();
		}
}
