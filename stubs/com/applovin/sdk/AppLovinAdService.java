// Stand-in for the AppLovin SDK: loads an ad of a zone when the SDK key and the zone id are given.
package com.applovin.sdk;

import android.text.TextUtils;

public class AppLovinAdService {

    private final String sdkKey;

    AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (TextUtils.isEmpty(sdkKey) || TextUtils.isEmpty(zoneId)) {
            listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
        } else {
            listener.adReceived(() -> zoneId);
        }
    }
}
