/*
 * Routes Chartboost's single global delegate callbacks to per-location adapter objects for the
 * banner, interstitial and rewarded formats. Each format keeps its own location-to-delegate map,
 * and a registration holds its location until the delegate is unregistered. Callbacks look up
 * their location and are dropped when nothing is registered there. Caching starts at registration
 * if the SDK has already started, and otherwise for every registered delegate in didInitialize, so
 * both orders lead to a cache request. The maps are plain HashMaps with no synchronization.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError
import com.yandex.mobile.ads.mediation.banner.ChartboostBannerAdListener
import com.yandex.mobile.ads.mediation.interstitial.ChartboostInterstitialLoader
import com.yandex.mobile.ads.mediation.rewarded.ChartboostRewardedListener

/**
 * Centralized delegate dispatcher for Chartboost SDK callbacks.
 *
 * This singleton object maintains per-location delegate mappings for different ad formats.
 */
internal object ChartboostDelegateDispatcher : ChartboostDelegate() {

    /**
     * Holds at most one delegate per location. A register call for a location already present
     * returns false and keeps the existing delegate.
     */
    private val bannerDelegates = HashMap<String, ChartboostBannerAdListener>()
    private val interstitialDelegates = HashMap<String, ChartboostInterstitialLoader>()
    private val rewardedDelegates = HashMap<String, ChartboostRewardedListener>()

    // Banner delegates
    fun registerBannerDelegate(location: String, delegate: ChartboostBannerAdListener): Boolean {
        // True only when the location is free; an existing entry is never replaced. For example,
        // registering a for "main" returns true, then registering b for "main" returns false, and
        // b gets no callbacks until a is unregistered.
        val isRegistered = !bannerDelegates.containsKey(location)
        if (isRegistered) {
            bannerDelegates[location] = delegate
            // Before the SDK has started, caching is deferred to didInitialize.
            if (Chartboost.isSdkStarted()) {
                delegate.cacheBanner()
            }
        }
        return isRegistered
    }

    fun unregisterBannerDelegate(delegate: ChartboostBannerAdListener) {
        // Removes by value, so every location mapped to this delegate is freed. A delegate that
        // was never registered leaves the map unchanged.
        bannerDelegates.entries.removeAll { it.value == delegate }
    }

    // Interstitial delegates
    fun registerInterstitialDelegate(location: String, delegate: ChartboostInterstitialLoader): Boolean {
        // Follows the same first-come rule as banner registration, but starts caching with
        // cacheAd.
        val isRegistered = !interstitialDelegates.containsKey(location)
        if (isRegistered) {
            interstitialDelegates[location] = delegate
            if (Chartboost.isSdkStarted()) {
                delegate.cacheAd()
            }
        }
        return isRegistered
    }

    fun unregisterInterstitialDelegate(delegate: ChartboostInterstitialLoader) {
        interstitialDelegates.entries.removeAll { it.value == delegate }
    }

    // Rewarded delegates
    fun registerRewardedDelegate(location: String, delegate: ChartboostRewardedListener): Boolean {
        // Follows the same first-come rule, with the rewarded map kept separate, so one location
        // can hold a delegate in each format at once.
        val isRegistered = !rewardedDelegates.containsKey(location)
        if (isRegistered) {
            rewardedDelegates[location] = delegate
            if (Chartboost.isSdkStarted()) {
                delegate.cacheAd()
            }
        }
        return isRegistered
    }

    fun unregisterRewardedDelegate(delegate: ChartboostRewardedListener) {
        rewardedDelegates.entries.removeAll { it.value == delegate }
    }

    // Chartboost SDK initialization
    override fun didInitialize() {
        // Starts caching for delegates registered before the SDK started, whose registration
        // skipped that step.
        bannerDelegates.values.forEach { it.cacheBanner() }
        interstitialDelegates.values.forEach { it.cacheAd() }
        rewardedDelegates.values.forEach { it.cacheAd() }
    }

    // Interstitial callbacks
    override fun shouldRequestInterstitial(location: String) = true

    override fun shouldDisplayInterstitial(location: String) = true

    override fun didCacheInterstitial(location: String) {
        // Events for a location with no registered delegate are silently dropped.
        interstitialDelegates[location]?.notifyLoaded()
    }

    override fun willDisplayInterstitial(location: String) = Unit

    override fun didDisplayInterstitial(location: String) {
        interstitialDelegates[location]?.notifyShown()
    }

    override fun didFailToLoadInterstitial(location: String, error: CBError.CBImpressionError) {
        interstitialDelegates[location]?.notifyLoadFailed(error)
    }

    override fun didDismissInterstitial(location: String) {
        // The delegate is told of dismissal here only, since didCloseInterstitial does nothing.
        interstitialDelegates[location]?.notifyDismissed()
    }

    override fun didCloseInterstitial(location: String) = Unit

    override fun didClickInterstitial(location: String) {
        // A click is passed on as one call that covers both the click and leaving the app.
        interstitialDelegates[location]?.notifyClickedAndLeftApplication()
    }

    override fun didCompleteInterstitial(location: String) = Unit

    // Rewarded video callbacks
    override fun shouldDisplayRewardedVideo(location: String) = true

    override fun didCacheRewardedVideo(location: String) {
        rewardedDelegates[location]?.didCacheRewardedVideo()
    }

    override fun willDisplayVideo(location: String) = Unit

    override fun didDisplayRewardedVideo(location: String) {
        rewardedDelegates[location]?.didDisplayRewardedVideo()
    }

    override fun didFailToLoadRewardedVideo(location: String, error: CBError.CBImpressionError) {
        rewardedDelegates[location]?.didFailToLoadRewardedVideo(error)
    }

    override fun didDismissRewardedVideo(location: String) {
        // Dismissal, not close, drives the delegate's didCloseRewardedVideo; the close callback
        // below does nothing.
        rewardedDelegates[location]?.didCloseRewardedVideo()
    }

    override fun didCloseRewardedVideo(location: String) = Unit

    override fun didClickRewardedVideo(location: String) {
        rewardedDelegates[location]?.didClick()
    }

    override fun didCompleteRewardedVideo(location: String, reward: Int) {
        // The reward amount is not passed on, so the delegate learns only that playback completed.
        rewardedDelegates[location]?.didCompleteRewardedVideo()
    }

    // In-play callbacks
    override fun didCacheInPlay(location: String) = Unit

    override fun didFailToLoadInPlay(location: String, error: CBError.CBImpressionError?) = Unit

    // More Chartboost Apps callbacks
    override fun shouldRequestMoreApps(location: String) = false

    override fun shouldDisplayMoreApps(location: String) = false

    override fun didCacheMoreApps(location: String) = Unit

    override fun didDisplayMoreApps(location: String) = Unit

    override fun didFailToLoadMoreApps(location: String, error: CBError.CBImpressionError?) = Unit

    override fun didDismissMoreApps(location: String) = Unit

    override fun didCloseMoreApps(location: String) = Unit

    override fun didClickMoreApps(location: String) = Unit

    override fun didFailToRecordClick(location: String?, error: CBError.CBClickError?) = Unit
}
