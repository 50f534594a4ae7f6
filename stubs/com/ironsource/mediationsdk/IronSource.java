// A stand-in for the ironSource SDK: only the members this project calls, with plain behaviour.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's demand-only entry point. An ad unit started with an app key loads any non-empty
 * instance id at once; a show of a loaded instance reports opened, then rewarded for a rewarded
 * video, then closed.
 */
public class IronSource {

    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    private static final Set<AD_UNIT> initializedAdUnits = new HashSet<>();
    private static final Set<String> readyInterstitials = new HashSet<>();
    private static final Set<String> availableRewardedVideos = new HashSet<>();
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    /**
     * The consent is ignored here, unlike the real SDK, which records it for the mediated
     * networks.
     */
    public static void setConsent(boolean consent) {
    }

    public static void initISDemandOnly(@NonNull Activity activity, @NonNull String appKey, @NonNull AD_UNIT... adUnits) {
        if (!TextUtils.isEmpty(appKey)) {
            initializedAdUnits.addAll(Arrays.asList(adUnits));
        }
    }

    public static void setISDemandOnlyInterstitialListener(@NonNull ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(@NonNull ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * The listener hears ready or failed before this call returns, unlike the real SDK, which
     * loads over the network and reports later.
     */
    public static void loadISDemandOnlyInterstitial(@NonNull String instanceId) {
        if (canLoad(AD_UNIT.INTERSTITIAL, instanceId)) {
            readyInterstitials.add(instanceId);
            interstitialListener.onInterstitialAdReady(instanceId);
        } else {
            interstitialListener.onInterstitialAdLoadFailed(instanceId, new IronSourceError("Load failed"));
        }
    }

    public static void loadISDemandOnlyRewardedVideo(@NonNull String instanceId) {
        if (canLoad(AD_UNIT.REWARDED_VIDEO, instanceId)) {
            availableRewardedVideos.add(instanceId);
            rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
        } else {
            rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError("Load failed"));
        }
    }

    public static boolean isISDemandOnlyInterstitialReady(@NonNull String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(@NonNull String instanceId) {
        return availableRewardedVideos.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(@NonNull String instanceId) {
        if (readyInterstitials.remove(instanceId)) {
            interstitialListener.onInterstitialAdOpened(instanceId);
            interstitialListener.onInterstitialAdClosed(instanceId);
        } else {
            interstitialListener.onInterstitialAdShowFailed(instanceId, new IronSourceError("Show failed"));
        }
    }

    public static void showISDemandOnlyRewardedVideo(@NonNull String instanceId) {
        if (availableRewardedVideos.remove(instanceId)) {
            rewardedVideoListener.onRewardedVideoAdOpened(instanceId);
            rewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
            rewardedVideoListener.onRewardedVideoAdClosed(instanceId);
        } else {
            rewardedVideoListener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError("Show failed"));
        }
    }

    private static boolean canLoad(@NonNull AD_UNIT adUnit, @NonNull String instanceId) {
        return initializedAdUnits.contains(adUnit) && !TextUtils.isEmpty(instanceId);
    }
}
