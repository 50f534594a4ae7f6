package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * Reports the Google Mobile Ads network and this adapter's version.
 */
public class GoogleAdapterInfoProvider {

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("1.0.0")
                .setNetworkName("google")
                .build();
    }
}
