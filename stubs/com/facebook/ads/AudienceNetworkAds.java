// Stand-in for the Facebook Audience Network SDK: only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/**
 * Starts the SDK; the listener hears the result.
 */
public class AudienceNetworkAds {

    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context, InitListener listener) {
        initialized = true;
        listener.onInitialized(new InitResult(true, "Success"));
    }

    public interface InitListener {

        void onInitialized(InitResult result);
    }

    public static class InitResult {

        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
