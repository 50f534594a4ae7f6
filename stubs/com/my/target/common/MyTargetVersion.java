// A stand-in for the myTarget SDK, written from this project's calls.
package com.my.target.common;

/**
 * The SDK's version.
 */
public final class MyTargetVersion {

    public static final String VERSION = "5.15.0";

    private MyTargetVersion() {
    }
}
