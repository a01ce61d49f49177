/*
 * Click handler that launches MultiPlayerGameActivity from MainActivity using an explicit intent,
 * leaving MainActivity itself unfinished.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class OpenMultiPlayerGameClickListener implements View.OnClickListener {

	private final MainActivity activity;

	OpenMultiPlayerGameClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, MultiPlayerGameActivity.class);
		activity.startActivity(i);
	}
}
