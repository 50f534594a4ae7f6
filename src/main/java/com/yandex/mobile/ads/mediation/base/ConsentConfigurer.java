/*
 * Passes the consent flag from the initialization parameters to the IronSource SDK, and only when
 * one was supplied; a missing flag leaves the SDK's setting untouched.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.IronSource;

public class ConsentConfigurer {

    public void applyConsent(@NonNull InitializationParams params) {
        Boolean consent = params.getUserConsent();
        if (consent !=  null) {
            IronSource.setConsent(consent);
        }
    }

}
