/*
 * Declares the base class a network's native ad adapter extends, with one abstract load method
 * that reports through the nested listener: either the loaded ad or an error, then click,
 * leave-application and impression events.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.MediatedAdapter;

import java.util.Map;

/**
 * The base of a network's native ad adapter.
 */
public abstract class MediatedNativeAdapter extends MediatedAdapter {

    /**
     * Package-private and abstract, so only subclasses in this package can implement it.
     */
    abstract void loadAd(@NonNull Context context,
                         @NonNull MediatedNativeAdapterListener listener,
                         @NonNull Map<String, Object> localExtras,
                         @NonNull Map<String, String> serverExtras);

    public interface MediatedNativeAdapterListener {

        void onAdLoaded(@NonNull MediatedNativeAd nativeAd);

        void onAdFailedToLoad(@NonNull AdRequestError error);

        void onAdClicked();

        void onAdLeftApplication();

        void onAdImpression();
    }
}
