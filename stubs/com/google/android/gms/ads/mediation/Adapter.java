/* Stand-in for the Google Mobile Ads SDK, the host that loads the adapter: it holds values and nothing more. */
package com.google.android.gms.ads.mediation;

import android.content.Context;

import java.util.List;

public abstract class Adapter {
    public abstract VersionInfo getSDKVersionInfo();

    public abstract VersionInfo getVersionInfo();

    public abstract void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback,
                                    List<MediationConfiguration> mediationConfigurations);

    public abstract void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                                        MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback);
}
