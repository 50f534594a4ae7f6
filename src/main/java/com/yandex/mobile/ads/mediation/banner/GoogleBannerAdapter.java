/*
 * Loads a Google Mobile Ads banner. The extras are wrapped in GoogleMediationParams, which
 * supplies the ad unit id, the size bounds that AdSizeResolver uses and the consent that
 * GoogleAdRequestFactory uses. The AdView built here is the only state kept. Its
 * GoogleBannerListener reports results to the mediation listener, and onInvalidate destroys the
 * view.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.mediation.base.AdmobErrorConverter;
import com.yandex.mobile.ads.mediation.base.GoogleAdRequestFactory;
import com.yandex.mobile.ads.mediation.base.GoogleAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.GoogleMediationParams;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Banner adapter for the Google Mobile Ads SDK. Impressions come from GoogleBannerListener, so
 * automatic tracking is off.
 */
public class GoogleBannerAdapter extends MediatedBannerAdapter {

    @NonNull
    private final AdmobErrorConverter errorConverter;
    @NonNull
    private final AdSizeResolver adSizeResolver;
    @NonNull
    private final GoogleAdRequestFactory adRequestFactory;
    @NonNull
    private final GoogleAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private AdView adView;

    GoogleBannerAdapter() {
        this.errorConverter = new AdmobErrorConverter();
        this.adSizeResolver = new AdSizeResolver();
        this.adRequestFactory = new GoogleAdRequestFactory();
        this.adapterInfoProvider = new GoogleAdapterInfoProvider();
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public boolean shouldTrackImpressionAutomatically() {
        return false;
    }

    @Override
    void loadBanner(@NonNull Context context,
                    @NonNull MediatedBannerAdapterListener listener,
                    @NonNull Map<String, Object> localExtras,
                    @NonNull Map<String, String> serverExtras) {
        // Any exception thrown while reading the extras, building the view or starting the load
        // becomes a failure with code 2. It carries the exception's message, which may be null.
        try {
            GoogleMediationParams mediationParams = new GoogleMediationParams(localExtras, serverExtras);
            String adUnitId = mediationParams.getAdUnitId();
            AdSize adSize = adSizeResolver.resolveAdSize(context, mediationParams);
            // No ad unit id, or no size that fits the screen, fails before any view is made.
            if (TextUtils.isEmpty(adUnitId) || adSize == null) {
                listener.onAdFailedToLoad(errorConverter.createError("Invalid ad request parameters"));
                return;
            }
            // The view is stored in the field before the load starts, so onInvalidate can destroy
            // it while the request is still in flight.
            adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(adSize);
            adView.setAdListener(new GoogleBannerListener(adView, errorConverter, listener));
            // From here the result reaches the mediation listener only through
            // GoogleBannerListener, not through this method.
            adView.loadAd(adRequestFactory.createAdRequest(mediationParams));
        } catch (Exception exception) {
            listener.onAdFailedToLoad(errorConverter.createError(exception.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        // Destroying and clearing the view makes a second invalidation, or one after a failed
        // parameter check, do nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
