package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.AudienceNetworkAds;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the Audience Network SDK once per process for all Facebook adapters. Listeners that come
 * while it starts wait for the one result.
 */
public class FacebookSdkInitializer {

    private static final FacebookSdkInitializer INSTANCE = new FacebookSdkInitializer();

    @NonNull
    private final List<InitializationListener> listeners = new ArrayList<>();
    @NonNull
    private final FacebookErrorMapper errorMapper = new FacebookErrorMapper();

    @NonNull
    public static FacebookSdkInitializer getInstance() {
        return INSTANCE;
    }

    private FacebookSdkInitializer() {
    }

    /**
     * Tells the listener at once when the SDK is already started; otherwise starts it, unless a
     * start is under way.
     */
    public synchronized void initialize(@NonNull Context context,
                                        @NonNull InitializationListener listener) {
        if (AudienceNetworkAds.isInitialized(context)) {
            listener.onInitializationSuccess();
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            AudienceNetworkAds.initialize(context.getApplicationContext(), new AudienceNetworkAds.InitListener() {
                @Override
                public void onInitialized(AudienceNetworkAds.InitResult result) {
                    notifyListeners(result);
                }
            });
        }
    }

    private synchronized void notifyListeners(@NonNull AudienceNetworkAds.InitResult result) {
        List<InitializationListener> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (InitializationListener listener : waiting) {
            if (result.isSuccess()) {
                listener.onInitializationSuccess();
            } else {
                listener.onInitializationFailure(errorMapper.createInternalError(result.getMessage()));
            }
        }
    }

    /**
     * Hears whether the SDK started.
     */
    public interface InitializationListener {

        void onInitializationSuccess();

        void onInitializationFailure(@NonNull AdRequestError error);
    }
}
