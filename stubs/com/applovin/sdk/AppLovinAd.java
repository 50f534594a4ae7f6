// Stand-in for the AppLovin SDK: a loaded ad of one zone.
package com.applovin.sdk;

public interface AppLovinAd {

    String getZoneId();
}
