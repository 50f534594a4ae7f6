/*
 * Bridges Vungle banner load and play callbacks to a mediated banner adapter listener. When a load
 * finishes, onAdLoad gets the banner for the requested size, hands it to the AdViewConsumer and
 * then reports it as loaded. SDK errors are mapped through the error factory into load failures.
 * Click, leave-application and view events are forwarded directly, and the other play callbacks
 * are ignored. The same instance is passed as the play callback to Banners.getBanner, so it also
 * receives the play events for the banner it builds.
 */
package com.yandex.mobile.ads.mediation.banner

import com.vungle.warren.AdConfig
import com.vungle.warren.Banners
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.base.VungleErrorFactory

internal class VungleBannerAdListener(
    private val bannerListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val errorFactory: VungleErrorFactory,
    private val adViewConsumer: AdViewConsumer,
    private val requestedSize: AdConfig.AdSize
) : LoadAdCallback, PlayAdCallback {

    override fun onAdClick(id: String) = bannerListener.onAdClicked()
    override fun onAdLeftApplication(id: String) = bannerListener.onAdLeftApplication()

    override fun onAdLoad(id: String) {
        // canPlayAd is checked for the same size first. When it returns false, no banner is
        // requested and a generic load error is reported.
        val banner = if (Banners.canPlayAd(id, requestedSize)) {
            Banners.getBanner(id, requestedSize, this)
        } else {
            null
        }

        if (banner != null) {
            // The consumer gets the view before onAdLoaded fires, so it already holds the banner
            // when the listener is notified.
            adViewConsumer.consumeBanner(banner)
            bannerListener.onAdLoaded(banner)
        } else {
            bannerListener.onAdFailedToLoad(errorFactory.createLoadFailedError())
        }
    }

    override fun onAdViewed(id: String) = bannerListener.onAdImpression()

    /**
     * Every SDK error is reported as a load failure, including errors that arrive with a null id.
     */
    override fun onError(id: String?, exception: VungleException) {
        bannerListener.onAdFailedToLoad(errorFactory.mapVungleException(exception))
    }

    // Callbacks that need no handling

    override fun creativeId(id: String?) = Unit

    override fun onAdEnd(id: String) = Unit

    override fun onAdEnd(id: String, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) = Unit

    override fun onAdRewarded(id: String) = Unit

    override fun onAdStart(id: String) = Unit

    /**
     * Receives the VungleBanner built in onAdLoad, before the load is reported.
     */
    interface AdViewConsumer {
        fun consumeBanner(banner: VungleBanner)
    }
}
