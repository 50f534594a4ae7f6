/*
 * Loads Mintegral banners and bidder tokens for mediation. A load checks the extras for
 * identifiers and a size, then asks the shared MintegralSdkInitializer to start the SDK. Only the
 * success callback builds the MBBannerView, sets a MintegralBannerListener on it and starts the
 * load, by bid id when one is present. The pending init listener and the view are the load's
 * state, and onInvalidate clears both.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mbridge.msdk.out.MBBannerView;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MintegralAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.MintegralBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory;
import com.yandex.mobile.ads.mediation.base.MintegralExtras;
import com.yandex.mobile.ads.mediation.base.MintegralIdentifiers;
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer;

import java.util.Map;

/**
 * Banner adapter for the Mintegral SDK that also supplies bidder tokens. Impressions come from
 * MintegralBannerListener.
 */
public class MintegralBannerAdapter extends MediatedBannerAdapter implements MediatedBidderTokenLoader {

    @NonNull
    private final MintegralErrorFactory errorFactory;
    @NonNull
    private final MintegralBannerSizeCalculator sizeCalculator;
    @NonNull
    private final MintegralAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final MintegralBidderTokenLoader bidderTokenLoader;
    @NonNull
    private final MintegralSdkInitializer sdkInitializer;
    @Nullable
    private MintegralSdkInitializer.MintegralInitListener initListener;
    @Nullable
    private MBBannerView bannerView;

    MintegralBannerAdapter() {
        this.errorFactory = new MintegralErrorFactory();
        this.sizeCalculator = new MintegralBannerSizeCalculator();
        this.adapterInfoProvider = new MintegralAdapterInfoProvider();
        this.bidderTokenLoader = new MintegralBidderTokenLoader();
        // The initializer is a single shared instance, while every other helper is created fresh
        // for each adapter.
        this.sdkInitializer = MintegralSdkInitializer.INSTANCE;
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.buildAdapterInfo();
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
        MintegralExtras extras = new MintegralExtras(localExtras, serverExtras);
        MintegralIdentifiers identifiers = extras.getIdentifiers();
        // The size is a Yandex AdSize whose width and height are later passed to the view's init.
        // A null size, like null identifiers, fails the load before the SDK is started.
        AdSize adSize = sizeCalculator.calculateAdSize(context, extras);
        if (identifiers == null || adSize == null) {
            listener.onAdFailedToLoad(errorFactory.createRequestError("Invalid ad request parameters"));
            return;
        }
        // The listener is kept in a field so onInvalidate can remove it from the shared
        // initializer. It captures the context, listener, extras, identifiers and size for use
        // when the SDK reports back.
        initListener = new MintegralSdkInitializer.MintegralInitListener() {
            @Override
            public void onInitSuccess() {
                // The view gets the caller's context, while the SDK was given the application
                // context. The view is stored so onInvalidate can release it.
                bannerView = new MBBannerView(context);
                bannerView.init(adSize.getWidth(), adSize.getHeight(),
                        identifiers.getPlacementId(), identifiers.getAdUnitId());
                bannerView.setBannerAdListener(new MintegralBannerListener(bannerView, listener, errorFactory));
                // A bid id from the server makes this a bidding load.
                String biddingId = extras.getBiddingId();
                if (biddingId != null) {
                    bannerView.loadFromBid(biddingId);
                } else {
                    bannerView.load();
                }
            }

            @Override
            public void onInitFail(@Nullable String message) {
                // A null message from the initializer is replaced by a fixed text, so the init
                // error always has a description.
                listener.onAdFailedToLoad(errorFactory.createInitError(
                        message != null ? message : "Failed to initialize Mintegral SDK"));
            }
        };
        sdkInitializer.initialize(context.getApplicationContext(), identifiers.getAppId(),
                identifiers.getAppKey(), extras.getUserConsent(), initListener);
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // The extras map goes unused; only the context and listener are passed on.
        bidderTokenLoader.loadBidderToken(context, listener);
    }

    @Override
    void onInvalidate() {
        // The init listener leaves the shared initializer first, then any view built by an earlier
        // init success is released. Clearing both fields makes a repeated call do nothing.
        if (initListener != null) {
            sdkInitializer.removeListener(initListener);
            initListener = null;
        }
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
    }
}
