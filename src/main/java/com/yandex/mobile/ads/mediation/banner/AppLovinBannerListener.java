/*
 * Bridges AppLovin banner callbacks to the mediated banner listener. Load results, clicks and
 * leave-application events are forwarded. A received ad is first rendered into the AppLovinAdView
 * given at construction, and that same view is reported as loaded. SDK error codes go through the
 * converter, while a missing ad gets an invalid-ad error from the factory. Display, hide,
 * fullscreen and display-failure callbacks are accepted and do nothing.
 */
package com.yandex.mobile.ads.mediation.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterErrorFactory;
import com.yandex.mobile.ads.mediation.base.AppLovinErrorCodeConverter;

class AppLovinBannerListener implements AppLovinAdClickListener, AppLovinAdLoadListener,
        AppLovinAdViewEventListener, AppLovinAdDisplayListener {

    @NonNull
    private final AppLovinAdView adView;
    @NonNull
    private final AppLovinAdapterErrorFactory errorFactory;
    @NonNull
    private final AppLovinErrorCodeConverter errorMapper;
    @NonNull
    private final MediatedBannerAdapter.MediatedBannerAdapterListener listener;

    AppLovinBannerListener(@NonNull AppLovinAdView adView,
                           @NonNull AppLovinAdapterErrorFactory errorFactory,
                           @NonNull MediatedBannerAdapter.MediatedBannerAdapterListener listener) {
        this.adView = adView;
        this.errorFactory = errorFactory;
        this.listener = listener;
        // The converter is created here rather than passed in like the error factory, and only
        // failedToReceiveAd uses it.
        this.errorMapper = new AppLovinErrorCodeConverter();
    }

    @Override
    public void adDisplayed(@Nullable AppLovinAd ad) {
    }

    @Override
    public void adHidden(@Nullable AppLovinAd ad) {
    }

    @Override
    public void adClicked(@Nullable AppLovinAd ad) {
        listener.onAdClicked();
    }

    @Override
    public void adLeftApplication(@Nullable AppLovinAd ad, @Nullable AppLovinAdView view) {
        listener.onAdLeftApplication();
    }

    @Override
    public void adOpenedFullscreen(@Nullable AppLovinAd ad, @Nullable AppLovinAdView view) {
    }

    @Override
    public void adClosedFullscreen(@Nullable AppLovinAd ad, @Nullable AppLovinAdView view) {
    }

    @Override
    public void adReceived(@Nullable AppLovinAd ad) {
        // A null ad is reported as an invalid-ad load failure instead of being passed to renderAd.
        // The listener therefore gets either a loaded view or an error from this callback.
        if (ad != null) {
            // Rendering happens before onAdLoaded, so the view handed to the listener already
            // holds the ad.
            adView.renderAd(ad);
            listener.onAdLoaded(adView);
        } else {
            listener.onAdFailedToLoad(errorFactory.createInvalidAdError());
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // The SDK's integer code is translated by AppLovinErrorCodeConverter.
        listener.onAdFailedToLoad(errorMapper.convertErrorCode(errorCode));
    }

    @Override
    public void adFailedToDisplay(@Nullable AppLovinAd ad,
                                  @Nullable AppLovinAdView view,
                                  @Nullable AppLovinAdViewDisplayErrorCode errorCode) {
    }
}
