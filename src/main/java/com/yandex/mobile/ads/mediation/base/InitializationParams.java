package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class InitializationParams {

    @NonNull
    private final Map<String, Object> objectParams;
    @NonNull
    private final Map<String, String> stringParams;

    public InitializationParams(@NonNull Map<String, Object> objectParams,
                                @NonNull Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    /**
     * Explicit app_key and instance_id win when both are non-empty. Otherwise composite_id
     * "appKey/instanceId" is split, e.g. "abc/42" gives "abc" and "42". Null when neither source
     * supplies both.
     */
    @Nullable
    public IronSourceIdentifiers getCredentials() {
        IronSourceIdentifiers mtCredentials = null;
        String mtAppKey = stringParams.get("app_key");
        String mtInstanceId = stringParams.get("instance_id");

        if (!TextUtils.isEmpty(mtAppKey) && !TextUtils.isEmpty(mtInstanceId)) {
            mtCredentials = new IronSourceIdentifiers(mtAppKey, mtInstanceId);

        } else {
            String compositeId = stringParams.get("composite_id");
            if (compositeId != null) {
                // split drops trailing empty strings, so "abc/" yields one part and no
                // credentials. Parts after the second are ignored.
                String[] parts = compositeId.split("/");
                if (parts.length > 1) {
                    mtAppKey = parts[0];
                    mtInstanceId = parts[1];
                    mtCredentials = new IronSourceIdentifiers(mtAppKey, mtInstanceId);
                }
            }
        }

        return mtCredentials;
    }

    /**
     * Only a real Boolean counts; the string "true" gives null.
     */
    @Nullable
    Boolean getUserConsent() {
        Object userConsent = objectParams.get("user_consent");
        if (userConsent instanceof Boolean) {
            return (Boolean) userConsent;
        }
        return null;
    }

}
