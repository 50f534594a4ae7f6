/*
 * Turns Google Mobile Ads errors or plain descriptions into mediation errors and reports each one
 * as a load failure. A string goes through createError. LoadAdError and AdError both use only
 * their numeric code.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.mediation.base.AdmobErrorConverter;

class RewardedErrorReporter {

    @NonNull
    private final AdmobErrorConverter errorMapper;

    RewardedErrorReporter() {
        this.errorMapper = new AdmobErrorConverter();
    }

    void reportError(@NonNull final String description, @NonNull final MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(errorMapper.createError(description));
    }

    void reportError(@NonNull final LoadAdError adError, @NonNull final MediatedRewardedAdapterListener listener) {
        // Only the code is read; the message and domain of the error are dropped.
        listener.onRewardedAdFailedToLoad(errorMapper.convertErrorCode(adError.getCode()));
    }

    void reportError(@NonNull final AdError adError, @NonNull final MediatedRewardedAdapterListener listener) {
        // Show errors also come through here, so they reach the listener as load failures.
        listener.onRewardedAdFailedToLoad(errorMapper.convertErrorCode(adError.getCode()));
    }

}
