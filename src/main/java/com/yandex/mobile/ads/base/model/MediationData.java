/*
 * Wraps the ordered list of networks to try for one ad. The getter returns the very list the
 * constructor received.
 */
package com.yandex.mobile.ads.base.model;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The networks to try for one ad, in order.
 */
public class MediationData {

    @NonNull
    private final List<MediationNetwork> mediationNetworks;

    /**
     * The caller's list is kept as is, not copied, so any later change to it shows through
     * getMediationNetworks.
     */
    public MediationData(@NonNull List<MediationNetwork> mediationNetworks) {
        this.mediationNetworks = mediationNetworks;
    }

    @NonNull
    public List<MediationNetwork> getMediationNetworks() {
        return mediationNetworks;
    }
}
