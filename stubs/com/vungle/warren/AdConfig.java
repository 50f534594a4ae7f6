// Stand-in for the Vungle SDK, written from this project's calls: not the network's own code.
package com.vungle.warren;

/**
 * Options of one play.
 */
public class AdConfig {

    /**
     * The banner sizes, in dp.
     */
    public enum AdSize {
        BANNER(320, 50),
        BANNER_SHORT(300, 50),
        BANNER_LEADERBOARD(728, 90);

        private final int width;
        private final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
