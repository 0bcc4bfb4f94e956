/* Stand-in for the AdPie ads SDK: no ads are fetched; it answers at once so that the adapter can run end to end. */
package com.gomfactory.adpie.sdk;

import android.content.Context;

public class AdPieSDK {
    private static final AdPieSDK INSTANCE = new AdPieSDK();

    private boolean initialized;

    public interface OnInitializedListener {
        void onCompleted(boolean success);
    }

    public static AdPieSDK getInstance() { return INSTANCE; }

    public String getVersion() { return "1.12.4"; }

    public boolean isInitialized() { return initialized; }

    public void initialize(Context context, String appId, OnInitializedListener listener) {
        initialized = appId != null && !appId.isEmpty();
        listener.onCompleted(initialized);
    }
}
