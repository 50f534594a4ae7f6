// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk.Model;

/**
 * The kinds of error that the delegate's callbacks report.
 */
public final class CBError {

    private CBError() {
    }

    /** Why a full-screen ad failed to load. */
    public enum CBImpressionError { INTERNAL, INTERNET_UNAVAILABLE, NETWORK_FAILURE, NO_AD_FOUND, INVALID_LOCATION }

    /** Why a click could not be recorded. */
    public enum CBClickError { INTERNAL }
}
