// Stand-in for the AppLovin SDK: the settings of an SDK instance.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    public AppLovinSdkSettings(Context context) {
    }
}
