/*
 * Declares what each network's banner adapter supplies. loadBanner reads the extras and reports
 * back through MediatedBannerAdapterListener, and onInvalidate frees what the load made.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.MediatedAdapter;

import java.util.Map;

/**
 * The base of a network's banner adapter.
 */
public abstract class MediatedBannerAdapter extends MediatedAdapter {

    /**
     * Package-private, so only classes in this package can implement or call it.
     */
    abstract void loadBanner(@NonNull Context context,
                             @NonNull MediatedBannerAdapterListener listener,
                             @NonNull Map<String, Object> localExtras,
                             @NonNull Map<String, String> serverExtras);

    abstract void onInvalidate();

    public interface MediatedBannerAdapterListener {

        void onAdLoaded(@NonNull View view);

        void onAdFailedToLoad(@NonNull AdRequestError error);

        void onAdClicked();

        void onAdLeftApplication();

        void onAdImpression();
    }
}
