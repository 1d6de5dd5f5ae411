/*
 * Represents a TOML null. Its value is the string "null" rather than a Java null, and writing it
 * emits the text null.
 */
package toml;

import kotlin.jvm.internal.Intrinsics;

import writer.TomlWriter;

import settings.WriterConfig;

public final class TomlNull extends TomlValue {
    @Override // toml.TomlValue
    public final Object getValue() {
        return "null";
    }

    @Override // toml.TomlValue
    public final void write(TomlWriter toml, WriterConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        toml.append("null");
    }
}
