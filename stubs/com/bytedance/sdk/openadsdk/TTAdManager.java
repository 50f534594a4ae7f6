// Stand-in for the Pangle SDK: its version, the bidder token (made from the app id given at init)
// and the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    String appId;

    TTAdManager() {
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    public String getBiddingToken() {
        return "bidding-token:" + appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
