// A stand-in for the ironSource SDK: only the members this project calls.
package com.ironsource.mediationsdk.sdk;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Hears the demand-only interstitial events of every instance.
 */
public interface ISDemandOnlyInterstitialListener {

    void onInterstitialAdReady(@NonNull String instanceId);

    void onInterstitialAdLoadFailed(@NonNull String instanceId, @NonNull IronSourceError error);

    void onInterstitialAdOpened(@NonNull String instanceId);

    void onInterstitialAdClosed(@NonNull String instanceId);

    void onInterstitialAdShowFailed(@NonNull String instanceId, @NonNull IronSourceError error);

    void onInterstitialAdClicked(@NonNull String instanceId);
}
