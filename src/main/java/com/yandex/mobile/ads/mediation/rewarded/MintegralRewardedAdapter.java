/*
 * Loads a Mintegral rewarded video once the shared MintegralSdkInitializer reports the SDK ready,
 * then shows it through the MBRewardVideoHandler built in that callback. Loading takes two steps.
 * First the ids are parsed and initialization starts. Then onInitSuccess creates the handler,
 * attaches MintegralRewardedListener and loads by bid id or plainly. The init listener is kept so
 * onInvalidate can remove it from the initializer. Bidder tokens come from
 * MintegralBidderTokenLoader.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mbridge.msdk.out.MBRewardVideoHandler;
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
 * Rewarded video adapter for the Mintegral SDK that also supplies bidder tokens. Impressions
 * come from MintegralRewardedListener.
 */
public class MintegralRewardedAdapter extends MediatedRewardedAdapter implements MediatedBidderTokenLoader {

    @NonNull
    private final MintegralErrorFactory errorFactory;
    @NonNull
    private final MintegralAdapterInfoProvider adapterInfoProvider;
    @NonNull
    private final MintegralBidderTokenLoader bidderTokenLoader;
    @NonNull
    private final MintegralSdkInitializer sdkInitializer;
    @Nullable
    private MintegralSdkInitializer.MintegralInitListener initListener;
    @Nullable
    private MBRewardVideoHandler videoHandler;

    MintegralRewardedAdapter() {
        this.errorFactory = new MintegralErrorFactory();
        this.adapterInfoProvider = new MintegralAdapterInfoProvider();
        this.bidderTokenLoader = new MintegralBidderTokenLoader();
        // Uses the INSTANCE object instead of a new initializer, so the listener registered in
        // loadRewardedAd is removed from that same object in onInvalidate.
        this.sdkInitializer = MintegralSdkInitializer.INSTANCE;
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.buildAdapterInfo();
    }

    @Override
    public boolean shouldTrackImpressionAutomatically() {
        // Returning false means the host does not count an impression on show by itself.
        return false;
    }

    @Override
    void loadRewardedAd(@NonNull Context context,
                        @NonNull MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> localExtras,
                        @NonNull Map<String, String> serverExtras) {
        MintegralExtras extras = new MintegralExtras(localExtras, serverExtras);
        MintegralIdentifiers identifiers = extras.getIdentifiers();
        // Missing or unparsable ids fail the load at once, before the SDK is initialized.
        if (identifiers == null) {
            listener.onRewardedAdFailedToLoad(errorFactory.createRequestError("Invalid ad request parameters"));
            return;
        }
        // The anonymous listener captures context, identifiers, extras and listener. It is kept in
        // a field so that onInvalidate can pass the same object to removeListener.
        initListener = new MintegralSdkInitializer.MintegralInitListener() {
            @Override
            public void onInitSuccess() {
                // The handler exists only after initialization succeeds. Until then isLoaded stays
                // false, even though loadRewardedAd has already returned.
                videoHandler = new MBRewardVideoHandler(context,
                        identifiers.getPlacementId(), identifiers.getAdUnitId());
                videoHandler.setRewardVideoListener(new MintegralRewardedListener(listener, errorFactory));
                // A bid id from the server makes this a bidding load.
                String biddingId = extras.getBiddingId();
                if (biddingId != null) {
                    videoHandler.loadFromBid(biddingId);
                } else {
                    videoHandler.load();
                }
            }

            @Override
            public void onInitFail(@Nullable String message) {
                // A null message from the SDK is replaced by a fixed text, so the error always
                // carries one.
                listener.onRewardedAdFailedToLoad(errorFactory.createInitError(
                        message != null ? message : "Failed to initialize Mintegral SDK"));
            }
        };
        // Initialization receives the application context, while the handler above is built with
        // the context given to the load.
        sdkInitializer.initialize(context.getApplicationContext(), identifiers.getAppId(),
                identifiers.getAppKey(), extras.getUserConsent(), initListener);
    }

    @Override
    boolean isLoaded() {
        return videoHandler != null && videoHandler.isReady();
    }

    @Override
    void showRewardedAd() {
        if (isLoaded()) {
            videoHandler.show();
        }
    }

    @Override
    public void loadBidderToken(@NonNull Context context,
                                @NonNull Map<String, String> extras,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        // The extras map is not passed on; only the context and listener reach the token loader.
        bidderTokenLoader.loadBidderToken(context, listener);
    }

    @Override
    void onInvalidate() {
        // Only a listener set by a load is removed. The field is then cleared, so a second
        // invalidate skips this step.
        if (initListener != null) {
            sdkInitializer.removeListener(initListener);
            initListener = null;
        }
        // Dropping the handler makes isLoaded false and showRewardedAd do nothing.
        videoHandler = null;
    }
}
