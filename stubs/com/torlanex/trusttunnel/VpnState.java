// Stand-in for the TrustTunnel SDK's VpnState: the engine's states and their codes.
package com.torlanex.trusttunnel;

import java.util.Arrays;
import java.util.List;

/** An engine state; code is the number the engine reports (not always the index). */
public enum VpnState {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    RECOVERING(10);

    public static final Companion Companion = new Companion();
    public final int code;

    VpnState(int code) {
        this.code = code;
    }

    public static List<VpnState> getEntries() {
        return Arrays.asList(values());
    }

    public static final class Companion {
        /** The state with this code; throws when there is none. */
        public VpnState getByCode(int code) {
            for (VpnState state : values()) {
                if (state.code == code) return state;
            }
            throw new IllegalArgumentException("No VpnState with code " + code);
        }
    }
}
