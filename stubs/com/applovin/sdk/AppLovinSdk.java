// Stand-in for the AppLovin SDK: an SDK instance for one SDK key.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static final String VERSION = "11.11.3";

    private final AppLovinAdService adService;

    private AppLovinSdk(String sdkKey) {
        adService = new AppLovinAdService(sdkKey);
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(sdkKey);
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
