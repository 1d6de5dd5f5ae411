// Stand-in for Tink's parameters parser registry entry; only what the project calls.
package k1;

import com.google.crypto.tink.util.Bytes;

/**
 * Parses parameters stored under one type URL.
 */
public final class j_2 {
    /** The type URL's bytes. */
    public final Bytes typeUrl;

    public j_2(Bytes typeUrl) {
        this.typeUrl = typeUrl;
    }
}
