package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: holds nothing, since the stand-in shows no ad.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
