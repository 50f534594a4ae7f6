/*
 * Reports the myTarget adapter's fixed version and network name together with the network SDK
 * version, which is read from a static field at run time.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.my.target.common.MyTargetVersion;

public class MyTargetAdapterInfoProvider {

    @NonNull
    private final MyTargetVersionProvider helper;

    public MyTargetAdapterInfoProvider() {
        helper = new MyTargetVersionProvider();
    }

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        MediatedAdapterInfo.Builder builder = new MediatedAdapterInfo.Builder()
                .setAdapterVersion("5.15.0.2")
                .setNetworkName("mytarget");
        String networkSdkVersion;
        // Any Throwable from the reflective read, such as a missing or inaccessible VERSION field,
        // and any non-String value both give the literal text "null", not a null reference.
        try {
            // The SDK version is read by reflection
            Object version = MyTargetVersion.class.getDeclaredField("VERSION").get(null);
            if (version instanceof String) {
                networkSdkVersion = (String) version;
            } else {
                networkSdkVersion = "null";
            }
        } catch (Throwable e) {
            networkSdkVersion = "null";
        }
        builder.setNetworkSdkVersion(networkSdkVersion);
        return builder.build();
    }
}
