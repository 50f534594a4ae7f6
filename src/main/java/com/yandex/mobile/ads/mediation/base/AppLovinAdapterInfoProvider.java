package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;

/**
 * Reports the network's name and the SDK's version for the AppLovin adapters.
 */
public class AppLovinAdapterInfoProvider {

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setNetworkName("applovin")
                .setNetworkSdkVersion(AppLovinSdk.VERSION)
                .build();
    }
}
