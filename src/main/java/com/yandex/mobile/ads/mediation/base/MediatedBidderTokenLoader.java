package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * An adapter that gives its network's bidder token for a bidding request.
 */
public interface MediatedBidderTokenLoader {

    void loadBidderToken(@NonNull Context context,
                         @NonNull Map<String, String> extras,
                         @NonNull MediatedBidderTokenLoadListener listener);
}
