package com.google.ads.mediation.adpie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.gomfactory.adpie.sdk.AdPieError;
import com.gomfactory.adpie.sdk.AdPieSDK;
import com.gomfactory.adpie.sdk.videoads.FinishState;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPieRewardedVideoAdapterTest {

    private static final String GOOD = "{\"app_id\":\"app\",\"slot_id\":\"slot\"}";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdPieRewardedVideoAdapter adapter = new AdPieRewardedVideoAdapter();
    private final Recorder recorder = new Recorder();

    @Test
    public void sdkVersionIsReadFromTheSdk() {
        VersionInfo version = adapter.getSDKVersionInfo();
        assertEquals(AdPieSDK.getInstance().getVersion(),
                version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getMicroVersion());
    }

    @Test
    public void adapterVersionAppendsRevisionToMicro() {
        VersionInfo sdk = adapter.getSDKVersionInfo();
        VersionInfo version = adapter.getVersionInfo();
        assertEquals(Arrays.asList(sdk.getMajorVersion(), sdk.getMinorVersion(), sdk.getMicroVersion() * 100),
                Arrays.asList(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion()));
    }

    @Test
    public void initializeReadsLastRewardedConfiguration() {
        initialize(activity, configuration(AdFormat.REWARDED, "bad"), configuration(AdFormat.REWARDED, GOOD),
                configuration(AdFormat.BANNER, "bad"));
        assertEquals(Arrays.asList("initialized"), recorder.events);
    }

    @Test
    public void initializeFailures() {
        initialize(RuntimeEnvironment.getApplication(), configuration(AdFormat.REWARDED, GOOD));
        initialize(activity, configuration(AdFormat.REWARDED, "{\"app_id\":\"app\"}"));
        assertEquals(Arrays.asList("initFailed SDK requires an Activity context to initialize",
                "initFailed Parameters are invalid."), recorder.events);
    }

    @Test
    public void loadReportsSuccess() {
        load(GOOD);
        assertEquals(Arrays.asList("loaded"), recorder.events);
    }

    @Test
    public void loadFailures() {
        load("not json");
        load("{\"app_id\":\"app\",\"slot_id\":\"\"}");
        AdPieSDK.getInstance().initialize(activity, "", success -> { });
        load("{\"app_id\":\"\",\"slot_id\":\"slot\"}");
        assertEquals(Arrays.asList("loadFailed 101 Parameters are invalid.",
                "loadFailed " + AdPieError.INVALID_SLOT_ID + " " + AdPieError.getMessage(AdPieError.INVALID_SLOT_ID),
                "loadFailed 102 Initialization failed"), recorder.events);
    }

    @Test
    public void showPlaysTheLoadedAdThenReports103() {
        load(GOOD);
        adapter.showAd(activity);
        adapter.showAd(activity);
        assertEquals("opened", recorder.events.get(1));
        assertEquals("showFailed 103 No ad to show.", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void completedPlaybackRewardsAndCloses() {
        load(GOOD);
        adapter.onRewardedVideoStarted();
        adapter.onRewardedVideoFinished(FinishState.COMPLETED);
        assertEquals(Arrays.asList("loaded", "opened", "videoStart", "impression", "videoComplete", "reward 1 reward",
                "closed"), recorder.events);
    }

    @Test
    public void otherFinishClosesWithoutReward() {
        load(GOOD);
        adapter.onRewardedVideoFinished(FinishState.SKIPPED);
        assertEquals(Arrays.asList("loaded", "closed"), recorder.events);
    }

    private static MediationConfiguration configuration(AdFormat format, String parameter) {
        return new MediationConfiguration(format, parameters(parameter));
    }

    private static Bundle parameters(String parameter) {
        Bundle bundle = new Bundle();
        bundle.putString("parameter", parameter);
        return bundle;
    }

    private void initialize(android.content.Context context, MediationConfiguration... configurations) {
        adapter.initialize(context, recorder, Arrays.asList(configurations));
    }

    private void load(String parameter) {
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, parameters(parameter)), recorder);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Recorder implements InitializationCompleteCallback,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>, MediationRewardedAdCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onInitializationSucceeded() { events.add("initialized"); }

        @Override
        public void onInitializationFailed(String error) { events.add("initFailed " + error); }

        @Override
        public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
            events.add("loaded");
            return this;
        }

        @Override
        public void onFailure(AdError error) { events.add("loadFailed " + error.getCode() + " " + error.getMessage()); }

        @Override
        public void onAdOpened() { events.add("opened"); }

        @Override
        public void onVideoStart() { events.add("videoStart"); }

        @Override
        public void reportAdImpression() { events.add("impression"); }

        @Override
        public void onVideoComplete() { events.add("videoComplete"); }

        @Override
        public void onUserEarnedReward(RewardItem item) { events.add("reward " + item.getAmount() + " " + item.getType()); }

        @Override
        public void onAdClosed() { events.add("closed"); }

        @Override
        public void onAdFailedToShow(AdError error) { events.add("showFailed " + error.getCode() + " " + error.getMessage()); }
    }
}
