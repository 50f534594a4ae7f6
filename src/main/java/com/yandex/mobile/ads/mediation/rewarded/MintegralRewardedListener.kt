/*
 * Bridges the Mintegral RewardVideoListener to a MediatedRewardedAdapterListener. A load counts as
 * done only on onVideoLoadSuccess, not onLoadSuccess. Show failures, video completion and end
 * cards are ignored, and whether a reward is due is decided on close from the RewardInfo.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory

internal class MintegralRewardedListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: MintegralErrorFactory
) : RewardVideoListener {

    override fun onVideoLoadSuccess(units: MBridgeIds?) {
        adapterListener.onRewardedAdLoaded()
    }

    override fun onLoadSuccess(units: MBridgeIds?) {
    }

    override fun onVideoLoadFail(units: MBridgeIds?, error: String?) {
        // A null SDK message falls back to a fixed text, so the request error always carries one.
        val message = error ?: "Failed to load ad"
        adapterListener.onRewardedAdFailedToLoad(errorFactory.createRequestError(message))
    }

    override fun onAdShow(units: MBridgeIds?) {
        adapterListener.onRewardedAdShown()
        // Showing also counts as the impression, and no other callback here reports one.
        adapterListener.onAdImpression()
    }

    override fun onShowFail(units: MBridgeIds?, message: String?) {
    }

    override fun onVideoAdClicked(units: MBridgeIds?) {
        adapterListener.onRewardedAdClicked()
        adapterListener.onRewardedAdLeftApplication()
    }

    override fun onVideoComplete(units: MBridgeIds?) {
    }

    override fun onEndcardShow(units: MBridgeIds?) {
    }

    override fun onAdClose(units: MBridgeIds?, rewardInfo: RewardInfo?) {
        // Only a complete view earns a reward; a null RewardInfo or an incomplete view skips
        // onRewarded. Example: amount "10" and name "coins" give MediatedReward(10, "coins"),
        // while amount "ten" gives a null reward that is still reported.
        rewardInfo
            ?.takeIf { it.isCompleteView }
            ?.let {
                // The reward is reported even when its amount or name can't be read
                val reward = it.rewardAmount.toIntOrNull()?.let { amount ->
                    it.rewardName?.let { name -> MediatedReward(amount, name) }
                }
                adapterListener.onRewarded(reward)
            }

        // Dismissal is always reported, and it comes after any reward.
        adapterListener.onRewardedAdDismissed()
    }
}
