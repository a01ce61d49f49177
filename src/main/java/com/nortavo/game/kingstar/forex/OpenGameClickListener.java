/*
 * Click handler that starts GameActivity from MainActivity with an explicit intent. It does not
 * finish MainActivity.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class OpenGameClickListener implements View.OnClickListener {

	private final MainActivity activity;

	OpenGameClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, GameActivity.class);
		activity.startActivity(i);
	}
}
