/*
 * Sets out what each network's interstitial adapter must provide: a load that reports back through
 * a listener, a readiness check, a show, and an invalidate step that drops what the load set up.
 * The nested listener carries the load result and the later show, click and impression events back
 * to the caller.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.MediatedAdapter;

import java.util.Map;

/**
 * The base of a network's interstitial adapter.
 */
public abstract class MediatedInterstitialAdapter extends MediatedAdapter {

    public abstract void loadInterstitial(@NonNull Context context,
                                          @NonNull MediatedInterstitialAdapterListener listener,
                                          @NonNull Map<String, Object> localExtras,
                                          @NonNull Map<String, String> serverExtras);

    public abstract boolean isLoaded();

    public abstract void showInterstitial();

    /**
     * Package-private, so only adapters in this package can override it.
     */
    abstract void onInvalidate();

    public interface MediatedInterstitialAdapterListener {

        void onInterstitialLoaded();

        void onInterstitialFailedToLoad(@NonNull AdRequestError error);

        void onInterstitialShown();

        void onInterstitialDismissed();

        void onInterstitialClicked();

        void onInterstitialLeftApplication();

        void onAdImpression();
    }
}
