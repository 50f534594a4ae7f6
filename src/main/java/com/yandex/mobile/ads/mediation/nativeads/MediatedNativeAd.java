package com.yandex.mobile.ads.mediation.nativeads;

import androidx.annotation.NonNull;

/**
 * A loaded native ad as a network adapter hands it to the host.
 */
public interface MediatedNativeAd {

    @NonNull
    MediatedNativeAdAssets getAssets();
}
