package com.google.ads.mediation.adpie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.iX.zzYvENpR.S.eMQdEVT.zafq.lZjjstHdeHGlfBk.DeZmrUpW.CheckUtil;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Plays the host's part: run with -Dtest=AdPieHostExample -Dparameter='{"app_id":"...","slot_id":"..."}'. */
@RunWith(RobolectricTestRunner.class)
public class AdPieHostExample {

    @Test
    public void run() {
        String parameter = System.getProperty("parameter", "");
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", parameter);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPieRewardedVideoAdapter adapter = new AdPieRewardedVideoAdapter();
        ShadowLog.stream = System.out;

        print("SDK version", adapter.getSDKVersionInfo());
        print("adapter version", adapter.getVersionInfo());

        adapter.initialize(activity, new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() { System.out.println("initialize: succeeded"); }

            @Override
            public void onInitializationFailed(String error) { System.out.println("initialize: failed, " + error); }
        }, Collections.singletonList(new MediationConfiguration(AdFormat.REWARDED, serverParameters)));

        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters),
                new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
                    @Override
                    public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
                        System.out.println("load: onSuccess");
                        return new PrintingCallback();
                    }

                    @Override
                    public void onFailure(AdError error) { print("load: onFailure", error); }
                });
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("showAd");
        adapter.showAd(activity);

        for (int call = 1; call <= 3; call++) {
            int toasts = ShadowToast.shownToastCount();
            CheckUtil.checkAndNotify(activity);
            System.out.println("checkAndNotify call " + call + ": toast shown " + (ShadowToast.shownToastCount() > toasts));
        }
    }

    private static void print(String step, VersionInfo version) {
        System.out.println(step + ": " + version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getMicroVersion());
    }

    private static void print(String step, AdError error) {
        System.out.println(step + ", code " + error.getCode() + ": " + error.getMessage() + " (" + error.getDomain() + ")");
    }

    private static class PrintingCallback implements MediationRewardedAdCallback {
        @Override
        public void onAdOpened() { System.out.println("  onAdOpened"); }

        @Override
        public void onVideoStart() { System.out.println("  onVideoStart"); }

        @Override
        public void reportAdImpression() { System.out.println("  reportAdImpression"); }

        @Override
        public void onVideoComplete() { System.out.println("  onVideoComplete"); }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            System.out.println("  onUserEarnedReward: " + rewardItem.getAmount() + " " + rewardItem.getType());
        }

        @Override
        public void onAdClosed() { System.out.println("  onAdClosed"); }

        @Override
        public void onAdFailedToShow(AdError error) { print("  onAdFailedToShow", error); }
    }
}
