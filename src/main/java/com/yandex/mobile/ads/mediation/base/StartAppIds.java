/*
 * Immutable holder for the StartApp account id, app id and optional tag, of the kind
 * StartAppRequestParams.getIdentifiers builds. Any of the three may be null, so readers must check
 * each one.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.Nullable;

public class StartAppIds {

    @Nullable
    private final String accountId;
    @Nullable
    private final String appId;
    @Nullable
    private final String tag;

    StartAppIds(@Nullable String accountId, @Nullable String appId, @Nullable String tag) {
        this.accountId = accountId;
        this.appId = appId;
        this.tag = tag;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getTag() {
        return tag;
    }
}
