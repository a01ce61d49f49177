/*
 * Click handler that opens LudoMainActivity from MainActivity with an explicit intent, without
 * finishing MainActivity.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class OpenLudoMainClickListener implements View.OnClickListener {

	private final MainActivity activity;

	OpenLudoMainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, LudoMainActivity.class);
		activity.startActivity(i);
	}
}
