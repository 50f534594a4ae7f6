// Stand-in for the Tapjoy SDK, written from this project's calls: not the network's own code.
package com.tapjoy;

import android.app.Activity;

import java.util.Hashtable;

/**
 * Connects with an SDK key and hands out placements; the user token is made from the key.
 */
public final class Tapjoy {

    private static String sdkKey;
    private static final TJPrivacyPolicy privacyPolicy = new TJPrivacyPolicy();

    private Tapjoy() {
    }

    public static String getVersion() {
        return "12.10.0";
    }

    public static void connect(Activity activity, String sdkKey, Hashtable<String, Object> flags,
                               TJConnectListener listener) {
        if (sdkKey == null || sdkKey.isEmpty()) {
            listener.onConnectFailure();
        } else {
            Tapjoy.sdkKey = sdkKey;
            listener.onConnectSuccess();
        }
    }

    public static boolean isConnected() {
        return sdkKey != null;
    }

    public static String getUserToken() {
        return "tapjoy-token-" + sdkKey;
    }

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public static void setActivity(Activity activity) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
