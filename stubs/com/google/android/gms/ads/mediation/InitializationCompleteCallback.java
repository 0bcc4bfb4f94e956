/* Stand-in for the Google Mobile Ads SDK, the host that loads the adapter: it holds values and nothing more. */
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
