/*
 * Holds at most one show-time event listener and forwards closed, opened and clicked callbacks to
 * it as dismissed, shown and clicked. While no listener is set, every dispatch does nothing.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class IronSourceEventDispatcher {
    
    @Nullable
    private IronSourceAdEventListener eventListener;
    
    IronSourceEventDispatcher() {
    }
    
    void setEventListener(@Nullable final IronSourceAdEventListener eventListener) {
        this.eventListener = eventListener;
    }
    
    /**
     * The instance id is passed on unchanged, and the listener decides whether the event belongs
     * to it.
     */
    void dispatchAdClosed(@NonNull final String instanceId) {
        if (this.eventListener != null) {
            ((IronSourceAdListener) this.eventListener).onAdDismissed(instanceId);
        }
    }
    
    void dispatchAdOpened(@NonNull final String instanceId) {
        if (this.eventListener != null) {
            ((IronSourceAdListener) this.eventListener).onAdShown(instanceId);
        }
    }
    
    void dispatchAdClicked(@NonNull final String instanceId) {
        if (this.eventListener != null) {
            ((IronSourceAdListener) this.eventListener).onAdClicked(instanceId);
        }
    }
}
