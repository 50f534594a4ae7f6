/*
 * Starts a Vungle load for the placement once the Vungle initializer reports success, and the
 * load/play callback receives the result. An initialisation exception is mapped by the adapter's
 * error factory and reported as a load failure.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.base.VungleInitializer

internal class VungleInterstitialLoader(
    val placementId: String,
    val callback: VungleLoadPlayCallback,
    val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    val adapter: VungleInterstitialAdapter
) : VungleInitializer.VungleInitCallback {

    override fun onSuccess() {
        Vungle.loadAd(placementId, callback)
    }

    override fun onError(exception: Exception) {
        adapterListener.onInterstitialFailedToLoad(adapter.errorFactory.mapException(exception))
    }
}
