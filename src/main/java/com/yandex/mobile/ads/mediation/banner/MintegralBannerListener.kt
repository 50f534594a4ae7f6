/*
 * Forwards Mintegral banner callbacks to the mediation adapter listener for one banner view.
 * Clicks, leaving the app, impressions, load success and load failure are reported, while
 * full-screen and close events are ignored.
 */
package com.yandex.mobile.ads.mediation.banner

import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory

internal class MintegralBannerListener(
    private val bannerView: MBBannerView,
    private val adapterListener: MediatedBannerAdapterListener,
    private val errorFactory: MintegralErrorFactory,
) : BannerAdListener {

    override fun closeFullScreen(ids: MBridgeIds?) = Unit
    override fun onCloseBanner(ids: MBridgeIds?) = Unit
    override fun showFullScreen(ids: MBridgeIds?) = Unit

    override fun onClick(ids: MBridgeIds?) {
        adapterListener.onAdClicked()
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
        adapterListener.onAdLeftApplication()
    }

    override fun onLoadFailed(ids: MBridgeIds?, message: String?) {
        // A null failure message is replaced with a fixed text, so the error factory always
        // receives a string.
        adapterListener.onAdFailedToLoad(
            errorFactory.createRequestError(message ?: "Failed to load ad")
        )
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        // The view given at construction is reported as the loaded ad; the ids argument is not
        // used.
        adapterListener.onAdLoaded(bannerView)
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        adapterListener.onAdImpression()
    }
}
