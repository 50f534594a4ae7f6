package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;

/**
 * Provides AppLovin adapter and network information.
 */
public class AppLovinAdapterInfoProvider {

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("11.11.3.0")
                .setNetworkName("applovin")
                .setNetworkSdkVersion(AppLovinSdk.VERSION)
                .build();
    }
}
