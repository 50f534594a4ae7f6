// Stand-in for the Tapjoy SDK, written from this project's calls: not the network's own code.
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
