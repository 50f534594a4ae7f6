// Stand-in for the Pangle SDK: loads full-screen and rewarded video ads that carry the slot's code
// id; a slot without a code id fails.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTAdNative {

    private static final int NO_CODE_ID = 40006;

    TTAdNative() {
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(NO_CODE_ID, "Missing code id");
        } else {
            // Any non-empty code id succeeds at once on the calling thread, while the real SDK
            // loads over the network and can report no fill.
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot.codeId));
            listener.onFullScreenVideoCached();
        }
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(NO_CODE_ID, "Missing code id");
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.codeId));
            listener.onRewardVideoCached();
        }
    }

    public interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
