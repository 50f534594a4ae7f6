/*
 * An immutable record of three optional strings, filled through the nested Builder. Each setter
 * stores one value and returns the same builder, so calls chain, and build makes a new info from
 * the builder's current values. Any value never set stays null, as in
 * IronSourceAdapterInfoProvider, which sets only the network name.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Names the network behind an adapter and the versions of the adapter and of the network's SDK.
 */
public class MediatedAdapterInfo {

    @Nullable
    private final String adapterVersion;
    @Nullable
    private final String networkName;
    @Nullable
    private final String networkSdkVersion;

    /**
     * The values are copied when the info is made, so later setter calls on the builder do not
     * change an info already built, and one builder can build several infos.
     */
    private MediatedAdapterInfo(@NonNull Builder builder) {
        this.adapterVersion = builder.adapterVersion;
        this.networkName = builder.networkName;
        this.networkSdkVersion = builder.networkSdkVersion;
    }

    @Nullable
    public String getAdapterVersion() {
        return adapterVersion;
    }

    @Nullable
    public String getNetworkName() {
        return networkName;
    }

    @Nullable
    public String getNetworkSdkVersion() {
        return networkSdkVersion;
    }

    public static class Builder {

        @Nullable
        private String adapterVersion;
        @Nullable
        private String networkName;
        @Nullable
        private String networkSdkVersion;

        @NonNull
        public Builder setAdapterVersion(@Nullable String adapterVersion) {
            // A later call replaces the earlier value, and passing null clears it.
            this.adapterVersion = adapterVersion;
            return this;
        }

        @NonNull
        public Builder setNetworkName(@Nullable String networkName) {
            this.networkName = networkName;
            return this;
        }

        @NonNull
        public Builder setNetworkSdkVersion(@Nullable String networkSdkVersion) {
            this.networkSdkVersion = networkSdkVersion;
            return this;
        }

        @NonNull
        public MediatedAdapterInfo build() {
            return new MediatedAdapterInfo(this);
        }
    }
}
