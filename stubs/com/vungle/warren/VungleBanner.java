// Stand-in for the Vungle SDK, written from this project's calls: not the network's own code.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

/**
 * A banner view of one placement: it reports its display once it is attached to a window.
 */
public class VungleBanner extends View {

    private final String placementId;
    private PlayAdCallback callback;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
        }
    }

    public void destroyAd() {
        callback = null;
    }
}
