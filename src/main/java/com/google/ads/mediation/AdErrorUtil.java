package com.google.ads.mediation;

import com.google.android.gms.ads.AdError;

public class AdErrorUtil {

    public static AdError createSDKError(int code, String message, String domain) {
        return new AdError(code, message, domain);
    }
}
