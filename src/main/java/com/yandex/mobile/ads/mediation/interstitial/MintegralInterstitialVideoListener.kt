/*
 * Adapts Mintegral interstitial video callbacks to the mediated adapter listener. A load is
 * reported only from onVideoLoadSuccess, and onLoadSuccess is ignored. A show reports both shown
 * and impression, and a click reports both click and left-application. A video load failure
 * becomes a request error.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory

internal class MintegralInterstitialVideoListener(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: MintegralErrorFactory
) : InterstitialVideoListener {

    override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
        adapterListener.onInterstitialDismissed()
    }

    override fun onAdShow(ids: MBridgeIds?) {
        adapterListener.onInterstitialShown()
        adapterListener.onAdImpression()
    }

    override fun onAdCloseWithIVReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {}

    override fun onEndcardShow(ids: MBridgeIds?) {}

    override fun onLoadSuccess(ids: MBridgeIds?) {}

    /**
     * Show failures are not forwarded, so the listener gets no callback when display fails.
     */
    override fun onShowFail(ids: MBridgeIds?, message: String?) {}

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        adapterListener.onInterstitialClicked()
        adapterListener.onInterstitialLeftApplication()
    }

    override fun onVideoComplete(ids: MBridgeIds?) {}

    override fun onVideoLoadFail(ids: MBridgeIds?, message: String?) {
        // A null message falls back to a fixed text, so the factory never receives null.
        adapterListener.onInterstitialFailedToLoad(
            errorFactory.createRequestError(message ?: "Failed to load ad")
        )
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        adapterListener.onInterstitialLoaded()
    }
}
