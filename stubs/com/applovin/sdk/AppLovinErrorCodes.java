// Stand-in for the AppLovin SDK: its load error codes.
package com.applovin.sdk;

public class AppLovinErrorCodes {

    public static final int NO_FILL = 204;
}
