// Stand-in for the Mintegral SDK: its init, which succeeds when the app id and app key are given.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {

    private static final String APP_ID = "app_id";
    private static final String APP_KEY = "app_key";

    MBridgeSDK() {
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put(APP_ID, appId);
        configuration.put(APP_KEY, appKey);
        return configuration;
    }

    /**
     * The status is ignored here, unlike the real SDK, which records the user's consent.
     */
    public void setConsentStatus(Context context, int consentStatus) {
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        if (TextUtils.isEmpty(configuration.get(APP_ID)) || TextUtils.isEmpty(configuration.get(APP_KEY))) {
            listener.onInitFail("Missing app id or app key");
        } else {
            listener.onInitSuccess();
        }
    }
}
