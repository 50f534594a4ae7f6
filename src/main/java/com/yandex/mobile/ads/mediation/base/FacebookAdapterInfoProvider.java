package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.facebook.ads.BuildConfig;

/**
 * Reports the Facebook adapters' version, the network's name and the SDK's version.
 */
public class FacebookAdapterInfoProvider {

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("6.12.0.0")
                .setNetworkName("facebook")
                .setNetworkSdkVersion(BuildConfig.VERSION_NAME)
                .build();
    }
}
