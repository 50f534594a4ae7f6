// Stand-in for the Google Mobile Ads SDK: only what this project calls.
package com.google.android.gms.ads;

/** An error with the SDK's numeric code. */
public class AdError {

    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
