/*
 * Reports the StartApp adapter's fixed version and network name with the version string the
 * StartApp SDK returns at run time. No error is caught here, so an exception from the SDK call
 * reaches the caller.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.startapp.sdk.adsbase.StartAppSDK;

public class StartAppAdapterInfoProvider {

    public StartAppAdapterInfoProvider() {
    }

    @NonNull
    public MediatedAdapterInfo getAdapterInfo() {
        MediatedAdapterInfo.Builder builder = new MediatedAdapterInfo.Builder()
                .setAdapterVersion("4.10.0.1")
                .setNetworkName("startapp");
        builder.setNetworkSdkVersion(StartAppSDK.getVersion());
        return builder.build();
    }
}
