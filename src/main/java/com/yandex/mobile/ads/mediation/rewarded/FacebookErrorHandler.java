/*
 * Wraps a failure, given either as a plain description or as a Facebook AdError, into a mediation
 * error through one FacebookErrorMapper, then hands it to the listener's load-failure callback.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdError;
import com.yandex.mobile.ads.mediation.base.FacebookErrorMapper;

class FacebookErrorHandler {

    @NonNull private final FacebookErrorMapper errorMapper = new FacebookErrorMapper();

    void reportLoadFailure(@NonNull String description, @NonNull MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(errorMapper.createError(description));
    }

    /**
     * adError may be null, and the mapper receives it as given.
     */
    void reportLoadFailure(@Nullable AdError adError, @NonNull MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(errorMapper.mapError(adError));
    }

}
