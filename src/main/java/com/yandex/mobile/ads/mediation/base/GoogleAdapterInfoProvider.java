package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * Reports the network's name for the Google Mobile Ads adapters.
 */
public class GoogleAdapterInfoProvider {

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setNetworkName("google")
                .build();
    }
}
