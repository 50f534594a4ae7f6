package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.model.MediationData;

/**
 * Reports what the waterfall as a whole comes to back to the caller's controller.
 */
public class MediationReportDataProvider {

    @NonNull
    private final AdController adController;

    public MediationReportDataProvider(@NonNull AdController adController,
                                       @NonNull MediationData mediationData) {
        this.adController = adController;
    }

    void reportAdFailedToLoad(@NonNull AdLoadError error) {
        adController.onAdFailedToLoad(error);
    }

    void reportAdClicked() {
        adController.onAdClicked();
    }
}
