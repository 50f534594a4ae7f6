// Stand-in for the AdColony SDK: a banner size in dp.
package com.adcolony.sdk;

public class AdColonyAdSize {

    public AdColonyAdSize(int width, int height) {
    }
}
