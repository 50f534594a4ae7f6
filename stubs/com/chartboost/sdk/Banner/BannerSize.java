// A stand-in for the Chartboost SDK, written from this project's calls.
package com.chartboost.sdk.Banner;

/**
 * The banner sizes the SDK serves, in dp.
 */
public enum BannerSize {
    STANDARD(320, 50),
    MEDIUM(300, 250),
    LEADERBOARD(728, 90);

    private final int width;
    private final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static int getWidth(BannerSize size) {
        return size.width;
    }

    public static int getHeight(BannerSize size) {
        return size.height;
    }
}
