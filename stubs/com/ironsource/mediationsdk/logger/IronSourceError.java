// A stand-in for the ironSource SDK: only the members this project calls.
package com.ironsource.mediationsdk.logger;

import androidx.annotation.NonNull;

/**
 * An error that the SDK hands to a listener.
 */
public class IronSourceError {

    @NonNull
    private final String errorMessage;

    public IronSourceError(@NonNull String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @NonNull
    public String getErrorMessage() {
        return errorMessage;
    }
}
