/* Stand-in for the AdPie ads SDK: no ads are fetched; it answers at once so that the adapter can run end to end. */
package com.gomfactory.adpie.sdk;

import android.app.Activity;

import com.gomfactory.adpie.sdk.videoads.FinishState;

public class RewardedVideoAd {
    private final String slotId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public interface RewardedVideoAdListener {
        void onRewardedVideoLoaded();

        void onRewardedVideoFailedToLoad(int errorCode);

        void onRewardedVideoClicked();

        void onRewardedVideoStarted();

        void onRewardedVideoFinished(FinishState finishState);
    }

    public RewardedVideoAd(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void setAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void load() {
        loaded = slotId != null && !slotId.isEmpty();
        if (loaded) {
            listener.onRewardedVideoLoaded();
        } else {
            listener.onRewardedVideoFailedToLoad(AdPieError.INVALID_SLOT_ID);
        }
    }

    public void show() {
        loaded = false;
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoFinished(FinishState.COMPLETED);
    }
}
