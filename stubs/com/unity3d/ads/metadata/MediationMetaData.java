// A stand-in for the Unity Ads SDK: only the members this project calls.
package com.unity3d.ads.metadata;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Names the mediation layer that drives the SDK. The stand-in keeps none of it.
 */
public class MediationMetaData extends MetaData {

    public MediationMetaData(@NonNull Context context) {
        super(context);
    }

    public void setName(@NonNull String name) {
    }

    public void setVersion(@NonNull String version) {
    }
}
