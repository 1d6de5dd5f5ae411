package writer;

/**
 * Collects written TOML text.
 */
public final class TomlWriter {
    public final StringBuilder out = new StringBuilder();

    public final void append(String text) {
        out.append(text);
    }

    /**
     * Wraps the text in single quotes when literal, else double quotes; three of them when multiline.
     */
    public final void appendString(String text, boolean literal, boolean multiline) {
        String quotes = (literal ? "'" : "\"").repeat(multiline ? 3 : 1);
        out.append(quotes).append(text).append(quotes);
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
