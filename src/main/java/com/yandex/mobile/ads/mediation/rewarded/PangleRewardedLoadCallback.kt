/*
 * Runs once the Pangle SDK initializer reports back. On success it builds an AdSlot from codeId
 * and bid and requests a rewarded video with loadCallback as its listener. On failure it reports a
 * load error mapped from the init error.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.yandex.mobile.ads.mediation.base.PangleSdkInitializer

internal class PangleRewardedLoadCallback(
    private val context: Context,
    private val codeId: String,
    private val bid: String,
    private val loadCallback: PangleRewardedAdListener,
    private val listener: MediatedRewardedAdapterListener,
    private val adapter: PangleRewardedAdapter
) : PangleSdkInitializer.PangleInitCallback {

    override fun onInitSuccess() {
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .withBid(bid)
            .build()
        adNativeLoader.loadRewardVideoAd(adSlot, loadCallback)
    }

    override fun onError(code: Int, message: String) {
        // The error factory is taken from the adapter, not from loadCallback.
        listener.onRewardedAdFailedToLoad(adapter.errorFactory.toAdRequestError(code, message))
    }
}
