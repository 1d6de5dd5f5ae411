package toml;

import settings.WriterConfig;

import writer.TomlWriter;

// PLACEHOLDER (to be written by the TOML developer)
public final class TomlBasicString extends TomlValue {
    public final String rawContent;

    public TomlBasicString(String rawContent, int lineNo) {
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
