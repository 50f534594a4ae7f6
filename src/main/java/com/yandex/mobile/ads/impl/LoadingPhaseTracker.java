package com.yandex.mobile.ads.impl;

import androidx.annotation.NonNull;

/**
 * Handed in by the caller, which times each phase of a load from its start to its finish.
 */
public interface LoadingPhaseTracker {

    void startPhase(@NonNull LoadingPhase phase);

    void finishPhase(@NonNull LoadingPhase phase);
}
