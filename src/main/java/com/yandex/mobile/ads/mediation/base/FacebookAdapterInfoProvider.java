package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.facebook.ads.BuildConfig;

/**
 * Reports the network's name and the SDK's version for the Facebook adapters.
 */
public class FacebookAdapterInfoProvider {

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setNetworkName("facebook")
                .setNetworkSdkVersion(BuildConfig.VERSION_NAME)
                .build();
    }
}
