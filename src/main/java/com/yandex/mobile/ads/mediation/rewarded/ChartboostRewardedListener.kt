/*
 * Forwards rewarded-video events for one location to a MediatedRewardedAdapterListener. It
 * implements no SDK interface, so something else must call its did… methods, and cacheAd starts a
 * load for the stored location.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Model.CBError
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

internal class ChartboostRewardedListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: ChartboostErrorFactory,
    private val location: String,
) {

    fun cacheAd() {
        Chartboost.cacheRewardedVideo(location)
    }

    fun didCompleteRewardedVideo() {
        // Completion gives no amount or name, so the reward is reported as null.
        adapterListener.onRewarded(null)
    }

    fun didCacheRewardedVideo() {
        adapterListener.onRewardedAdLoaded()
    }

    fun didClick() {
        // A click is reported first as a click, then as leaving the app.
        adapterListener.onRewardedAdClicked()
        adapterListener.onRewardedAdLeftApplication()
    }

    fun didCloseRewardedVideo() {
        adapterListener.onRewardedAdDismissed()
    }

    fun didDisplayRewardedVideo() {
        adapterListener.onRewardedAdShown()
    }

    fun didFailToLoadRewardedVideo(error: CBError.CBImpressionError) {
        adapterListener.onRewardedAdFailedToLoad(errorFactory.fromImpressionError(error))
    }
}
