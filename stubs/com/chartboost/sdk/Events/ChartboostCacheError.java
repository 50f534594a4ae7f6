// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk.Events;

/**
 * Why a banner could not be cached; its text says so.
 */
public class ChartboostCacheError {

    private final String description;

    public ChartboostCacheError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
