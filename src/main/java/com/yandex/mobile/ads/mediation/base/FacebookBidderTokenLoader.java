/*
 * Fetches the Audience Network bidder token synchronously and reports it to the listener. An empty
 * token or any exception becomes a failure.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.ads.BidderTokenProvider;

/**
 * Gives the Audience Network bidder token that the Facebook adapters send with a bidding request.
 */
public class FacebookBidderTokenLoader {

    public void loadBidderToken(@NonNull Context context,
                                @NonNull MediatedBidderTokenLoadListener listener) {
        try {
            String bidderToken = BidderTokenProvider.getBidderToken(context);
            // TextUtils.isEmpty treats null and an empty string alike, so both give the same
            // failure message.
            if (TextUtils.isEmpty(bidderToken)) {
                listener.onBidderTokenFailedToLoad("Facebook bidder token is empty");
            } else {
                listener.onBidderTokenLoaded(bidderToken);
            }
        } catch (Exception exception) {
            listener.onBidderTokenFailedToLoad(exception.toString());
        }
    }
}
