// Stand-in for Tink's byte helper; only what the project calls.
package k1;

/**
 * Turns text into bytes.
 */
public final class t_2 {
    private t_2() {
    }

    /** The bytes of a printable ASCII text; any other character is refused. */
    public static r1.a_2 b(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            char ch = text.charAt(i);
            if (ch < 0x20 || ch > 0x7e) {
                throw new IllegalArgumentException("Not printable ASCII: " + text);
            }
            bytes[i] = (byte) ch;
        }
        return r1.a_2.copyFrom(bytes);
    }
}
