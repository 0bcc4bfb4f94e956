/* Stand-in for the Google Mobile Ads SDK, the host that loads the adapter: it holds values and nothing more. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);
}
