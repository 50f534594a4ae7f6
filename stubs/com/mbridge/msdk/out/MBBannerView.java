// Stand-in for the Mintegral SDK: a banner view that loads when it has its placement and unit ids
// (and the bid id for a bidding load), and logs its impression once it is attached to a window.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {

    private MBridgeIds ids = new MBridgeIds(null, null);
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(int width, int height, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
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
        loaded = hasIds;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onLoadSuccessed(ids);
        } else {
            listener.onLoadFailed(ids, "Missing placement, unit or bid id");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onLogImpression(ids);
        }
    }

    public void release() {
        listener = null;
        loaded = false;
    }
}
