/*
 * Base type for TOML values: each one exposes the value it holds and writes itself out.
 */
package toml;

import writer.TomlWriter;

import settings.WriterConfig;

public abstract class TomlValue {
    public abstract Object getValue();

    public abstract void write(TomlWriter toml, WriterConfig config);
}
