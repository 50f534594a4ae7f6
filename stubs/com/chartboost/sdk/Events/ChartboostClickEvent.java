// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk.Events;

/**
 * A banner's click event.
 */
public class ChartboostClickEvent {
}
