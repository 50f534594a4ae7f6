package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * Hears the outcome of a bidder token request.
 */
public interface MediatedBidderTokenLoadListener {

    void onBidderTokenLoaded(@NonNull String bidderToken);

    void onBidderTokenFailedToLoad(@NonNull String failureReason);
}
