/*
 * Acts as both the Pangle full-screen video load listener and its interaction listener, relaying
 * both to the mediated adapter listener. On load the ad goes to the consumer first, and only then
 * is the load reported, so the consumer holds the ad before onInterstitialLoaded runs. Load errors
 * become request errors through the factory. Caching, skip and completion events are ignored.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.yandex.mobile.ads.mediation.base.PangleErrorFactory

internal class PangleFullScreenVideoListener(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: PangleErrorFactory,
    private val loadedAdConsumer: PangleLoadedAdConsumer
) : TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun onAdClose() {
        adapterListener.onInterstitialDismissed()
    }

    override fun onAdShow() {
        adapterListener.onInterstitialShown()
    }

    /**
     * A tap on the video bar is reported as a click followed by leaving the application.
     */
    override fun onAdVideoBarClick() {
        adapterListener.onInterstitialClicked()
        adapterListener.onInterstitialLeftApplication()
    }

    override fun onError(code: Int, message: String) {
        adapterListener.onInterstitialFailedToLoad(errorFactory.toAdRequestError(code, message))
    }

    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        if (ttFullScreenVideoAd != null) {
            loadedAdConsumer.deliverLoadedAd(ttFullScreenVideoAd)
            adapterListener.onInterstitialLoaded()
        } else {
            adapterListener.onInterstitialFailedToLoad(errorFactory.createLoadError())
        }
    }

    override fun onFullScreenVideoCached() {
        // don't do anything here
    }

    override fun onSkippedVideo() {
        // don't do anything here
    }

    override fun onVideoComplete() {
        // don't do anything here
    }

    interface PangleLoadedAdConsumer {

        fun deliverLoadedAd(ad: TTFullScreenVideoAd)
    }
}
