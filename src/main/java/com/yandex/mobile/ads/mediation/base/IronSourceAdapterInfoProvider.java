package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * Reports the ironSource network for its adapters.
 */
public class IronSourceAdapterInfoProvider {

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setNetworkName("ironsource")
                .build();
    }
}
