/*
 * Starts a Vungle load for placementId once the initializer succeeds, and the rewarded listener
 * receives the load results. An init failure is reported as a load failure through the adapter's
 * error factory.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.base.VungleInitializer

internal class VungleRewardedLoadCallback(
    private val placementId: String,
    private val playCallback: VungleRewardedAdListener,
    private val listener: MediatedRewardedAdapterListener,
    private val adapter: VungleRewardedAdapter
) : VungleInitializer.VungleInitCallback {

    override fun onSuccess() {
        Vungle.loadAd(placementId, playCallback)
    }

    override fun onError(exception: Exception) {
        listener.onRewardedAdFailedToLoad(adapter.errorFactory.mapException(exception))
    }
}
