// Stand-in for the Mintegral SDK: an interstitial video that loads when it has its placement and
// unit ids (and the bid id for a bidding load); its show reports display, completion and close.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;

public class MBInterstitialVideoHandler {

    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        finishLoad(!TextUtils.isEmpty(ids.getPlacementId()) && !TextUtils.isEmpty(ids.getUnitId()));
    }

    public void loadFromBid(String bidId) {
        finishLoad(!TextUtils.isEmpty(ids.getPlacementId()) && !TextUtils.isEmpty(ids.getUnitId())
                && !TextUtils.isEmpty(bidId));
    }

    private void finishLoad(boolean hasIds) {
        ready = hasIds;
        if (hasIds) {
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        } else {
            listener.onVideoLoadFail(ids, "Missing placement, unit or bid id");
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "No ad loaded");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, null);
    }
}
