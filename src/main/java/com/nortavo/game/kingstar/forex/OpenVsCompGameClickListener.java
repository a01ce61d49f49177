/*
 * Click handler that starts VsCompGameActivity from MainActivity with an explicit intent. It does
 * not finish MainActivity.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class OpenVsCompGameClickListener implements View.OnClickListener {

	private final MainActivity activity;

	OpenVsCompGameClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, VsCompGameActivity.class);
		activity.startActivity(i);
	}
}
