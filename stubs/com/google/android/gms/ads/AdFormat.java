/* Stand-in for the Google Mobile Ads SDK, the host that loads the adapter: it holds values and nothing more. */
package com.google.android.gms.ads;

public enum AdFormat { BANNER, REWARDED }
