// Stand-in for the Vungle SDK, written from this project's calls: not the network's own code.
package com.vungle.warren.error;

/**
 * An SDK failure with its numeric code.
 */
public class VungleException extends Exception {

    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
