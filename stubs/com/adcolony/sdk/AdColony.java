// Stand-in for the AdColony SDK: configures with an app id and fills any requested zone.
package com.adcolony.sdk;

import android.app.Activity;
import android.text.TextUtils;

public class AdColony {

    private static Activity activity;
    private static AdColonyRewardListener rewardListener;

    public static String getSDKVersion() {
        return "4.8.0";
    }

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId) {
        AdColony.activity = TextUtils.isEmpty(appId) ? null : activity;
        return AdColony.activity != null;
    }

    /**
     * Fills or refuses at once and ignores the size, unlike the real AdColony SDK, which requests
     * the ad from its servers and answers later.
     */
    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        if (activity == null || TextUtils.isEmpty(zoneId)) {
            listener.onRequestNotFilled(new AdColonyZone());
        } else {
            listener.onRequestFilled(new AdColonyAdView(activity, zoneId));
        }
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (activity == null || TextUtils.isEmpty(zoneId)) {
            listener.onRequestNotFilled(new AdColonyZone());
        } else {
            listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        }
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void removeRewardListener() {
        rewardListener = null;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }
}
