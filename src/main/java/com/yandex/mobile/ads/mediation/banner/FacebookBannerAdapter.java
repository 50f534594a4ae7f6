/*
 * Loads Facebook Audience Network banners for mediation. loadBanner reads the placement ID, size
 * and optional bid from the local and server extras, and rejects the request if the size or
 * placement is missing. Otherwise it initializes the SDK and, once that succeeds, creates an
 * AdView whose events reach the mediated listener through FacebookBannerListener. The created
 * AdView is kept so onInvalidate can destroy it. loadBidderToken is a separate path that delegates
 * to the bidder token loader.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.NativeAdParams;

import java.util.Map;

public class FacebookBannerAdapter
        extends MediatedBannerAdapter
        implements MediatedBidderTokenLoader {

    /**
     * Set only after SDK initialization succeeds, so it stays null if the request was rejected or
     * invalidation comes before that point.
     */
    @Nullable
    private AdView adView;
    @NonNull
    private final FacebookErrorMapper errorMapper;
    @NonNull
    private final FacebookSizeResolver sizeResolver;
    @NonNull
    private final FacebookAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final FacebookBidderTokenLoader bidderTokenLoader;
    @NonNull
    private final FacebookSdkInitializer sdkInitializer;

    FacebookBannerAdapter() {
        this.errorMapper = new FacebookErrorMapper();
        this.sizeResolver = new FacebookSizeResolver();
        this.adapterInfoProvider = new FacebookAdapterInfoProvider();
        this.bidderTokenLoader = new FacebookBidderTokenLoader();
        this.sdkInitializer = FacebookSdkInitializer.getInstance();
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public boolean shouldTrackImpressionAutomatically() {
        // Returns false; impressions from this network arrive through
        // FacebookBannerListener.onLoggingImpression.
        return false;
    }

    @Override
    void loadBanner(@NonNull Context context,
                    @NonNull MediatedBannerAdapterListener listener,
                    @NonNull Map<String, Object> localExtras,
                    @NonNull Map<String, String> serverExtras) {
        try {
            NativeAdParams nativeAdParams = new NativeAdParams(localExtras, serverExtras);
            String placementId = nativeAdParams.getPlacementId();
            AdSize adSize = sizeResolver.resolveAdSize(context, nativeAdParams);
            // A fitting size and a non-empty placement ID are both required. For example, an empty
            // placement with a valid size still fails here, before the SDK is touched.
            if (adSize == null || TextUtils.isEmpty(placementId)) {
                listener.onAdFailedToLoad(errorMapper.createInvalidRequestError("Invalid ad request parameters"));
            } else {
                // The AdView is created only inside the success callback, so nothing is built if
                // initialization fails. In that case the initializer's error is passed on
                // unchanged.
                sdkInitializer.initialize(context, new FacebookSdkInitializer.InitializationListener() {
                    @Override
                    public void onInitializationSuccess() {
                        final AdView adView = new AdView(context, placementId, adSize);
                        // Stored before loadAd, so a later onInvalidate can destroy this view even
                        // while its load is still running.
                        FacebookBannerAdapter.this.adView = adView;
                        FacebookBannerListener bannerListener =
                                new FacebookBannerListener(adView, errorMapper, listener);
                        AdView.AdViewLoadConfigBuilder loadAdConfBuilder =
                                adView.buildLoadAdConfig().withAdListener(bannerListener);
                        String bidToken = nativeAdParams.getBidId();
                        // The bid token is optional; without it, the load config is built with
                        // only the listener attached.
                        if (!TextUtils.isEmpty(bidToken)) {
                            loadAdConfBuilder = loadAdConfBuilder.withBid(bidToken);
                        }
                        FacebookBannerAdapter.this.adView.loadAd(loadAdConfBuilder.build());
                    }

                    @Override
                    public void onInitializationFailure(@NonNull AdRequestError error) {
                        listener.onAdFailedToLoad(error);
                    }
                });
            }
        } catch (Exception exception) {
            listener.onAdFailedToLoad(errorMapper.createInternalError(exception.getMessage()));
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        bidderTokenLoader.loadBidderToken(context, listener);
    }

    @Override
    void onInvalidate() {
        if (adView != null) {
            // The field is cleared after destroy, so a second invalidation does nothing.
            adView.destroy();
            adView = null;
        }
    }
}
