/*
 * Acts as both the load and the play callback for Vungle, forwarding to a
 * MediatedRewardedAdapterListener. A load counts only if Vungle.canPlayAd then confirms that the
 * placement can play. Dismissal comes from the one-argument onAdEnd, while the three-argument
 * overload and creativeId are ignored.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory

internal class VungleRewardedAdListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: VungleErrorFactory
) : LoadAdCallback, PlayAdCallback {

    override fun onAdLoad(id: String) {
        // Example: onAdLoad fires but canPlayAd(id) returns false, so the adapter receives
        // createLoadFailedError instead of a load.
        if (Vungle.canPlayAd(id)) {
            adapterListener.onRewardedAdLoaded()
        } else {
            adapterListener.onRewardedAdFailedToLoad(errorFactory.createLoadFailedError())
        }
    }

    override fun onError(id: String, exception: VungleException) {
        adapterListener.onRewardedAdFailedToLoad(errorFactory.mapVungleException(exception))
    }

    override fun onAdClick(id: String?) {
        adapterListener.onRewardedAdClicked()
    }

    override fun onAdStart(id: String?) {
        adapterListener.onRewardedAdShown()
    }

    override fun onAdEnd(id: String?, completed: Boolean, isCTAClicked: Boolean) {
    }

    override fun onAdEnd(id: String?) {
        adapterListener.onRewardedAdDismissed()
    }

    override fun onAdRewarded(id: String?) {
        // Vungle rewards carry no amount or name, so the reward is null.
        adapterListener.onRewarded(null)
    }

    override fun onAdLeftApplication(id: String?) {
        adapterListener.onRewardedAdLeftApplication()
    }

    override fun creativeId(creativeId: String?) {
    }

    override fun onAdViewed(id: String?) {
        // The impression comes from onAdViewed, separately from onAdStart, which marks the ad as
        // shown.
        adapterListener.onAdImpression()
    }
}
