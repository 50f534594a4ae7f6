/*
 * Acts as both the load listener and the interaction listener for Pangle rewarded video,
 * forwarding to one MediatedRewardedAdapterListener. A loaded ad goes to loadedAdConsumer before
 * the load is reported, and a null ad becomes a load error. Rewards are forwarded only when the
 * SDK verifies them, and cache, completion, video-error and skip callbacks do nothing.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.yandex.mobile.ads.mediation.base.PangleErrorFactory

internal class PangleRewardedAdListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: PangleErrorFactory,
    private val loadedAdConsumer: PangleLoadedAdConsumer,
) : TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {

    override fun onError(code: Int, message: String) {
        // The SDK's code and message carry over into the request error.
        adapterListener.onRewardedAdFailedToLoad(errorFactory.toAdRequestError(code, message))
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        if (ad != null) {
            loadedAdConsumer.accept(ad)
            adapterListener.onRewardedAdLoaded()
        } else {
            adapterListener.onRewardedAdFailedToLoad(errorFactory.createLoadError())
        }
    }

    override fun onRewardVideoCached() {
        // TTAdNative.RewardVideoAdListener.onRewardVideoCached
    }

    override fun onAdShow() {
        adapterListener.onRewardedAdShown()
    }

    override fun onAdVideoBarClick() {
        adapterListener.onRewardedAdClicked()
        // A click on the video bar is reported both as a click and as leaving the app.
        adapterListener.onRewardedAdLeftApplication()
    }

    override fun onAdClose() {
        adapterListener.onRewardedAdDismissed()
    }

    override fun onVideoComplete() {
        // RewardAdInteractionListener.onVideoComplete
    }

    override fun onVideoError() {
        // RewardAdInteractionListener.onVideoError
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
        code: Int,
        errorMsg: String
    ) {
        // code and errorMsg are unused. A verified reward passes its amount and name through, and
        // an unverified one reports nothing.
        if (rewardVerify) {
            adapterListener.onRewarded(MediatedReward(rewardAmount, rewardName))
        }
    }

    override fun onSkippedVideo() {
        // RewardAdInteractionListener.onSkippedVideo
    }

    fun interface PangleLoadedAdConsumer {
        fun accept(ad: TTRewardVideoAd)
    }
}
