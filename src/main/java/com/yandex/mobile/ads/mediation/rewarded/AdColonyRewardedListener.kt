/*
 * Translates AdColony SDK callbacks for both the interstitial lifecycle and rewards into calls on
 * one MediatedRewardedAdapterListener. A filled request hands the interstitial to loadedAdConsumer
 * before the load is reported. Expiry and in-app purchase events are dropped.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.adcolony.sdk.AdColonyZone
import com.yandex.mobile.ads.mediation.base.AdColonyErrorFactory

internal class AdColonyRewardedListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: AdColonyErrorFactory,
    private val loadedAdConsumer: AdColonyLoadedAdConsumer,
) : AdColonyInterstitialListener(), AdColonyRewardListener {

    override fun onOpened(interstitial: AdColonyInterstitial?) {
        adapterListener.onRewardedAdShown()
    }

    override fun onExpiring(interstitial: AdColonyInterstitial?) {
    }

    override fun onLeftApplication(interstitial: AdColonyInterstitial?) {
        adapterListener.onRewardedAdLeftApplication()
    }

    override fun onClicked(interstitial: AdColonyInterstitial?) {
        adapterListener.onRewardedAdClicked()
    }

    override fun onClosed(interstitial: AdColonyInterstitial?) {
        adapterListener.onRewardedAdDismissed()
    }

    override fun onRequestFilled(interstitial: AdColonyInterstitial?) {
        // A fill with a null interstitial counts as a load failure, because there would be no ad
        // to keep or show.
        if (interstitial != null) {
            // The consumer runs before onRewardedAdLoaded, so a caller that shows the ad as soon
            // as it hears of the load already has the interstitial stored.
            loadedAdConsumer.accept(interstitial)
            adapterListener.onRewardedAdLoaded()
        } else {
            adapterListener.onRewardedAdFailedToLoad(errorFactory.failedToLoadError())
        }
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
        adapterListener.onRewardedAdFailedToLoad(errorFactory.noEligibleAdsError())
    }

    override fun onIAPEvent(interstitial: AdColonyInterstitial?, productId: String?, engagementType: Int) {
    }

    override fun onReward(reward: AdColonyReward) {
        // The SDK's amount and name pass straight into a MediatedReward, unlike the listeners here
        // that report a null reward.
        adapterListener.onRewarded(MediatedReward(reward.rewardAmount, reward.rewardName))
    }

    fun interface AdColonyLoadedAdConsumer {

        fun accept(ad: AdColonyInterstitial)
    }
}
