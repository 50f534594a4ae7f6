// Stand-in for the Google Mobile Ads SDK: only what this project calls.
package com.google.android.gms.ads;

/** Hears a full-screen ad's show events. */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
