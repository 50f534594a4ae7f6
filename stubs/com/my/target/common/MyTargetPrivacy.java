// A stand-in for the myTarget SDK, written from this project's calls.
package com.my.target.common;

/**
 * Holds the user's consent for the SDK's requests.
 */
public final class MyTargetPrivacy {

    private static Boolean userConsent;

    private MyTargetPrivacy() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }
}
