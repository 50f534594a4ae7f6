// Stand-in for the Vungle SDK, written from this project's calls: not the network's own code.
package com.vungle.warren;

public final class VungleApiClient {

    private VungleApiClient() {
    }

    public static String getHeaderUa() {
        return "VungleDroid/6.12.0;stand-in";
    }
}
