package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * The app key that starts the ironSource SDK and the instance id of one ad.
 */
public class IronSourceIdentifiers {

    @NonNull
    private final String appKey;
    @NonNull
    private final String instanceId;

    IronSourceIdentifiers(@NonNull String appKey, @NonNull String instanceId) {
        this.appKey = appKey;
        this.instanceId = instanceId;
    }

    @NonNull
    public String getAppKey() {
        return appKey;
    }

    @NonNull
    public String getInstanceId() {
        return instanceId;
    }
}
