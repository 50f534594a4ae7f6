/*
 * Loads and shows a StartApp rewarded video for the mediation pipeline. loadRewardedAd checks the
 * ids, initializes the SDK, creates the StartAppAd, attaches the video listener and starts a
 * REWARDED_VIDEO load with a StartAppRewardedListener. The ad and that listener are kept in fields
 * that isLoaded and showRewardedAd read. onInvalidate clears both fields, so later readiness
 * checks return false and show calls do nothing.
 */
package com.yandex.mobile.ads.mediation.rewarded;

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
 * Rewarded adapter for the StartApp SDK: a rewarded video whose completion, heard by
 * StartAppVideoListener, is the reward.
 */
public class StartAppRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    private final AdRequestErrorFactory errorFactory = new AdRequestErrorFactory();
    @NonNull
    private final StartAppRequestConfigurator requestConfigurator = new StartAppRequestConfigurator();
    @NonNull
    private final StartAppAdapterInfoProvider adapterInfoProvider = new StartAppAdapterInfoProvider();
    @Nullable
    private StartAppAd startAppAd;
    @Nullable
    private StartAppRewardedListener adListener;

    StartAppRewardedAdapter() {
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
            final StartAppRequestParams params = new StartAppRequestParams(localExtras, serverExtras);
            final StartAppIds ids = params.getIdentifiers();
            // An id that is null or empty fails the load at once, before the SDK is initialized or
            // any ad object is made.
            if (TextUtils.isEmpty(ids.getAccountId()) || TextUtils.isEmpty(ids.getAppId())) {
                listener.onRewardedAdFailedToLoad(errorFactory.createAdError(null, "Invalid ad request parameters"));
                return;
            }
            // The SDK is initialized before the StartAppAd is created, and the video listener is
            // attached before the load starts.
            requestConfigurator.initializeSdk(context, params);
            startAppAd = new StartAppAd(context);
            startAppAd.setVideoListener(new StartAppVideoListener(listener));
            // The same listener object serves the load here and the later showAd call, so it is
            // kept in a field.
            adListener = new StartAppRewardedListener(errorFactory, listener);
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, requestConfigurator.createAdPreferences(params), adListener);
        } catch (final Exception ex) {
            // String.valueOf turns a null message into the text "null", so the error factory never
            // receives a null string.
            listener.onRewardedAdFailedToLoad(errorFactory.createLoadError(String.valueOf(ex.getMessage())));
        }
    }

    @Override
    boolean isLoaded() {
        return startAppAd != null && startAppAd.isReady();
    }

    @Override
    void showRewardedAd() {
        // Before a load, or after onInvalidate, the fields are null, so the call does nothing; it
        // also does nothing while the SDK reports the ad as not ready.
        if (startAppAd != null && adListener != null && startAppAd.isReady()) {
            startAppAd.showAd(adListener);
        }
    }

    @Override
    void onInvalidate() {
        startAppAd = null;
        adListener = null;
    }
}
