/*
 * Loads an AppLovin interstitial and shows it. loadInterstitial reads the sdk key and zone id from
 * the server extras and gets the SDK instance for that key. It then builds the interstitial dialog
 * with one AppLovinAdListener as its display, click and video listener, and asks the ad service
 * for the zone's next ad with that same listener. This adapter is passed to the listener as its
 * load callback, and the ad arrives in onAppLovinAdLoaded. Showing needs both the dialog and that
 * ad.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterErrorFactory;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Interstitial adapter for the AppLovin SDK: the ad is loaded through the SDK's ad service, kept
 * through AppLovinLoadCallback and shown in the SDK's interstitial dialog.
 */
public class AppLovinInterstitialAdapter extends MediatedInterstitialAdapter
        implements AppLovinAdListener.AppLovinLoadCallback {

    @NonNull
    private final AppLovinAdapterErrorFactory errorFactory;
    @NonNull
    private final AppLovinAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private AppLovinInterstitialAdDialog interstitialDialog;
    @Nullable
    private AppLovinAd loadedAd;

    AppLovinInterstitialAdapter() {
        errorFactory = new AppLovinAdapterErrorFactory();
        adapterInfoProvider = new AppLovinAdapterInfoProvider();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public void loadInterstitial(
            @NonNull final Context context,
            @NonNull final MediatedInterstitialAdapterListener listener,
            @NonNull final Map<String, Object> localExtras,
            @NonNull final Map<String, String> serverExtras
    ) {
        try {
            final String sdkKey = serverExtras.get("sdk_key");
            final String zoneId = serverExtras.get("zone_id");
            // TextUtils.isEmpty treats null and an empty string alike. A missing key and an empty
            // value both fail with the invalid-parameters error before the SDK is touched.
            if (TextUtils.isEmpty(sdkKey) || TextUtils.isEmpty(zoneId)) {
                listener.onInterstitialFailedToLoad(errorFactory.createInvalidParametersError());
                return;
            }
            final AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(context), context);
            final AppLovinAdListener adListener = new AppLovinAdListener(errorFactory, listener, this);
            // The dialog is stored before the load starts, so isLoaded stays false until the ad
            // also arrives.
            interstitialDialog = AppLovinInterstitialAd.create(sdk, context);
            interstitialDialog.setAdDisplayListener(adListener);
            interstitialDialog.setAdClickListener(adListener);
            interstitialDialog.setAdVideoPlaybackListener(adListener);
            sdk.getAdService().loadNextAdForZoneId(zoneId, adListener);
        } catch (Exception e) {
            // Any exception while creating the SDK or dialog, or while starting the load, is
            // reported as an internal error with its message.
            listener.onInterstitialFailedToLoad(errorFactory.createInternalError(e.getMessage()));
        }
    }

    @Override
    public void onAppLovinAdLoaded(@Nullable final AppLovinAd ad) {
        // A null ad is stored as given, which keeps isLoaded false.
        loadedAd = ad;
    }

    @Override
    public boolean isLoaded() {
        // Both are needed, because the dialog renders the ad. Either one is null before a load or
        // after invalidation.
        return interstitialDialog != null && loadedAd != null;
    }

    @Override
    public void showInterstitial() {
        if (interstitialDialog != null && loadedAd != null) {
            interstitialDialog.showAndRender(loadedAd);
        }
    }

    @Override
    void onInvalidate() {
        // Only the references are dropped here. The listeners set on the dialog are not removed.
        interstitialDialog = null;
        loadedAd = null;
    }
}
