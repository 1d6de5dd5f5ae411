package toml;

import settings.WriterConfig;

import writer.TomlWriter;

/**
 * A decimal integer; underscores between digits are allowed, as in 1_000.
 */
public final class TomlInteger extends TomlValue {
    public final long content;

    /**
     * Throws NumberFormatException when the text is not a decimal integer.
     */
    public TomlInteger(String content, int lineNo) {
        this.content = Long.parseLong(content.replace("_", ""));
    }

    @Override
    public Object getValue() {
        return content;
    }

    @Override
    public void write(TomlWriter toml, WriterConfig config) {
        toml.append(String.valueOf(content));
    }
}
