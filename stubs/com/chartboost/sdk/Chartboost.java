// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.Privacy.model.GDPR;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's entry point: starts with the app's ids and caches and shows full-screen ads by
 * location, reporting every event to the one delegate.
 */
public final class Chartboost {

    public enum CBMediation { CBMediationOther }

    private static ChartboostDelegate delegate = new ChartboostDelegate() { };
    private static boolean sdkStarted;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    private Chartboost() {
    }

    public static String getSDKVersion() {
        return "8.3.1";
    }

    public static boolean isSdkStarted() {
        return sdkStarted;
    }

    public static void addDataUseConsent(Context context, GDPR consent) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /** Starts only with both ids, then tells the delegate. */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature)) {
            sdkStarted = true;
            delegate.didInitialize();
        }
    }

    public static void setMediation(CBMediation mediation, String sdkVersion, String adapterVersion) {
    }

    /**
     * Ignored here, so only cacheInterstitial or cacheRewardedVideo put an ad in the cache, while
     * the real SDK caches again after a show when auto caching is on.
     */
    public static void setAutoCacheAds(boolean autoCacheAds) {
    }

    public static void cacheInterstitial(String location) {
        if (TextUtils.isEmpty(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_LOCATION);
        } else {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        }
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        // Plays the whole ad at once with nothing shown and removes the location, so a second show
        // needs a new cache.
        if (interstitials.remove(location)) {
            delegate.didDisplayInterstitial(location);
            delegate.didCompleteInterstitial(location);
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (TextUtils.isEmpty(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INVALID_LOCATION);
        } else {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location)) {
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
    }
}
