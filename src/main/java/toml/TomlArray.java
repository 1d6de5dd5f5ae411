package toml;

import settings.WriterConfig;

import writer.TomlWriter;

// PLACEHOLDER (to be written by the TOML developer)
public final class TomlArray extends TomlValue {
    public final String rawContent;

    public TomlArray(String rawContent, int lineNo, settings.TomlConfig config) {
        this.rawContent = rawContent;
    }

    @Override
    public Object getValue() {
        return rawContent;
    }

    @Override
    public void write(TomlWriter toml, WriterConfig config) {
        throw new UnsupportedOperationException();
    }
}
