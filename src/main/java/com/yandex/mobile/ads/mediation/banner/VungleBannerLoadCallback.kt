/*
 * Continues a Vungle banner request after SDK initialization. On success it starts loading the
 * placement at the given size with the supplied load listener. On failure it reports the mapped
 * exception to the adapter listener and does not load.
 */
package com.yandex.mobile.ads.mediation.banner

import com.vungle.warren.AdConfig.AdSize
import com.vungle.warren.Banners
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.VungleInitializer

internal class VungleBannerLoadCallback(
    private val placementId: String,
    private val adSize: AdSize,
    private val loadListener: VungleBannerAdListener,
    private val adapterListener: MediatedBannerAdapterListener,
    private val adapter: VungleBannerAdapter,
) : VungleInitializer.VungleInitCallback {

    override fun onSuccess() {
        Banners.loadBanner(placementId, adSize, loadListener)
    }

    override fun onError(error: Exception) {
        adapterListener.onAdFailedToLoad(
            adapter.errorFactory.mapException(error)
        )
    }
}
