package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.base.AdResponse;
import com.yandex.mobile.ads.base.model.MediationNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the server extras of one network: a copy of the network's own data.
 */
public class MediatedServerExtrasProvider {

    public MediatedServerExtrasProvider(@NonNull AdConfiguration adConfiguration,
                                        @NonNull AdResponse adResponse) {
    }

    @NonNull
    public Map<String, String> createServerExtras(@NonNull MediationNetwork network) {
        return new HashMap<>(network.getNetworkData());
    }
}
