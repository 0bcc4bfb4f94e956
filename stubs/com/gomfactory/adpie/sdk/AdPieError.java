/* Stand-in for the AdPie ads SDK: no ads are fetched; it answers at once so that the adapter can run end to end. */
package com.gomfactory.adpie.sdk;

public class AdPieError {
    public static final int INVALID_SLOT_ID = 2;

    public static String getMessage(int code) {
        return code == INVALID_SLOT_ID ? "Invalid slot id." : "Unknown error.";
    }
}
