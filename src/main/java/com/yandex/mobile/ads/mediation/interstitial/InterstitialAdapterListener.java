/*
 * Bridges one interstitial adapter's callbacks to two receivers. The MediatedAdapterLoader gets
 * load, failure, click and impression events with the controller's context. The AdLoaderController
 * gets load, show, dismiss, leave-application and impression-data events. Ad info and impression
 * data are built from the loader at the moment of each event.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.AdLoadError;
import com.yandex.mobile.ads.impl.AdLoaderController;
import com.yandex.mobile.ads.impl.ImpressionDataProvider;
import com.yandex.mobile.ads.impl.MediatedAdInfoProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterLoader;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;

/**
 * Passes an interstitial adapter's events on to the loader and the caller's controller. A failed
 * load goes to the loader, which moves on to the next network.
 */
class InterstitialAdapterListener implements MediatedInterstitialAdapterListener {

    @NonNull
    private final AdLoaderController adController;
    @NonNull
    private final MediatedAdapterLoader<MediatedInterstitialAdapter, MediatedInterstitialAdapterListener> adapterLoader;

    InterstitialAdapterListener(@NonNull AdLoaderController adController,
                                @NonNull MediatedAdapterLoader<MediatedInterstitialAdapter, MediatedInterstitialAdapterListener> adapterLoader) {
        this.adController = adController;
        this.adapterLoader = adapterLoader;
    }

    @Override
    public void onInterstitialLoaded() {
        // The loader is told first. Then the ad info read from it is set on the controller before
        // the controller's onAdLoaded runs.
        adapterLoader.onAdLoaded(adController.getContext());
        adController.setAdInfo(new MediatedAdInfoProvider(adapterLoader).getAdInfo());
        adController.onAdLoaded();
    }

    @Override
    public void onInterstitialFailedToLoad(@NonNull AdRequestError error) {
        // The adapter's code and description are copied into an AdLoadError, and this listener is
        // passed along with it.
        adapterLoader.onAdFailedToLoad(adController.getContext(),
                new AdLoadError(error.getCode(), error.getDescription()), this);
    }

    @Override
    public void onInterstitialShown() {
        // Shown and dismissed events go to the controller only.
        adController.onAdShown();
    }

    @Override
    public void onInterstitialDismissed() {
        adController.onAdDismissed();
    }

    @Override
    public void onInterstitialClicked() {
        // Clicks go to the loader only, not to the controller.
        adapterLoader.onAdClicked(adController.getContext());
    }

    @Override
    public void onInterstitialLeftApplication() {
        adController.onLeftApplication();
    }

    @Override
    public void onAdImpression() {
        // As for banners, only adapters that do not track impressions automatically report them.
        if (!adapterLoader.shouldTrackImpressionAutomatically()) {
            adapterLoader.onAdImpression(adController.getContext());
            adController.onImpression(new ImpressionDataProvider(adapterLoader).getImpressionData());
        }
    }
}
