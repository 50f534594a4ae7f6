/*
 * Reports a finished Start.io video as a reward, with a null reward value, to the rewarded
 * mediation listener.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.startapp.sdk.adsbase.VideoListener;

class StartAppVideoListener implements VideoListener {

    @NonNull private final MediatedRewardedAdapterListener listener;

    StartAppVideoListener(@NonNull MediatedRewardedAdapterListener listener) {
        this.listener = listener;
    }

    //region StartApp video listener
    @Override
    public void onVideoCompleted() {
        listener.onRewarded(null);
    }
    //endregion

}
