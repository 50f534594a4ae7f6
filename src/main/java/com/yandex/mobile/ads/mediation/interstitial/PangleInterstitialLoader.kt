/*
 * Runs the Pangle interstitial load once SDK initialisation finishes, acting as the initializer's
 * callback. On success it builds an ad slot from the code id and bid and passes the full-screen
 * listener to receive the load result. An init error is reported as a load failure using the
 * adapter's error factory.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.yandex.mobile.ads.mediation.base.PangleSdkInitializer

internal class PangleInterstitialLoader(
    val context: Context,
    val codeId: String,
    val bid: String,
    val callback: PangleFullScreenVideoListener,
    val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    val adapter: PangleInterstitialAdapter
) : PangleSdkInitializer.PangleInitCallback {

    override fun onInitSuccess() {
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .withBid(bid)
                .build(),
            callback
        )
    }

    override fun onError(code: Int, message: String) {
        adapterListener.onInterstitialFailedToLoad(
            adapter.errorFactory.toAdRequestError(code, message)
        )
    }
}
