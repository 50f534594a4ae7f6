/*
 * Loads Vungle banners for mediation. loadBanner checks the extras for identifiers and a preset
 * size, then hands a VungleBannerLoadCallback to the shared VungleInitializer. That callback and
 * the VungleBannerAdListener both receive this adapter as the AdViewConsumer of the banner. The
 * stored callback and banner are what onInvalidate removes and destroys.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vungle.warren.AdConfig;
import com.vungle.warren.VungleBanner;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.VungleAdapterInfo;
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory;
import com.yandex.mobile.ads.mediation.base.VungleExtrasReader;
import com.yandex.mobile.ads.mediation.base.VungleIdentifiers;
import com.yandex.mobile.ads.mediation.base.VungleInitializer;

import java.util.Map;

/**
 * Banner adapter for the Vungle SDK. The banner is loaded at the preset size that fits the
 * request once the SDK has initialized, and kept until invalidation destroys it.
 */
public class VungleBannerAdapter extends MediatedBannerAdapter implements VungleBannerAdListener.AdViewConsumer {

    @NonNull
    final VungleErrorFactory errorFactory;
    @NonNull
    private final VungleBannerSizeCalculator sizeCalculator;
    @NonNull
    private final VungleAdapterInfo adapterInfo;
    @Nullable
    private VungleBannerLoadCallback initCallback;
    @Nullable
    private VungleBanner banner;

    VungleBannerAdapter() {
        errorFactory = new VungleErrorFactory();
        sizeCalculator = new VungleBannerSizeCalculator();
        adapterInfo = new VungleAdapterInfo();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfo.getAdapterInfo();
    }

    /**
     * Impressions come from the SDK's onAdViewed, forwarded by VungleBannerAdListener.
     */
    @Override
    public boolean shouldTrackImpressionAutomatically() {
        return false;
    }

    @Override
    void loadBanner(@NonNull Context context,
                    @NonNull MediatedBannerAdapterListener listener,
                    @NonNull Map<String, Object> localExtras,
                    @NonNull Map<String, String> serverExtras) {
        VungleExtrasReader extrasReader = new VungleExtrasReader(localExtras, serverExtras);
        VungleIdentifiers identifiers = extrasReader.getIdentifiers();
        // The size is one of the SDK's AdConfig.AdSize values. Null identifiers or a null size
        // fail the load before the SDK is started.
        AdConfig.AdSize adSize = sizeCalculator.calculateAdSize(context, extrasReader);
        if (identifiers == null || adSize == null) {
            listener.onAdFailedToLoad(errorFactory.createInvalidRequestError("Invalid ad request parameters"));
        } else {
            // The listener and the load callback both receive this adapter, whose consumeBanner
            // stores the banner they pass back.
            VungleBannerAdListener bannerListener = new VungleBannerAdListener(listener, errorFactory, this, adSize);
            initCallback = new VungleBannerLoadCallback(identifiers.getPlacementId(), adSize, bannerListener, listener, this);
            // The callback is stored before initialize is called, so onInvalidate can remove it
            // from the shared initializer even while the start is pending.
            VungleInitializer.INSTANCE.initialize(identifiers.getAppId(), extrasReader.getUserConsent(), context, initCallback);
        }
    }

    @Override
    public void consumeBanner(@NonNull VungleBanner banner) {
        this.banner = banner;
    }

    @Override
    void onInvalidate() {
        // Removing the callback first, then destroying any banner and clearing both fields, makes
        // a second call do nothing.
        if (initCallback != null) {
            VungleInitializer.INSTANCE.removeCallback(initCallback);
            initCallback = null;
        }
        if (banner != null) {
            banner.destroyAd();
            banner = null;
        }
    }
}
