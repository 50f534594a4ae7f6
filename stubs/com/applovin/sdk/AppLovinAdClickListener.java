// Stand-in for the AppLovin SDK: hears an ad's clicks.
package com.applovin.sdk;

public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
