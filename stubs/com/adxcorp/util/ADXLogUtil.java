/* Replacement for the ADX event log utility: writes each event to android.util.Log. */
package com.adxcorp.util;

import android.util.Log;

public class ADXLogUtil {
    public static void logEvent(String network, String format, String event) {
        Log.i("ADXLogUtil", network + " " + format + ": " + event);
    }
}
