package com.google.ads.mediation.adpie;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.adxcorp.util.ADXLogUtil;
import com.gomfactory.adpie.sdk.AdPieError;
import com.gomfactory.adpie.sdk.AdPieSDK;
import com.gomfactory.adpie.sdk.RewardedVideoAd;
import com.gomfactory.adpie.sdk.videoads.FinishState;
import com.google.ads.mediation.AdErrorUtil;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.List;

import org.json.JSONObject;

/**
 * This class is both the mediation adapter and the ad's listener. Load, show and playback events
 * all go through one instance and share the callback fields.
 */
public class AdPieRewardedVideoAdapter extends Adapter implements MediationRewardedAd, RewardedVideoAd.RewardedVideoAdListener {

    private static final String TAG = "AdPieRewardedVideoAdapter";

    private static final String DOMAIN = "com.google.ads.mediation.adpie";
    private static final String APP_ID = "app_id";
    private static final String SLOT_ID = "slot_id";

    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mAdLoadCallback;
    private RewardedVideoAd mRewardedVideoAd;
    private MediationRewardedAdCallback mRewardedAdCallback;

    private Activity mActivity;
    private String mAppId;
    private String mSlotId;

    @Override
    public VersionInfo getSDKVersionInfo() {
        String version = AdPieSDK.getInstance().getVersion();
        // split takes a regex, so the dot is escaped. An unescaped dot would match every character
        // and leave no parts.
        String[] versionSplit = version.split("\\.");

        // Only the first three parts are read and extra parts are ignored. A part that is not a
        // number throws NumberFormatException instead of reaching the fallback.
        if (versionSplit.length >= 3) {
            int major = Integer.parseInt(versionSplit[0]);
            int minor = Integer.parseInt(versionSplit[1]);
            int micro = Integer.parseInt(versionSplit[2]);
            return new VersionInfo(major, minor, micro);
        } else {
            String logMessage = String.format("Unexpected SDK version format: %s.Returning 0.0.0 for SDK version.", version);
            Log.w(TAG, logMessage);
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override
    public VersionInfo getVersionInfo() {
        String adapterVersion = AdPieSDK.getInstance().getVersion() + ".0";
        String[] versionSplit = adapterVersion.split("\\.");

        if (versionSplit.length >= 4) {
            int major = Integer.parseInt(versionSplit[0]);
            int minor = Integer.parseInt(versionSplit[1]);
            int micro = (Integer.parseInt(versionSplit[2]) * 100) + Integer.parseInt(versionSplit[3]);
            return new VersionInfo(major, minor, micro);
        } else {
            String logMessage = String.format("Unexpected adapter version format: %s.Returning 0.0.0 for adapter version.", adapterVersion);
            Log.w(TAG, logMessage);
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override
    public void initialize(Context context,
                           final InitializationCompleteCallback initializationCompleteCallback,
                           List<MediationConfiguration> mediationConfigurations) {
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "SDK requires an Activity context to initialize");
            return;
        }
        mActivity = (Activity) context;

        String parameter = "";

        // If several rewarded configurations are present, the last one's parameter wins.
        for (MediationConfiguration configuration : mediationConfigurations) {
            if (configuration.getFormat() == AdFormat.REWARDED) {
                parameter = configuration.getServerParameters().getString("parameter");
            }
        }

        // Both keys are required. A missing key or malformed JSON lands in the catch and fails
        // initialization.
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            mAppId = jsonObject.getString(APP_ID);
            mSlotId = jsonObject.getString(SLOT_ID);
        } catch (Exception e) {
            Log.w(TAG, "Parameters are invalid.");
            initializationCompleteCallback.onInitializationFailed("Parameters are invalid.");
            return;
        }

        // An already initialized SDK is not initialized again, and success is reported at once.
        if (!AdPieSDK.getInstance().isInitialized()) {
            AdPieSDK.getInstance().initialize(context,
                    mAppId,
                    new AdPieSDK.OnInitializedListener() {
                        @Override
                        public void onCompleted(boolean success) {
                            if (success) {
                                initializationCompleteCallback.onInitializationSucceeded();
                            } else {
                                initializationCompleteCallback.onInitializationFailed("Initialization failed");
                            }
                        }
                    });
        } else {
            initializationCompleteCallback.onInitializationSucceeded();
        }
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {

        ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Load");

        // The callback is stored before parsing, so the failure path below and later listener
        // events report to this request.
        mAdLoadCallback = mediationAdLoadCallback;

        String parameter = "";

        // Load reads the IDs again from its own configuration and does not rely on the values from
        // initialize.
        try {
            parameter = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
            JSONObject jsonObject = new JSONObject(parameter);
            mAppId = jsonObject.getString(APP_ID);
            mSlotId = jsonObject.getString(SLOT_ID);
        } catch (Exception e) {
            Log.w(TAG, "Parameters are invalid.");
            mAdLoadCallback.onFailure(
                    AdErrorUtil.createSDKError(101, "Parameters are invalid.", DOMAIN));
            return;
        }

        try {
            // An Activity kept from initialize wins. Otherwise the load context is used if it is
            // an Activity, and if neither applies mActivity stays null.
            if (mActivity == null && mediationRewardedAdConfiguration.getContext() instanceof Activity) {
                mActivity = (Activity) mediationRewardedAdConfiguration.getContext();
            }
        } catch (Exception e) {
            // Keep the current activity on failure.
        }

        if (!AdPieSDK.getInstance().isInitialized()) {
            AdPieSDK.getInstance().initialize(mActivity,
                    mAppId,
                    new AdPieSDK.OnInitializedListener() {
                        @Override
                        public void onCompleted(boolean success) {
                            // A failed initialization fails the load. Otherwise the ad is created
                            // on the main thread.
                            if (!success) {
                                mAdLoadCallback.onFailure(
                                        AdErrorUtil.createSDKError(102, "Initialization failed", DOMAIN));
                                return;
                            }
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mRewardedVideoAd = new RewardedVideoAd(mActivity, mSlotId);
                                    mRewardedVideoAd.setAdListener(AdPieRewardedVideoAdapter.this);

                                    // If the ad already reports loaded, success is reported here
                                    // and no load starts. Otherwise onRewardedVideoLoaded or
                                    // onRewardedVideoFailedToLoad reports the result.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedAdCallback = mAdLoadCallback.onSuccess(AdPieRewardedVideoAdapter.this);
                                        ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Success");
                                    } else {
                                        mRewardedVideoAd.load();
                                    }
                                }
                            });
                        }
                    });
        } else {
            mRewardedVideoAd = new RewardedVideoAd(mActivity, mSlotId);
            mRewardedVideoAd.setAdListener(this);

            if (mRewardedVideoAd.isLoaded()) {
                mRewardedAdCallback = mAdLoadCallback.onSuccess(this);
                ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Success");
            } else {
                mRewardedVideoAd.load();
            }
        }
    }

    @Override
    public void onRewardedVideoClicked() {
        ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Click");
    }

    @Override
    public void onRewardedVideoFailedToLoad(int errorCode) {
        ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Failure, " + errorCode + AdPieError.getMessage(errorCode));

        if (mAdLoadCallback != null) {
            mAdLoadCallback.onFailure(
                    AdErrorUtil.createSDKError(errorCode, AdPieError.getMessage(errorCode), DOMAIN));
        }
    }

    @Override
    public void onRewardedVideoFinished(FinishState finishState) {
        // A reward is given only when playback completed. Every finish state still reports the
        // close below.
        if (finishState == FinishState.COMPLETED) {
            ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Reward");
            if (mRewardedAdCallback != null) {
                mRewardedAdCallback.onVideoComplete();
                // The reward is always one unit of type "reward".
                mRewardedAdCallback.onUserEarnedReward(new RewardItem() {
                    @Override
                    public String getType() { return "reward"; }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
            }
        }
        ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Closed");
        if (mRewardedAdCallback != null) {
            mRewardedAdCallback.onAdClosed();
        }
    }

    @Override
    public void onRewardedVideoLoaded() {
        ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Success");
        // The returned callback is kept so that show and playback events can be forwarded.
        this.mRewardedAdCallback = this.mAdLoadCallback.onSuccess(this);
    }

    @Override
    public void onRewardedVideoStarted() {
        ADXLogUtil.logEvent("AdPie", "RewardedVideo", "Impression");
        // Events that arrive before a successful load callback are dropped.
        if (mRewardedAdCallback != null) {
            mRewardedAdCallback.onAdOpened();
            mRewardedAdCallback.onVideoStart();
            mRewardedAdCallback.reportAdImpression();
        }
    }

    @Override
    public void showAd(Context context) {
        // Only a loaded ad is shown. Otherwise error 103 is reported if a callback exists, and
        // nothing happens if none does.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            if (mRewardedAdCallback != null) {
                mRewardedAdCallback.onAdFailedToShow(
                        AdErrorUtil.createSDKError(103, "No ad to show.", DOMAIN));
            }
        }
    }
}
