// Stand-in for the Google Mobile Ads SDK: only what this project calls.
package com.google.ads.mediation.admob;

/** Names the SDK's own ads in AdRequest.Builder.addNetworkExtrasBundle. */
public class AdMobAdapter {
}
