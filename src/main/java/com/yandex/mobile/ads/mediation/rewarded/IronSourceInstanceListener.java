/*
 * Binds one IronSource instance id to one MediatedRewardedAdapterListener. Every callback receives
 * an instance id and forwards only when it equals the bound id, so events for other instances are
 * dropped. onAdLoaded and onAdFailedToLoad implement IronSourceLoadListener, and
 * IronSourceEventDispatcher calls the other four.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.IronSourceLoadListener;

public class IronSourceInstanceListener implements IronSourceLoadListener {

    @NonNull private final String instanceId;
    @NonNull private final MediatedRewardedAdapterListener listener;

    IronSourceInstanceListener(
            @NonNull String instanceId,
            @NonNull MediatedRewardedAdapterListener listener
    ) {
        this.instanceId = instanceId;
        this.listener = listener;
    }

    //region Ironsource listener
    public void onClicked(@NonNull String instanceId) {
        // equals is called on the stored id, so a null argument yields false instead of throwing.
        if (this.instanceId.equals(instanceId)) {
            listener.onRewardedAdClicked();
            listener.onRewardedAdLeftApplication();
        }
    }

    public void onClosed(@NonNull String instanceId) {
        if (this.instanceId.equals(instanceId)) {
            listener.onRewardedAdDismissed();
        }
    }

    public void onShown(@NonNull String instanceId) {
        if (this.instanceId.equals(instanceId)) {
            listener.onRewardedAdShown();
        }
    }

    public void onRewarded(@NonNull String instanceId) {
        if (this.instanceId.equals(instanceId)) {
            // The reward is reported with a null reward value.
            listener.onRewarded(null);
        }
    }

    @Override
    public void onAdLoaded(@NonNull String instanceId) {
        if (this.instanceId.equals(instanceId)) {
            listener.onRewardedAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull String instanceId, @NonNull AdRequestError error) {
        if (this.instanceId.equals(instanceId)) {
            // The error is passed on unchanged.
            listener.onRewardedAdFailedToLoad(error);
        }
    }
    //endregion


}
