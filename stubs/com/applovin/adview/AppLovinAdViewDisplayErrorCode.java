// Stand-in for the AppLovin SDK: why a banner view failed to display its ad.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
