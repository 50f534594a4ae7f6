/*
 * Reads IronSource setup values from the string and object parameter maps. Credentials come from
 * two separate keys or else from a slash-joined composite id, and consent is an optional Boolean
 * flag.
 */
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

    @Nullable
    public IronSourceIdentifiers getCredentials() {
        IronSourceIdentifiers credentials = null;
        String appKey = stringParams.get("app_key");
        String instanceId = stringParams.get("instance_id");

        // The separate keys are used only when both are non-empty; otherwise the composite id is
        // tried, so "key/inst" gives appKey "key" and instanceId "inst".
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(instanceId)) {
            credentials = new IronSourceIdentifiers(appKey, instanceId);

        } else {
            String compositeId = stringParams.get("composite_id");
            if (compositeId != null) {
                String[] parts = compositeId.split("/");
                // Segments after the second are ignored, and a composite id without a slash leaves
                // the credentials null.
                if (parts.length > 1) {
                    appKey = parts[0];
                    instanceId = parts[1];
                    credentials = new IronSourceIdentifiers(appKey, instanceId);
                }
            }
        }

        return credentials;
    }

    @Nullable
    Boolean getUserConsent() {
        Object userConsent = objectParams.get("user_consent");
        // Any value that is not a Boolean, including the string "true", counts as absent and gives
        // null.
        if (userConsent instanceof Boolean) {
            return (Boolean) userConsent;
        }
        return null;
    }

}
