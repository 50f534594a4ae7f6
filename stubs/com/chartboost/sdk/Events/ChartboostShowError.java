// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk.Events;

/**
 * Why a banner's show failed.
 */
public class ChartboostShowError {
}
