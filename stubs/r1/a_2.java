// Stand-in for Tink's immutable byte sequence; only what the project calls.
package r1;

import java.util.Arrays;

/**
 * Bytes that cannot change once made.
 */
public final class a_2 {
    private final byte[] data;

    private a_2(byte[] data) {
        this.data = data;
    }

    /** Makes one from a copy of the given bytes. */
    public static a_2 copyFrom(byte[] data) {
        return new a_2(Arrays.copyOf(data, data.length));
    }

    /** A copy of the bytes. */
    public byte[] toByteArray() {
        return Arrays.copyOf(data, data.length);
    }
}
