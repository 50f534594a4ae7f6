package com.yandex.mobile.ads.mediation.interstitial;

/**
 * Marks the listener that hears an ironSource interstitial's display events (shown, clicked,
 * dismissed) through IronSourceEventDispatcher.
 */
interface IronSourceAdEventListener {
}
