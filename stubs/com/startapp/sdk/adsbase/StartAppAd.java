// Stand-in for the StartApp SDK: only what this project calls.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.text.TextUtils;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

/**
 * A full-screen ad. A load after the SDK was started with its ids succeeds and keeps the preferences
 * it was given; a show of a loaded ad reports it displayed, the video completed for a rewarded
 * video, then hidden.
 */
public class StartAppAd extends Ad {

    public enum AdMode {
        AUTOMATIC,
        REWARDED_VIDEO
    }

    private AdMode adMode;
    private AdPreferences adPreferences;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean loadAd(AdMode adMode, AdPreferences adPreferences, AdEventListener listener) {
        this.adMode = adMode;
        this.adPreferences = adPreferences;
        ready = !TextUtils.isEmpty(StartAppSDK.accountId) && !TextUtils.isEmpty(StartAppSDK.appId);
        if (ready) {
            listener.onReceiveAd(this);
        } else {
            errorMessage = "SDK not initialized";
            listener.onFailedToReceiveAd(this);
        }
        return ready;
    }

    public AdPreferences getAdPreferences() {
        return adPreferences;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        listener.adDisplayed(this);
        if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        listener.adHidden(this);
        return true;
    }
}
