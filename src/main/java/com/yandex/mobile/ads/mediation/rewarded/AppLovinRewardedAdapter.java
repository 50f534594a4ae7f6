/*
 * Loads an AppLovin incentivized interstitial for a zone, using the SDK instance obtained with the
 * server-supplied SDK key. A load stores the context, the listener and the ad together.
 * showRewardedAd passes that same context and listener back to show, so a show works only after a
 * load that got past the key check. onInvalidate drops all three references without calling the
 * SDK.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterErrorFactory;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Rewarded adapter for the AppLovin SDK's incentivized interstitial. One AppLovinRewardedListener
 * hears the load and every show event of the ad it was made for.
 */
public class AppLovinRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    private final AppLovinAdapterErrorFactory errorFactory;
    @NonNull
    private final AppLovinAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private AppLovinIncentivizedInterstitial rewardedAd;
    @Nullable
    private AppLovinRewardedListener rewardedListener;
    @Nullable
    private Context context;

    AppLovinRewardedAdapter() {
        errorFactory = new AppLovinAdapterErrorFactory();
        adapterInfoProvider = new AppLovinAdapterInfoProvider();
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    void loadRewardedAd(@NonNull final Context context,
                        @NonNull final MediatedRewardedAdapterListener listener,
                        @NonNull final Map<String, Object> localExtras,
                        @NonNull final Map<String, String> serverExtras) {
        try {
            final String sdkKey = serverExtras.get("sdk_key");
            final String zoneId = serverExtras.get("zone_id");
            // TextUtils.isEmpty treats a missing key and an empty string alike, so either one
            // fails the load before any SDK call.
            if (TextUtils.isEmpty(sdkKey) || TextUtils.isEmpty(zoneId)) {
                listener.onRewardedAdFailedToLoad(errorFactory.createInvalidParametersError());
                return;
            }
            // Any exception thrown by getInstance, create or preload lands in the catch below and
            // is reported as an internal error with its message.
            final AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
            // Kept because showRewardedAd passes it to show.
            this.context = context;
            rewardedListener = new AppLovinRewardedListener(errorFactory, listener);
            rewardedAd = AppLovinIncentivizedInterstitial.create(zoneId, sdk);
            // The listener given to preload hears the load result. It also holds the host
            // listener, so it reports success or failure itself.
            rewardedAd.preload(rewardedListener);
        } catch (final Exception e) {
            listener.onRewardedAdFailedToLoad(errorFactory.createInternalError(e.getMessage()));
        }
    }

    @Override
    boolean isLoaded() {
        // Needs both a created ad and the SDK's readiness. It is false before preload completes
        // and after onInvalidate.
        return rewardedAd != null && rewardedAd.isAdReadyToDisplay();
    }

    @Override
    void showRewardedAd() {
        if (isLoaded()) {
            // The same listener fills all four listener parameters, so it receives every show-time
            // event.
            rewardedAd.show(context, rewardedListener, rewardedListener, rewardedListener, rewardedListener);
        }
    }

    @Override
    void onInvalidate() {
        rewardedAd = null;
        rewardedListener = null;
        context = null;
    }
}
