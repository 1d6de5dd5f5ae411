// Stand-in for Tink's parameters parser registry entry; only what the project calls.
package k1;

/**
 * Parses parameters stored under one type URL.
 */
public final class j_2 {
    /** The type URL's bytes. */
    public final r1.a_2 typeUrl;

    public j_2(r1.a_2 typeUrl) {
        this.typeUrl = typeUrl;
    }
}
