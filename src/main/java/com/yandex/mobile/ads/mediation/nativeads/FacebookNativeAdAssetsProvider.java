package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

/**
 * Reads a loaded Facebook native ad's assets; its media is shown in a MediaView made here.
 */
class FacebookNativeAdAssetsProvider {

    @NonNull
    private final Context context;

    FacebookNativeAdAssetsProvider(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    MediatedNativeAdAssets getAssets(@NonNull NativeAd nativeAd, @Nullable Drawable icon) {
        return new MediatedNativeAdAssets(nativeAd.getAdHeadline(), nativeAd.getAdBodyText(),
                nativeAd.getAdCallToAction(), icon, new MediaView(context));
    }
}
