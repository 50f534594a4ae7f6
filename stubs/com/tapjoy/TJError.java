// Stand-in for the Tapjoy SDK, written from this project's calls: not the network's own code.
package com.tapjoy;

public final class TJError {

    public final String message;

    public TJError(String message) {
        this.message = message;
    }
}
