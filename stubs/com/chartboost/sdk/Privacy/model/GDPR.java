// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk.Privacy.model;

/**
 * The user's GDPR consent, handed to the SDK before it starts.
 */
public class GDPR {

    public enum GDPR_CONSENT { NON_BEHAVIORAL, BEHAVIORAL }

    private final GDPR_CONSENT consent;

    public GDPR(GDPR_CONSENT consent) {
        this.consent = consent;
    }
}
