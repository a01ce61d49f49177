/*
 * Click handler that launches TwoPlayerGameActivity from MainActivity using an explicit intent,
 * leaving MainActivity unfinished.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Intent;
import android.view.View;

class OpenTwoPlayerGameClickListener implements View.OnClickListener {

	private final MainActivity activity;

	OpenTwoPlayerGameClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, TwoPlayerGameActivity.class);
		activity.startActivity(i);
	}
}
