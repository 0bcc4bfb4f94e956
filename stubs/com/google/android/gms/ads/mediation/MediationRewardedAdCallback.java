/* Stand-in for the Google Mobile Ads SDK, the host that loads the adapter: it holds values and nothing more. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void reportAdImpression();

    void onVideoComplete();

    void onUserEarnedReward(RewardItem rewardItem);

    void onAdClosed();

    void onAdFailedToShow(AdError error);
}
