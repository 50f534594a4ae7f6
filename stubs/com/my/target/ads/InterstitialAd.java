// A stand-in for the myTarget SDK, written from this project's calls.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.CustomParams;

/**
 * A full-screen ad for one slot: loads, alone or from a bid, then shows, telling its listener.
 */
public class InterstitialAd {

    /** Hears the ad's events. */
    public interface InterstitialAdListener {

        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);
    }

    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** A slot id above zero loads; any other fails with a reason. */
    public void load() {
        loaded = slotId > 0;
        if (listener != null) {
            if (loaded) {
                listener.onLoad(this);
            } else {
                listener.onNoAd("Invalid slot id: " + slotId, this);
            }
        }
    }

    public void loadFromBid(String bidId) {
        load();
    }

    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onDisplay(this);
            listener.onVideoCompleted(this);
            listener.onDismiss(this);
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
