/*
 * Loads and shows a StartApp interstitial. A load checks the account and app ids, initializes the
 * SDK with the request parameters, creates the ad, and loads it in automatic mode with preferences
 * built from the same parameters. Any exception thrown along the way is reported as a load failure
 * instead of escaping to the caller. Readiness is asked of the SDK ad itself, and onInvalidate
 * only drops references.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.StartAppAd;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.StartAppAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.StartAppIds;
import com.yandex.mobile.ads.mediation.base.StartAppRequestConfigurator;
import com.yandex.mobile.ads.mediation.base.StartAppRequestParams;

import java.util.Map;

/**
 * Interstitial adapter for the StartApp SDK. One StartAppInterstitialListener hears both the load
 * and the show.
 */
public class StartAppInterstitialAdapter extends MediatedInterstitialAdapter {

    @NonNull
    private final AdRequestErrorFactory errorFactory;
    @NonNull
    private final StartAppRequestConfigurator requestConfigurator;
    @NonNull
    private final StartAppAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private StartAppAd startAppAd;
    @Nullable
    private StartAppInterstitialListener adListener;

    StartAppInterstitialAdapter() {
        errorFactory = new AdRequestErrorFactory();
        requestConfigurator = new StartAppRequestConfigurator();
        adapterInfoProvider = new StartAppAdapterInfoProvider();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public void loadInterstitial(@NonNull final Context context,
                                 @NonNull final MediatedInterstitialAdapterListener listener,
                                 @NonNull final Map<String, Object> localExtras,
                                 @NonNull final Map<String, String> serverExtras) {
        // Covers parameter parsing, SDK initialization and ad creation, so an exception in any of
        // them becomes a load failure.
        try {
            final StartAppRequestParams params = new StartAppRequestParams(localExtras, serverExtras);
            final StartAppIds ids = params.getIdentifiers();
            // TextUtils.isEmpty treats null and empty strings alike, so either missing id fails
            // the request before the SDK is initialized.
            if (TextUtils.isEmpty(ids.getAccountId()) || TextUtils.isEmpty(ids.getAppId())) {
                listener.onInterstitialFailedToLoad(errorFactory.createAdError(null, "Invalid ad request parameters"));
                return;
            }
            requestConfigurator.initializeSdk(context, params);
            startAppAd = new StartAppAd(context);
            adListener = new StartAppInterstitialListener(errorFactory, listener);
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, requestConfigurator.createAdPreferences(params), adListener);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so the error
            // always gets a string.
            listener.onInterstitialFailedToLoad(errorFactory.createLoadError(String.valueOf(e.getMessage())));
        }
    }

    @Override
    public boolean isLoaded() {
        return startAppAd != null && startAppAd.isReady();
    }

    @Override
    public void showInterstitial() {
        // Checks readiness directly rather than through isLoaded, and also requires the listener,
        // so showAd always has one to report to.
        if (startAppAd != null && adListener != null && startAppAd.isReady()) {
            startAppAd.showAd(adListener);
        }
    }

    @Override
    void onInvalidate() {
        // Nothing is released in the SDK here; dropping the ad makes isLoaded return false.
        startAppAd = null;
        adListener = null;
    }
}
