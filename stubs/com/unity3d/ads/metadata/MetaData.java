// A stand-in for the Unity Ads SDK: only the members this project calls.
package com.unity3d.ads.metadata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Values that the app hands to the SDK, such as consent. The stand-in keeps none of them.
 */
public class MetaData {

    public MetaData(@NonNull Context context) {
    }

    public void set(@NonNull String key, @Nullable Object value) {
    }

    public void commit() {
    }
}
