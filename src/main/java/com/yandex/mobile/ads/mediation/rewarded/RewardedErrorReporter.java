package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.base.AdmobErrorConverter;

/**
 * Converts Google Mobile Ads errors and plain messages into AdRequestError. Every overload reports
 * through onRewardedAdFailedToLoad.
 */
class RewardedErrorReporter {

    @NonNull
    private final AdmobErrorConverter errorMapper;

    RewardedErrorReporter() {
        this.errorMapper = new AdmobErrorConverter();
    }

    void reportError(@NonNull final String description, @NonNull final MediatedRewardedAdapterListener listener) {
        final AdRequestError error = errorMapper.createError(description);
        listener.onRewardedAdFailedToLoad(error);
    }

    /**
     * Overloads are chosen by static type. LoadAdError and AdError are converted the same way,
     * from the numeric code only.
     */
    void reportError(@NonNull final LoadAdError adError, @NonNull final MediatedRewardedAdapterListener listener) {
        int rawCode = adError.getCode();
        final AdRequestError error = errorMapper.convertErrorCode(rawCode);
        listener.onRewardedAdFailedToLoad(error);
    }

    void reportError(@NonNull final AdError adError, @NonNull final MediatedRewardedAdapterListener listener) {
        int rawCode = adError.getCode();
        final AdRequestError error = errorMapper.convertErrorCode(rawCode);
        listener.onRewardedAdFailedToLoad(error);
    }

}
