/*
 * Loads a Google rewarded ad by ad unit id and keeps the RewardedLoadCallback that receives it.
 * That callback both reports whether an ad arrived and shows it. The context passed to the load is
 * kept only when it is an Activity, because showing needs one. Errors go through
 * RewardedErrorReporter, whether from bad parameters or from exceptions thrown while building the
 * request.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.mediation.base.GoogleAdRequestFactory;
import com.yandex.mobile.ads.mediation.base.GoogleAdapterInfoProvider;
import com.yandex.mobile.ads.mediation.base.GoogleMediationParams;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * Rewarded adapter for the Google Mobile Ads SDK. The ad is shown in the Activity it was loaded
 * with; impressions come from RewardedFullScreenCallback, so automatic tracking is off.
 */
public class GoogleRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    private final RewardedErrorReporter errorReporter = new RewardedErrorReporter();
    @NonNull
    private final GoogleAdRequestFactory adRequestFactory = new GoogleAdRequestFactory();
    @NonNull
    private final GoogleAdapterInfoProvider adapterInfoProvider = new GoogleAdapterInfoProvider();
    @Nullable
    private RewardedLoadCallback loadCallback;
    @Nullable
    private Activity activity;

    GoogleRewardedAdapter() {
    }

    @Override
    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }

    /**
     * Returning false leaves impression reporting to the adapter's callbacks, so the host does not
     * count one on show by itself.
     */
    @Override
    public boolean shouldTrackImpressionAutomatically() {
        return false;
    }

    @Override
    void loadRewardedAd(@NonNull final Context context,
                        @NonNull final MediatedRewardedAdapterListener listener,
                        @NonNull final Map<String, Object> localExtras,
                        @NonNull final Map<String, String> serverExtras) {
        try {
            final GoogleMediationParams mediationParams = new GoogleMediationParams(localExtras, serverExtras);
            final String adUnitId = mediationParams.getAdUnitId();
            // A null or empty ad unit id stops the load before RewardedAd.load is called.
            if (TextUtils.isEmpty(adUnitId)) {
                errorReporter.reportError("Invalid ad request parameters", listener);
                return;
            }
            // A non-Activity context still loads, but activity stays null and showRewardedAd will
            // then do nothing.
            activity = context instanceof Activity ? (Activity) context : null;
            // A new callback replaces any earlier one, so isLoaded and showRewardedAd refer only
            // to the latest load.
            loadCallback = new RewardedLoadCallback(errorReporter, listener);
            RewardedAd.load(context, adUnitId, adRequestFactory.createAdRequest(mediationParams), loadCallback);
        } catch (final Exception ex) {
            // Any exception from parsing the extras, building the request or starting the load is
            // reported with its message, which may be null.
            errorReporter.reportError(ex.getMessage(), listener);
        }
    }

    @Override
    boolean isLoaded() {
        return loadCallback != null && loadCallback.isLoaded();
    }

    @Override
    void showRewardedAd() {
        // Without a loaded ad or an Activity to show it in, nothing happens.
        if (loadCallback != null && activity != null) {
            loadCallback.showAd(activity);
        }
    }

    @Override
    void onInvalidate() {
        // After this, isLoaded is false and showRewardedAd does nothing until the next load.
        loadCallback = null;
        activity = null;
    }
}
