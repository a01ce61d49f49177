/*
 * Dialog button handler whose onClick does nothing, so choosing it leaves LudoVsCompActivity and
 * its game untouched.
 */
package com.nortavo.game.kingstar.forex;

import android.content.DialogInterface;

class LudoVsCompCancelListener implements DialogInterface.OnClickListener {

	private final LudoVsCompActivity activity;

	LudoVsCompCancelListener(LudoVsCompActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
