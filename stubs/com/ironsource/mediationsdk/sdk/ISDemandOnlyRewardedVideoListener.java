// A stand-in for the ironSource SDK: only the members this project calls.
package com.ironsource.mediationsdk.sdk;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Hears the demand-only rewarded video events of every instance.
 */
public interface ISDemandOnlyRewardedVideoListener {

    void onRewardedVideoAdLoadSuccess(@NonNull String instanceId);

    void onRewardedVideoAdLoadFailed(@NonNull String instanceId, @NonNull IronSourceError error);

    void onRewardedVideoAdOpened(@NonNull String instanceId);

    void onRewardedVideoAdRewarded(@NonNull String instanceId);

    void onRewardedVideoAdClosed(@NonNull String instanceId);

    void onRewardedVideoAdShowFailed(@NonNull String instanceId, @NonNull IronSourceError error);

    void onRewardedVideoAdClicked(@NonNull String instanceId);
}
