// Stand-in for the Facebook Audience Network SDK: only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/**
 * Gives the token that a bidding request carries.
 */
public class BidderTokenProvider {

    public static String getBidderToken(Context context) {
        return "facebook-token-" + context.getPackageName();
    }
}
