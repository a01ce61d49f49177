// Stand-in for the ad SDK's request builder: ad services are not rebuilt here.
package com.google.android.gms.ads;

/**
 * Builds an ad request; the stand-in's request carries nothing, so it is the builder itself.
 */
public class f_2 {
	public f_2 a() {
		return this;
	}
}
