// Stand-in for the StartApp SDK: only what this project calls.
package com.startapp.sdk.adsbase;

/** An ad, with the message of its last failure. */
public abstract class Ad {

    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
