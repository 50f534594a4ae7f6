// Stand-in for the StartApp SDK: only what this project calls.
package com.startapp.sdk.adsbase;

/** Hears a video ad play to its end. */
public interface VideoListener {

    void onVideoCompleted();
}
