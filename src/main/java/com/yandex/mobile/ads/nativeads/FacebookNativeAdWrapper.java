package com.yandex.mobile.ads.nativeads;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;
import com.yandex.mobile.ads.mediation.base.NativeAdParams;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAd;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAdAssets;

/**
 * The Facebook native ad as the host receives it: the SDK's ad, the request's ad choices options
 * for binding it, and its assets once it has loaded.
 */
public class FacebookNativeAdWrapper implements MediatedNativeAd {

    @NonNull
    private final NativeAd nativeAd;
    @NonNull
    private final NativeAdParams params;
    @NonNull
    private MediatedNativeAdAssets assets = new MediatedNativeAdAssets(null, null, null, null, null);

    public FacebookNativeAdWrapper(@NonNull NativeAd nativeAd, @NonNull NativeAdParams params) {
        this.nativeAd = nativeAd;
        this.params = params;
    }

    public void setAssets(@NonNull MediatedNativeAdAssets assets) {
        this.assets = assets;
    }

    @NonNull
    @Override
    public MediatedNativeAdAssets getAssets() {
        return assets;
    }
}
