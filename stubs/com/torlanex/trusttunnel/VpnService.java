// Stand-in for the TrustTunnel SDK's VpnService (the VPN engine). It parses nothing and opens no
// connection: it keeps what it is given and reports states through the app's notifier.
package com.torlanex.trusttunnel;

import android.content.Context;

import java.io.File;

/** The engine, driven through its Companion. */
public final class VpnService {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean networkManagerStarted;
        public File queryLogFile;
        public AppNotifier notifier;
        /** The config the engine runs with; null while stopped. */
        public String config;

        public void startNetworkManager(Context context) {
            networkManagerStarted = true;
        }

        public void setAppNotifier(File queryLogFile, AppNotifier notifier) {
            this.queryLogFile = queryLogFile;
            this.notifier = notifier;
        }

        /** Runs config: CONNECTING, then CONNECTED. */
        public void start(Context context, String config) {
            this.config = config;
            report(VpnState.CONNECTING);
            report(VpnState.CONNECTED);
        }

        public void stop(Context context) {
            config = null;
            report(VpnState.DISCONNECTED);
        }

        private void report(VpnState state) {
            if (notifier != null) notifier.onStateChanged(state.code);
        }
    }
}
