// Stand-in for the Mintegral SDK: hears the result of its init.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {

    void onInitSuccess();

    void onInitFail(String message);
}
