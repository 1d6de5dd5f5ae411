// Stand-in for the TrustTunnel SDK's AppNotifier: what the engine tells the app.
package com.torlanex.trusttunnel;

/** Receives the engine's state codes and connection info. */
public interface AppNotifier {
    void onStateChanged(int state);

    void onConnectionInfo(String info);
}
