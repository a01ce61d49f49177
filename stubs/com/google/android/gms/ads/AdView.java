// Stand-in for the ad SDK's banner view: ad services are not rebuilt here, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner view that layouts inflate. No ad is ever fetched, so the banner stays empty.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Would load a banner for the request; the stand-in has no ads to load.
	 */
	public void a(f_2 request) {
	}
}
