// Stand-in for Tink's key parser registry entry; only what the project calls.
package k1;

import com.google.crypto.tink.util.Bytes;

/**
 * Parses keys stored under one type URL with the function it is given.
 */
public final class a_2 {
    /** The type URL's bytes. */
    public final Bytes typeUrl;
    /** The function that parses a serialized key. */
    public final Object parsingFunction;

    public a_2(Bytes typeUrl, Object parsingFunction) {
        this.typeUrl = typeUrl;
        this.parsingFunction = parsingFunction;
    }
}
