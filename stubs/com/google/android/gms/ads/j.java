// Stand-in for the ad SDK's interstitial ad: ad services are not rebuilt here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Interstitial ad. A load never succeeds, so isLoaded() stays false and show() has nothing to
 * show.
 */
public class j {
	public j(Context context) {
	}

	/**
	 * Takes the ad unit id.
	 */
	public void a(String unitId) {
	}

	/**
	 * Would load an interstitial for the request.
	 */
	public void a(f_2 request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
