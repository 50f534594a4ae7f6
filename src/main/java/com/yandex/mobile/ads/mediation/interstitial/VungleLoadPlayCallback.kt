/*
 * Acts as both the Vungle load callback and play callback for an interstitial, relaying outcomes
 * to the mediated adapter listener. A load is confirmed only if Vungle reports the placement as
 * playable. Play events map start to shown, viewed to impression and end to dismissed, along with
 * click and leave-application. Reward, creative id and the three-argument end callback are
 * ignored.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory

internal class VungleLoadPlayCallback(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: VungleErrorFactory
) : LoadAdCallback, PlayAdCallback {

    override fun onAdLoad(id: String) {
        // A load callback alone is not enough: if the placement cannot be played at this point,
        // the load is reported as failed.
        if (Vungle.canPlayAd(id)) {
            adapterListener.onInterstitialLoaded()
        } else {
            adapterListener.onInterstitialFailedToLoad(errorFactory.createLoadFailedError())
        }
    }

    override fun onError(id: String, exception: VungleException) {
        adapterListener.onInterstitialFailedToLoad(errorFactory.mapVungleException(exception))
    }

    override fun onAdEnd(placementId: String?) {
        adapterListener.onInterstitialDismissed()
    }

    override fun onAdStart(placementId: String?) {
        adapterListener.onInterstitialShown()
    }

    override fun onAdViewed(placementId: String?) {
        adapterListener.onAdImpression()
    }

    /**
     * Dismissal is reported from the one-argument onAdEnd, so this overload adds nothing.
     */
    override fun onAdEnd(placementId: String?, completed: Boolean, isCTAClicked: Boolean) {
        // don't do anything here
    }

    override fun onAdRewarded(placementId: String?) {
        // don't do anything here
    }

    override fun onAdLeftApplication(placementId: String?) {
        adapterListener.onInterstitialLeftApplication()
    }

    override fun onAdClick(placementId: String?) {
        adapterListener.onInterstitialClicked()
    }

    override fun creativeId(creativeId: String?) {
        // don't do anything here
    }
}
