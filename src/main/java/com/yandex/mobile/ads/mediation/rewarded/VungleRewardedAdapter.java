/*
 * Loads and plays a Vungle rewarded placement. loadRewardedAd reads the identifiers and stores the
 * placement id. It builds the VungleRewardedAdListener used later for playback, and a
 * VungleRewardedLoadCallback holding the placement, that listener, the mediation listener and this
 * adapter. The callback goes to the shared VungleInitializer together with the app id and user
 * consent. Readiness and playback use the static Vungle API keyed by the stored placement id.
 * onInvalidate unregisters a pending callback and clears the id and the play listener.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.VungleAdapterInfo;
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory;
import com.yandex.mobile.ads.mediation.base.VungleExtrasReader;
import com.yandex.mobile.ads.mediation.base.VungleIdentifiers;
import com.yandex.mobile.ads.mediation.base.VungleInitializer;

import java.util.Map;

/**
 * Rewarded adapter for the Vungle SDK: the placement is loaded once the SDK has initialized
 * and played through the same callback.
 */
public class VungleRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    final VungleErrorFactory errorFactory;
    @NonNull
    private final VungleAdapterInfo adapterInfo;
    @Nullable
    private VungleRewardedLoadCallback initCallback;
    @Nullable
    private VungleRewardedAdListener playCallback;
    @Nullable
    private String placementId;

    VungleRewardedAdapter() {
        errorFactory = new VungleErrorFactory();
        adapterInfo = new VungleAdapterInfo();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfo.getAdapterInfo();
    }

    /**
     * Impressions come from the SDK's onAdViewed, forwarded by VungleRewardedAdListener.
     */
    @Override
    public boolean shouldTrackImpressionAutomatically() {
        // Returning false makes the host count impressions only when the adapter reports them.
        return false;
    }

    @Override
    void loadRewardedAd(@NonNull Context context,
                        @NonNull MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> localExtras,
                        @NonNull Map<String, String> serverExtras) {
        VungleExtrasReader extrasReader = new VungleExtrasReader(localExtras, serverExtras);
        VungleIdentifiers identifiers = extrasReader.getIdentifiers();
        // Null identifiers fail the load before the SDK is initialized or any callback is created.
        if (identifiers == null) {
            listener.onRewardedAdFailedToLoad(errorFactory.createInvalidRequestError("Invalid ad request parameters"));
        } else {
            placementId = identifiers.getPlacementId();
            playCallback = new VungleRewardedAdListener(listener, errorFactory);
            // The load callback is kept so onInvalidate can remove it from the shared initializer
            // if it is still pending.
            initCallback = new VungleRewardedLoadCallback(placementId, playCallback, listener, this);
            VungleInitializer.INSTANCE.initialize(identifiers.getAppId(), extrasReader.getUserConsent(), context, initCallback);
        }
    }

    @Override
    boolean isLoaded() {
        // The method is false until a placement id has been stored, and false again after
        // onInvalidate clears it.
        return placementId != null && Vungle.canPlayAd(placementId);
    }

    @Override
    void showRewardedAd() {
        if (isLoaded()) {
            // Each show uses a fresh default AdConfig, and the listener built at load time
            // receives the playback events.
            Vungle.playAd(placementId, new AdConfig(), playCallback);
        }
    }

    @Override
    void onInvalidate() {
        if (initCallback != null) {
            VungleInitializer.INSTANCE.removeCallback(initCallback);
            initCallback = null;
        }
        // Clearing the id makes isLoaded return false, so a later showRewardedAd does nothing.
        placementId = null;
        playCallback = null;
    }
}
