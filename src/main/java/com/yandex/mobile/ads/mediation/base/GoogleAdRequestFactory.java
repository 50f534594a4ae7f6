package com.yandex.mobile.ads.mediation.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Builds the Google Mobile Ads request. When the user has refused consent, it asks for
 * non-personalized ads; unknown consent leaves the request as it is.
 */
public class GoogleAdRequestFactory {

    @NonNull
    public AdRequest createAdRequest(@NonNull GoogleMediationParams params) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (Boolean.FALSE.equals(params.getUserConsent())) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
