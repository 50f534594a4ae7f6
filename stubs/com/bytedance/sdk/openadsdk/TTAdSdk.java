// Stand-in for the Pangle SDK: its init, which succeeds when the config has an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean initSuccess;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.getAppId())) {
            callback.fail(40001, "Missing app id");
        } else {
            // Any non-empty app id succeeds at once, while the real SDK reports its init result
            // asynchronously.
            AD_MANAGER.appId = config.getAppId();
            initSuccess = true;
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface InitCallback {

        void success();

        void fail(int code, String message);
    }
}
