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

/**
 * Routes adapter callbacks to the mediation controller and the banner. The banner is held weakly,
 * so events that arrive after it is collected are dropped.
 */
class BannerEventListener implements MediatedBannerAdapter.MediatedBannerAdapterListener {
    @NonNull
    final MediatedAdapterLoader<MediatedBannerAdapter, MediatedBannerAdapter.MediatedBannerAdapterListener> adapterStore;
    @NonNull
    final WeakReference<BannerAdController> bannerRef;
    /**
     * Set by the first successful load. After that, loads and failures are reported as reloads.
     */
    private boolean firstLoad;
    @NonNull
    private final BannerContainer viewAdder;
    @NonNull
    private final ImpressionDataProvider impressionReporter;

    BannerEventListener(@NonNull BannerAdController adView,
                        @NonNull MediatedAdapterLoader<MediatedBannerAdapter, MediatedBannerAdapter.MediatedBannerAdapterListener> adapterStore,
                        @NonNull BannerContainer viewAdder) {
        this.adapterStore = adapterStore;
        this.viewAdder = viewAdder;
        this.bannerRef = new WeakReference<>(adView);
        this.impressionReporter = new ImpressionDataProvider(adapterStore);
    }

    @Override
    public void onAdImpression() {
        // Adapters that do not track impressions automatically report them through this callback;
        // for the others it is ignored.
        if (!adapterStore.shouldTrackImpressionAutomatically()) {
            showFallbackAd();
        }
    }

    @Override
    public void onAdClicked() {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            Context context = banner.getContext();
            adapterStore.onAdClicked(context);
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
            AdLoadError adRequestError = new AdLoadError(
                    requestError.getCode(),
                    requestError.getDescription());

            if (!firstLoad) {
                adapterStore.onAdFailedToLoad(context, adRequestError, this);
            } else {
                adapterStore.onAdFailedToReload(context, adRequestError, this);
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull View adView) {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            // The context comes from the ad view, not from the banner.
            Context context = adView.getContext();
            if (!firstLoad) {
                firstLoad = true;
                adapterStore.onAdLoaded(context);
            } else {
                adapterStore.onAdReloaded(context);
            }

            // The controller is told first, then the view is attached on the main thread. Ad info
            // is set before banner.onAdLoaded so it is available when the banner is notified.
            PreDrawToken preDrawToken = new PreDrawToken();
            viewAdder.addViewToContainer(adView, preDrawToken);
            banner.setAdInfo(new MediatedAdInfoProvider(adapterStore).getAdInfo());
            banner.onAdLoaded();
        }
    }

    final void showFallbackAd() {
        BannerAdController banner = bannerRef.get();
        if (banner != null) {
            Context context = banner.getContext();
            adapterStore.onAdImpression(context);
            banner.onImpression(impressionReporter.getImpressionData());
        }
    }

    class PreDrawToken implements BannerContainer.ViewAttachedListener {
        private PreDrawToken() {
        }
    }
}
