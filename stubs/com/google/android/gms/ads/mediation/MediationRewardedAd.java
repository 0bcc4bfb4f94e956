/* Stand-in for the Google Mobile Ads SDK, the host that loads the adapter: it holds values and nothing more. */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
