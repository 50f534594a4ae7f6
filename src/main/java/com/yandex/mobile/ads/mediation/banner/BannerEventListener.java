/*
 * Receives events from a mediated banner adapter and forwards them to the banner controller and
 * the mediation loader. The firstLoadDone flag separates the first load from later reloads, so
 * successes and failures go to different loader callbacks. A successful load also places the view
 * into the container and updates the controller's ad info. Every event is dropped once the weakly
 * held controller has been collected.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.banner.BannerAdController;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.AdLoadError;
import com.yandex.mobile.ads.impl.ImpressionDataProvider;
import com.yandex.mobile.ads.impl.MediatedAdapterLoader;
import com.yandex.mobile.ads.impl.MediatedAdInfoProvider;

import java.lang.ref.WeakReference;

class BannerEventListener implements MediatedBannerAdapter.MediatedBannerAdapterListener {
    @NonNull
    final MediatedAdapterLoader<MediatedBannerAdapter, MediatedBannerAdapter.MediatedBannerAdapterListener> adapterLoader;
    @NonNull
    final WeakReference<BannerAdController> bannerRef;
    /**
     * Set only on the first successful load and never cleared, so every failure after that is
     * treated as a reload failure.
     */
    private boolean firstLoadDone;
    @NonNull
    private final BannerContainer bannerContainer;
    @NonNull
    private final ImpressionDataProvider impressionDataProvider;

    BannerEventListener(@NonNull BannerAdController adController,
                        @NonNull MediatedAdapterLoader<MediatedBannerAdapter, MediatedBannerAdapter.MediatedBannerAdapterListener> adapterLoader,
                        @NonNull BannerContainer bannerContainer) {
        this.adapterLoader = adapterLoader;
        this.bannerContainer = bannerContainer;
        this.bannerRef = new WeakReference<>(adController);
        this.impressionDataProvider = new ImpressionDataProvider(adapterLoader);
    }

    @Override
    public void onAdImpression() {
        // Impressions from the adapter are forwarded only when the loader reports that they are
        // not tracked automatically.
        if (!adapterLoader.shouldTrackImpressionAutomatically()) {
            reportImpression();
        }
    }

    @Override
    public void onAdClicked() {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            adapterLoader.onAdClicked(banner.getContext());
        }
    }

    @Override
    public void onAdLeftApplication() {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            banner.onLeftApplication();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError requestError) {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            Context context = banner.getContext();
            // The public request error is converted to the internal AdLoadError, keeping the same
            // code and description.
            AdLoadError loadError = new AdLoadError(
                    requestError.getCode(),
                    requestError.getDescription());

            // For example, a failure before any success goes to onAdFailedToLoad, while a failure
            // after one success goes to onAdFailedToReload.
            if (!firstLoadDone) {
                adapterLoader.onAdFailedToLoad(context, loadError, this);
            } else {
                adapterLoader.onAdFailedToReload(context, loadError, this);
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull View adView) {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            // The context is taken from the ad view here, while the other callbacks use the
            // controller's context.
            Context context = adView.getContext();
            if (!firstLoadDone) {
                firstLoadDone = true;
                adapterLoader.onAdLoaded(context);
            } else {
                adapterLoader.onAdReloaded(context);
            }

            // The loader is told first, then the view is queued for the main thread, then ad info
            // is set and the controller is notified. The view is attached later, in the posted
            // runnable, so it may not be in the container when banner.onAdLoaded runs.
            bannerContainer.addViewToContainer(adView, new PreDrawToken());
            banner.setAdInfo(new MediatedAdInfoProvider(adapterLoader).getAdInfo());
            banner.onAdLoaded();
        }
    }

    /**
     * Notifies the loader first, then gives the controller impression data taken from the same
     * loader.
     */
    final void reportImpression() {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            adapterLoader.onAdImpression(banner.getContext());
            banner.onImpression(impressionDataProvider.getImpressionData());
        }
    }

    /**
     * Token passed to the container as its attached listener; the private constructor means only
     * this listener can create one.
     */
    class PreDrawToken implements BannerContainer.ViewAttachedListener {
        private PreDrawToken() {
        }
    }
}
