/*
 * Loads a Chartboost banner for mediation. It reads identifiers and consent from the two extras
 * maps, picks a banner size, starts the SDK with the app id and signature, then builds a
 * ChartboostBanner. The banner's listener is handed to the shared ChartboostDelegateDispatcher
 * under the resolved location. That listener field is the only state kept between loadBanner and
 * onInvalidate, which takes it back out of the dispatcher.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.ChartboostBanner;
import com.yandex.mobile.ads.mediation.base.ChartboostAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.ChartboostDelegateDispatcher;
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory;
import com.yandex.mobile.ads.mediation.base.ChartboostExtras;
import com.yandex.mobile.ads.mediation.base.ChartboostIdentifiers;
import com.yandex.mobile.ads.mediation.base.ChartboostLocationResolver;
import com.yandex.mobile.ads.mediation.base.ChartboostStarter;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Banner adapter for the Chartboost SDK. Its listener is registered with the delegate dispatcher
 * under the banner's location, which caches the banner once the SDK has started.
 */
public class ChartboostBannerAdapter extends MediatedBannerAdapter {

    @NonNull
    private final ChartboostErrorFactory errorFactory;
    @NonNull
    private final ChartboostAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final ChartboostBannerSizeCalculator sizeCalculator;
    @NonNull
    private final ChartboostLocationResolver locationResolver;
    @NonNull
    private final ChartboostStarter starter;
    @Nullable
    private ChartboostBannerAdListener bannerListener;

    ChartboostBannerAdapter() {
        errorFactory = new ChartboostErrorFactory();
        adapterInfoProvider = new ChartboostAdapterInfoProvider();
        sizeCalculator = new ChartboostBannerSizeCalculator();
        locationResolver = new ChartboostLocationResolver();
        starter = new ChartboostStarter();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    /**
     * False: ChartboostBannerAdListener reports the impression when the banner is shown.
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
        ChartboostExtras extras = new ChartboostExtras(localExtras, serverExtras);
        ChartboostIdentifiers identifiers = extras.getIdentifiers();
        // The size is worked out before the check, so missing identifiers and an unfitting size
        // end in the same invalid-parameters failure, before the SDK is started.
        BannerSize bannerSize = sizeCalculator.calculateBannerSize(context, extras);
        if (identifiers == null || bannerSize == null) {
            listener.onAdFailedToLoad(errorFactory.invalidParametersError("Invalid ad request parameters"));
            return;
        }
        String location = locationResolver.resolveLocation(identifiers);
        // The SDK gets the application context, while the banner view below is built with the
        // caller's context.
        starter.initialize(identifiers.getAppId(), identifiers.getAppSignature(), extras.getUserConsent(),
                context.getApplicationContext());
        ChartboostBanner banner = new ChartboostBanner(context, location, bannerSize);
        // Kept before registering, so that an invalidation during the first cache unregisters it.
        bannerListener = new ChartboostBannerAdListener(banner, listener, errorFactory);
        banner.setListener(bannerListener);
        // A false result means the dispatcher refused this location, and the load fails at once
        // with an already-loading error naming it. The listener field stays set, so onInvalidate
        // still asks the dispatcher to unregister it.
        if (!ChartboostDelegateDispatcher.INSTANCE.registerBannerDelegate(location, bannerListener)) {
            listener.onAdFailedToLoad(errorFactory.alreadyLoadingError(location));
        }
    }

    @Override
    void onInvalidate() {
        // The null check makes invalidation do nothing when the parameter check failed or no load
        // ran. Clearing the field makes a repeated call do nothing.
        if (bannerListener != null) {
            ChartboostDelegateDispatcher.INSTANCE.unregisterBannerDelegate(bannerListener);
            bannerListener = null;
        }
    }
}
