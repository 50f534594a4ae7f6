// Stand-in for the Mintegral SDK: the bidder token, made from the app's package name.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidManager {

    public static String getBuyerUid(Context context) {
        return "buyer-uid:" + context.getPackageName();
    }
}
