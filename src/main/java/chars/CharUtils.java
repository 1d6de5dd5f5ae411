package chars;

public final class CharUtils {
    private CharUtils() {
    }

    /**
     * The control characters TOML strings refuse: U+0000 to U+001F but tab, and U+007F.
     */
    public static boolean isControlChar(char c) {
        return (c < ' ' && c != '\t') || c == '\u007f';
    }
}
