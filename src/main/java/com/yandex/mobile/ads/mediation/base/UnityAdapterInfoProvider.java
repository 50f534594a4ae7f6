/*
 * Reports the Unity Ads adapter's fixed version and network name together with the SDK's own
 * version string.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.unity3d.ads.UnityAds;

public class UnityAdapterInfoProvider {

    @NonNull
    private final UnityAdsVersionProvider helper;

    public UnityAdapterInfoProvider() {
        helper = new UnityAdsVersionProvider();
    }

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        MediatedAdapterInfo.Builder builder = new MediatedAdapterInfo.Builder()
                .setAdapterVersion("4.2.1.1")
                .setNetworkName("unityads");
        // The value starts as the literal text "null" and keeps it if UnityAds.getVersion throws
        // any Throwable, including a linkage error.
        String networkSdkVersion = "null";
        try {
            networkSdkVersion = UnityAds.getVersion();
        } catch (Throwable e) {
        }
        builder.setNetworkSdkVersion(networkSdkVersion);
        return builder.build();
    }
}
