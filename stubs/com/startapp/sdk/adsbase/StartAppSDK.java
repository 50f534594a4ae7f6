// Stand-in for the StartApp SDK: only what this project calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

/** Starts the SDK for one account and app, and keeps the user's consent. */
public class StartAppSDK {

    static String accountId;
    static String appId;
    static Boolean userConsent;

    public static void init(Context context, String accountId, String appId) {
        StartAppSDK.accountId = accountId;
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, boolean consent) {
        userConsent = consent;
    }

    public static String getVersion() {
        return "4.10.0";
    }
}
