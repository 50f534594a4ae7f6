/*
 * Mediation adapter that loads a Facebook Audience Network native ad and supplies bidder tokens.
 * loadAd checks the placement ID, then waits for the shared Facebook SDK initializer. It then
 * builds a NativeAd and a FacebookNativeAdListener that receives the SDK result along with an
 * assets provider and an ad wrapper; load results reach the mediation listener through that
 * listener. A bid ID is passed into the load config when one is present. Each successful
 * initialization replaces the NativeAd held in the field.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.FacebookAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.FacebookBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;
import com.yandex.mobile.ads.mediation.base.FacebookSdkInitializer;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.NativeAdParams;
import com.yandex.mobile.ads.nativeads.FacebookNativeAdWrapper;

import java.util.Map;

public class FacebookNativeAdapter extends MediatedNativeAdapter implements MediatedBidderTokenLoader {

    @NonNull
    private final FacebookErrorMapper errorFactory = new FacebookErrorMapper();
    @NonNull
    private final FacebookAdapterInfoProvider adapterInfoProvider = new FacebookAdapterInfoProvider();
    @NonNull
    private final FacebookBidderTokenLoader tokenLoader = new FacebookBidderTokenLoader();
    /**
     * Shared singleton, so initialization state is common to every caller of getInstance.
     */
    @NonNull
    private final FacebookSdkInitializer sdkInitializer = FacebookSdkInitializer.getInstance();
    /**
     * Assigned only inside the initialization success callback, so it stays null until the SDK
     * reports success.
     */
    @Nullable
    private NativeAd nativeAd;

    FacebookNativeAdapter() {
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    void loadAd(@NonNull final Context context, @NonNull final MediatedNativeAdapterListener listener,
                @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) {
        try {
            // Both the placement ID and the bid ID are read from this one object, which combines
            // local and server extras.
            final NativeAdParams params = new NativeAdParams(localExtras, serverExtras);
            final String placementId = params.getPlacementId();
            // A null or empty placement ID fails at once with an invalid-request error, before the
            // SDK is touched.
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdFailedToLoad(errorFactory.createInvalidRequestError("Invalid ad request parameters"));
                return;
            }
            // The callback may run later, so the captured context, params and listener are used at
            // that point and not at call time.
            sdkInitializer.initialize(context, new FacebookSdkInitializer.InitializationListener() {

                @Override
                public void onInitializationSuccess() {
                    nativeAd = new NativeAd(context, placementId);
                    final FacebookNativeAdAssetsProvider assetsProvider = new FacebookNativeAdAssetsProvider(context);
                    final FacebookNativeAdWrapper adWrapper = new FacebookNativeAdWrapper(nativeAd, params);
                    final FacebookNativeAdListener adListener = new FacebookNativeAdListener(
                            context, nativeAd, errorFactory, assetsProvider, adWrapper, listener);
                    // The ALL cache flag asks the SDK to cache every media asset as part of the
                    // load.
                    final NativeAdBase.NativeAdLoadConfigBuilder loadConfigBuilder = nativeAd.buildLoadAdConfig()
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .withAdListener(adListener);
                    final String bidId = params.getBidId();
                    // A non-empty bid ID turns this into a bidding load through withBid; a null or
                    // empty one leaves a plain placement load.
                    final NativeAdBase.NativeLoadAdConfig loadAdConfig = (!TextUtils.isEmpty(bidId) ?
                            loadConfigBuilder.withBid(bidId) :
                            loadConfigBuilder
                    ).build();
                    nativeAd.loadAd(loadAdConfig);
                }

                @Override
                public void onInitializationFailure(@NonNull final AdRequestError error) {
                    // Initialization errors are forwarded unchanged, not passed through the error
                    // mapper.
                    listener.onAdFailedToLoad(error);
                }

            });
        } catch (final Exception ex) {
            // Covers exceptions from building the params or from calling initialize; the exception
            // message, which may be null, becomes an internal error.
            listener.onAdFailedToLoad(errorFactory.createInternalError(ex.getMessage()));
        }

    }

    @Override
    public void loadBidderToken(@NonNull final Context context, @NonNull final Map<String, String> localExtras,
                                @NonNull final MediatedBidderTokenLoadListener listener) {
        // Local extras are ignored; the token loader takes only the context and the listener.
        tokenLoader.loadBidderToken(context, listener);
    }
}
