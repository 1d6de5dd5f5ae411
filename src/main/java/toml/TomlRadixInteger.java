package toml;

import settings.WriterConfig;

import writer.TomlWriter;

/**
 * An integer written in hexadecimal (0x), octal (0o) or binary (0b).
 */
public final class TomlRadixInteger extends TomlValue {
    public final long content;
    public final String text;

    /**
     * Throws NumberFormatException when the text has no radix prefix or bad digits.
     */
    public TomlRadixInteger(String content, int lineNo) {
        String digits = content.length() > 2 ? content.substring(2).replace("_", "") : "";
        int radix = content.startsWith("0x") ? 16 : content.startsWith("0o") ? 8 : content.startsWith("0b") ? 2 : 0;
        if (radix == 0) {
            throw new NumberFormatException("Not a radix integer: " + content);
        }
        this.content = Long.parseLong(digits, radix);
        this.text = content;
    }

    @Override
    public Object getValue() {
        return content;
    }

    @Override
    public void write(TomlWriter toml, WriterConfig config) {
        toml.append(text);
    }
}
