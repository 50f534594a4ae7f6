// Stand-in for the Mintegral SDK: a rewarded video that loads when it has its placement and unit
// ids (and the bid id for a bidding load); its show reports display, completion, then a close that
// carries a completed view worth 1 "reward".
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

public class MBRewardVideoHandler {

    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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
        listener.onAdClose(ids, new RewardInfo(true, "reward", "1"));
    }
}
