// Stand-in for the Google Mobile Ads SDK: only what this project calls.
package com.google.android.gms.ads;

/** The error of a failed load. */
public class LoadAdError extends AdError {

    public LoadAdError(int code) {
        super(code);
    }
}
