/*
 * Translates AdColony interstitial callbacks into calls on the mediated interstitial adapter
 * listener. A fill hands the ad to a consumer and then reports the load. A null ad or an unfilled
 * zone instead reports a load failure built by the error factory. Click, close, open and
 * leave-application events map one to one onto the listener, while expiry and in-app purchase
 * events are ignored.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.yandex.mobile.ads.mediation.base.AdColonyErrorFactory

internal class AdColonyInterstitialEventListener(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: AdColonyErrorFactory,
    private val loadedAdConsumer: AdColonyLoadedAdConsumer
) : AdColonyInterstitialListener() {

    override fun onClicked(ad: AdColonyInterstitial?) {
        adapterListener.onInterstitialClicked()
    }

    override fun onClosed(ad: AdColonyInterstitial?) {
        adapterListener.onInterstitialDismissed()
    }

    override fun onExpiring(ad: AdColonyInterstitial?) {}

    override fun onIAPEvent(ad: AdColonyInterstitial?, productId: String?, engagementType: Int) {}

    override fun onLeftApplication(ad: AdColonyInterstitial?) {
        adapterListener.onInterstitialLeftApplication()
    }

    override fun onOpened(ad: AdColonyInterstitial?) {
        adapterListener.onInterstitialShown()
    }

    override fun onRequestFilled(ad: AdColonyInterstitial?) {
        // A fill without an ad object is treated as a failed load, so onInterstitialLoaded is
        // reached here only after the consumer has an ad.
        if (ad != null) {
            // The ad reaches the consumer before onInterstitialLoaded, so it can be shown from there.
            loadedAdConsumer.deliverLoadedAd(ad)
            adapterListener.onInterstitialLoaded()
        } else {
            adapterListener.onInterstitialFailedToLoad(errorFactory.failedToLoadError())
        }
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
        adapterListener.onInterstitialFailedToLoad(errorFactory.noEligibleAdsError())
    }

    /**
     * Receives each non-null filled ad before the listener is told of the load.
     */
    internal interface AdColonyLoadedAdConsumer {

        fun deliverLoadedAd(ad: AdColonyInterstitial)
    }
}
