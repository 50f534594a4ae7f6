/*
 * Loads a Google Mobile Ads interstitial by ad unit id. loadInterstitial builds
 * GoogleMediationParams from both extras and gets the ad request from the request factory. It then
 * passes a fresh AdmobInterstitialLoadCallback to InterstitialAd.load, and that callback is later
 * asked for isLoaded and does the showing. The adapter keeps only that callback and the Activity,
 * and every failure in loadInterstitial goes to the listener through AdmobErrorHandler.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.mediation.base.GoogleAdRequestFactory;
import com.yandex.mobile.ads.mediation.base.GoogleAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.GoogleMediationParams;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Interstitial adapter for the Google Mobile Ads SDK. The ad is shown in the Activity it was
 * loaded with; impressions come from AdmobFullScreenCallback, so automatic tracking is off.
 */
public class GoogleInterstitialAdapter extends MediatedInterstitialAdapter {

    @NonNull
    private final AdmobErrorHandler errorHandler;
    @NonNull
    private final GoogleAdRequestFactory adRequestFactory;
    @NonNull
    private final GoogleAdapterInfoProvider adapterInfoProvider;
    @Nullable
    private AdmobInterstitialLoadCallback loadCallback;
    @Nullable
    private Activity activity;

    GoogleInterstitialAdapter() {
        errorHandler = new AdmobErrorHandler();
        adRequestFactory = new GoogleAdRequestFactory();
        adapterInfoProvider = new GoogleAdapterInfoProvider();
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    @Override
    public boolean shouldTrackImpressionAutomatically() {
        return false;
    }

    @Override
    public void loadInterstitial(@NonNull final Context context,
                                 @NonNull final MediatedInterstitialAdapterListener listener,
                                 @NonNull final Map<String, Object> localExtras,
                                 @NonNull final Map<String, String> serverExtras) {
        try {
            final GoogleMediationParams mediationParams = new GoogleMediationParams(localExtras, serverExtras);
            final String adUnitId = mediationParams.getAdUnitId();
            // A missing or empty ad unit id fails with the invalid-parameters message before
            // anything is loaded.
            if (TextUtils.isEmpty(adUnitId)) {
                errorHandler.failWithMessage("Invalid ad request parameters", listener);
                return;
            }
            // A non-Activity context can still load, but activity then stays null and the ad is
            // never shown.
            activity = context instanceof Activity ? (Activity) context : null;
            // Each load makes a new callback that replaces the previous one, so isLoaded and show
            // refer only to the latest request.
            loadCallback = new AdmobInterstitialLoadCallback(errorHandler, listener);
            InterstitialAd.load(context, adUnitId, adRequestFactory.createAdRequest(mediationParams), loadCallback);
        } catch (Exception e) {
            // The exception's message is passed on as is, even when it is null.
            errorHandler.failWithMessage(e.getMessage(), listener);
        }
    }

    @Override
    public boolean isLoaded() {
        // The callback is null before any load with a valid ad unit id, and after invalidation.
        return loadCallback != null && loadCallback.isLoaded();
    }

    @Override
    public void showInterstitial() {
        // Without a loaded ad or an Activity to show it in, nothing happens.
        if (loadCallback != null && activity != null) {
            loadCallback.show(activity);
        }
    }

    @Override
    void onInvalidate() {
        // Dropping the callback makes isLoaded false and makes showInterstitial do nothing.
        loadCallback = null;
        activity = null;
    }
}
