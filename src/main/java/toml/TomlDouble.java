/*
 * Wraps a parsed TOML float; getValue boxes it for the decoders and write appends it to the
 * writer, with finite values in String.valueOf form, so 1e20 is written as 1.0E20.
 */
package toml;

import settings.WriterConfig;

import writer.TomlWriter;

public final class TomlDouble extends TomlValue {
    public final double content;

    public TomlDouble(double content) {
        this.content = content;
    }

    @Override
    public Object getValue() {
        return content;
    }

    /**
     * Infinities and NaN are written in TOML's own words.
     */
    @Override
    public void write(TomlWriter toml, WriterConfig config) {
        toml.append(Double.isNaN(content) ? "nan" : Double.isInfinite(content) ? (content > 0 ? "inf" : "-inf") : String.valueOf(content));
    }
}
