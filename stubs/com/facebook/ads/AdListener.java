// Stand-in for the Facebook Audience Network SDK: only the members this project calls.
package com.facebook.ads;

/**
 * Hears an ad's load result and its events.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
