/*
 * Loads a Tapjoy rewarded placement in two stages and also serves bidder tokens. loadRewardedAd
 * checks the context and identifiers. It then asks the shared TapjoyInitializer to connect with
 * the SDK key and user consent, passing a TapJoyRewardedCallback. That callback carries this
 * adapter, the Activity, the placement name, the parsed bidding data, the SDK listener and the
 * mediation listener. isLoaded and showRewardedAd read the package-visible placement field, which
 * this class itself only ever clears. Token loading is delegated to TapjoyBidderTokenLoader and
 * does not touch the ad state.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapjoy.TJPlacement;
import com.yandex.mobile.ads.mediation.base.TapjoyErrorFactory;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.TapjoyAdapterInfo;
import com.yandex.mobile.ads.mediation.base.TapjoyBidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.TapjoyExtrasReader;
import com.yandex.mobile.ads.mediation.base.TapjoyIdentifiers;
import com.yandex.mobile.ads.mediation.base.TapjoyInitializer;
import com.yandex.mobile.ads.mediation.base.TapjoyPlacementLoader;

import java.util.Map;

/**
 * Rewarded adapter for the Tapjoy SDK that also supplies bidder tokens. The placement is
 * requested once the SDK has connected, which needs an Activity.
 */
public class TapJoyRewardedAdapter extends MediatedRewardedAdapter implements MediatedBidderTokenLoader {

    /**
     * errorFactory and placementLoader are package-visible rather than private, so other classes
     * in the package can reach them.
     */
    @NonNull
    final TapjoyErrorFactory errorFactory;
    @NonNull
    final TapjoyPlacementLoader placementLoader;
    @NonNull
    private final TapjoyAdapterInfo adapterInfo;
    @NonNull
    private final TapjoyBidderTokenLoader bidderTokenLoader;
    @Nullable
    TJPlacement placement;
    @Nullable
    private TapJoyRewardedCallback initCallback;

    TapJoyRewardedAdapter() {
        errorFactory = new TapjoyErrorFactory();
        placementLoader = new TapjoyPlacementLoader();
        adapterInfo = new TapjoyAdapterInfo();
        bidderTokenLoader = new TapjoyBidderTokenLoader();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfo.getAdapterInfo();
    }

    @Override
    void loadRewardedAd(@NonNull Context context,
                        @NonNull MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> localExtras,
                        @NonNull Map<String, String> serverExtras) {
        TapjoyExtrasReader extrasReader = new TapjoyExtrasReader(localExtras, serverExtras);
        TapjoyIdentifiers identifiers = extrasReader.getIdentifiers();
        // The context is checked first, so a non-Activity context fails the load even when the
        // identifiers are valid.
        if (!(context instanceof Activity)) {
            listener.onRewardedAdFailedToLoad(errorFactory.createInvalidRequestError(
                    "TapJoy SDK requires an Activity context to initialize"));
        } else if (identifiers == null) {
            // Null identifiers fail the load without contacting the SDK.
            listener.onRewardedAdFailedToLoad(errorFactory.createInvalidRequestError("Invalid ad request parameters"));
        } else {
            TapjoyRewardedListener sdkCallback = new TapjoyRewardedListener(listener, errorFactory);
            // The callback is kept in a field so onInvalidate can unregister it from the shared
            // initializer.
            initCallback = new TapJoyRewardedCallback(this, (Activity) context, identifiers.getPlacementName(),
                    extrasReader.parseBiddingData(), sdkCallback, listener);
            TapjoyInitializer.INSTANCE.initialize(identifiers.getSdkKey(), extrasReader.getUserConsent(),
                    (Activity) context, initCallback);
        }
    }

    @Override
    boolean isLoaded() {
        // The method is false until a placement is set and its content reports ready.
        return placement != null && placement.isContentReady();
    }

    @Override
    void showRewardedAd() {
        // The isLoaded guard also ensures that placement is non-null on the next line.
        if (isLoaded()) {
            placement.showContent();
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // Token requests use the given extras and listener only, and work whether or not an ad was
        // ever loaded.
        bidderTokenLoader.loadBidderToken(context, extras, listener);
    }

    @Override
    void onInvalidate() {
        // A connect that is still pending no longer requests the placement.
        if (initCallback != null) {
            TapjoyInitializer.INSTANCE.removeCallback(initCallback);
            initCallback = null;
        }
        // With placement cleared, isLoaded returns false and showRewardedAd becomes a no-op.
        placement = null;
    }
}
