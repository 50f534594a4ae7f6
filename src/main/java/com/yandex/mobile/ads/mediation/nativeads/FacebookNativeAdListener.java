/*
 * Receives a Facebook native ad's events and passes them on to the pipeline's native adapter
 * listener. On load it fetches the icon through NativeAdIconExtractor, and only inside that
 * callback are the assets read and set on the wrapper and the wrapper reported. Errors are mapped
 * to the pipeline's error type, and clicks and impressions are forwarded.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;
import com.yandex.mobile.ads.mediation.nativeads.extractor.NativeAdIconExtractor;
import com.yandex.mobile.ads.nativeads.FacebookNativeAdWrapper;

/**
 * Forwards Facebook native ad events. A loaded ad is handed on once its icon is in, with its
 * assets.
 */
class FacebookNativeAdListener implements NativeAdListener {

    @NonNull
    private final Context context;
    @NonNull
    private final NativeAd nativeAd;
    @NonNull
    private final FacebookErrorMapper errorMapper;
    @NonNull
    private final FacebookNativeAdAssetsProvider assetsProvider;
    @NonNull
    private final FacebookNativeAdWrapper adWrapper;
    @NonNull
    private final MediatedNativeAdapter.MediatedNativeAdapterListener listener;
    /**
     * Created per listener rather than passed in, unlike the other collaborators.
     */
    @NonNull
    private final NativeAdIconExtractor iconExtractor = new NativeAdIconExtractor();

    FacebookNativeAdListener(@NonNull Context context,
                             @NonNull NativeAd nativeAd,
                             @NonNull FacebookErrorMapper errorMapper,
                             @NonNull FacebookNativeAdAssetsProvider assetsProvider,
                             @NonNull FacebookNativeAdWrapper adWrapper,
                             @NonNull MediatedNativeAdapter.MediatedNativeAdapterListener listener) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.errorMapper = errorMapper;
        this.assetsProvider = assetsProvider;
        this.adWrapper = adWrapper;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad argument is ignored; the icon and assets come from the nativeAd given at
        // construction.
        iconExtractor.loadIcon(context, nativeAd, new NativeAdIconExtractor.IconCallback() {
            @Override
            public void onIconLoaded(@Nullable Drawable icon) {
                adWrapper.setAssets(assetsProvider.getAssets(nativeAd, icon));
                listener.onAdLoaded(adWrapper);
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The SDK error is mapped into the pipeline's error type; the ad argument is not used.
        listener.onAdFailedToLoad(errorMapper.mapError(adError));
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click is also reported as leaving the application.
        listener.onAdClicked();
        listener.onAdLeftApplication();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Facebook's logging-impression event is what gets reported to the pipeline as the
        // impression.
        listener.onAdImpression();
    }
}
