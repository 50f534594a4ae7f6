/*
 * Wraps one Chartboost location. cacheAd asks the Chartboost SDK to cache an interstitial for that
 * location, and the notify methods forward outcomes to the mediated adapter listener, turning
 * impression errors into adapter errors through the factory. The class does not observe Chartboost
 * itself, so the listener hears only what a caller passes through these methods.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Model.CBError
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

internal class ChartboostInterstitialLoader(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: ChartboostErrorFactory,
    private val location: String
) {

    fun cacheAd() {
        Chartboost.cacheInterstitial(location)
    }

    fun notifyLoaded() {
        adapterListener.onInterstitialLoaded()
    }

    /**
     * A single click is reported both as a click and as leaving the application, in that order.
     */
    fun notifyClickedAndLeftApplication() {
        adapterListener.onInterstitialClicked()
        adapterListener.onInterstitialLeftApplication()
    }

    fun notifyDismissed() {
        adapterListener.onInterstitialDismissed()
    }

    fun notifyShown() {
        adapterListener.onInterstitialShown()
    }

    fun notifyLoadFailed(cbImpressionError: CBError.CBImpressionError) {
        adapterListener.onInterstitialFailedToLoad(
            errorFactory.fromImpressionError(cbImpressionError)
        )
    }
}
