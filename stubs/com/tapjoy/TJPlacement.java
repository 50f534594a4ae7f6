// Stand-in for the Tapjoy SDK, written from this project's calls: not the network's own code.
package com.tapjoy;

import java.util.HashMap;

/**
 * One named placement: a request with a name is filled at once, and a show plays it through.
 */
public final class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setMediationName(String mediationName) {
    }

    public void setAdapterVersion(String adapterVersion) {
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setAuctionData(HashMap<String, String> auctionData) {
    }

    public void requestContent() {
        if (name == null || name.isEmpty()) {
            listener.onRequestFailure(this, new TJError("No placement name"));
        } else {
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        }
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        if (videoListener != null) {
            videoListener.onVideoStart(this);
            videoListener.onVideoComplete(this);
        }
        listener.onContentDismiss(this);
    }
}
