/*
 * Fetches a Mintegral bidder token synchronously and reports either the token or the exception
 * text to the listener.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidManager

internal class MintegralBidderTokenLoader {

    fun loadBidderToken(
        context: Context,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // If the listener's success callback throws, that exception is also caught and reported as
        // a failure.
        runCatching {
            listener.onBidderTokenLoaded(BidManager.getBuyerUid(context))
        }.onFailure { exception ->
            listener.onBidderTokenFailedToLoad("Failed to load bidder token: $exception")
        }
    }
}
