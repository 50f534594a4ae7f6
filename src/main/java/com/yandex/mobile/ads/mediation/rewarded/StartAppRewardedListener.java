/*
 * Bridges Start.io load and display callbacks to the rewarded mediation listener. Both a failed
 * load and a failed display reach the listener as load failures. AdRequestErrorFactory builds each
 * error from the Ad and a fixed message. No reward event is sent from here.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.yandex.mobile.ads.mediation.base.AdRequestErrorFactory;

class StartAppRewardedListener implements AdDisplayListener, AdEventListener {

    @NonNull private final MediatedRewardedAdapterListener listener;
    @NonNull private final AdRequestErrorFactory errorMapper;

    StartAppRewardedListener(
            @NonNull AdRequestErrorFactory errorMapper,
            @NonNull MediatedRewardedAdapterListener listener
    ) {
        this.errorMapper = errorMapper;
        this.listener = listener;
    }

    //region StartApp ad display listener
    @Override
    public void adClicked(@Nullable com.startapp.sdk.adsbase.Ad ad) {
        listener.onRewardedAdClicked();
        // A click also counts as leaving the application, sent after the click.
        listener.onRewardedAdLeftApplication();
    }

    @Override
    public void adDisplayed(@Nullable com.startapp.sdk.adsbase.Ad ad) {
        listener.onRewardedAdShown();
    }

    @Override
    public void adHidden(@Nullable com.startapp.sdk.adsbase.Ad ad) {
        listener.onRewardedAdDismissed();
    }

    @Override
    public void adNotDisplayed(@Nullable com.startapp.sdk.adsbase.Ad ad) {
        // A display failure uses the load-failure callback; the Ad, possibly null, is passed to
        // the factory as is.
        listener.onRewardedAdFailedToLoad(errorMapper.createAdError(ad, "Failed to show ad"));
    }
    //endregion

    //region StartApp ad event listener
    @Override
    public void onFailedToReceiveAd(@Nullable com.startapp.sdk.adsbase.Ad ad) {
        // Load failure carries its own message, so the two failure kinds can be told apart in the
        // error.
        listener.onRewardedAdFailedToLoad(errorMapper.createAdError(ad, "Failed to load ad"));
    }

    @Override
    public void onReceiveAd(@Nullable com.startapp.sdk.adsbase.Ad ad) {
        // Only the load success is reported here; the received Ad is not kept.
        listener.onRewardedAdLoaded();
    }
    //endregion

}
