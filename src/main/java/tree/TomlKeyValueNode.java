/*
 * Base of every key = value node. setKey may replace the key, but the value stays fixed. getName
 * gives the key's last segment, and toString shows the value in its plain Java form.
 */
package tree;

import keys.TomlKey;

import java.util.List;

import toml.TomlValue;

/**
 * A node written as key = value.
 */
public abstract class TomlKeyValueNode extends TomlNode {
    public TomlKey key;
    public final TomlValue tomlValue;

    public TomlKeyValueNode(TomlKey key, TomlValue value, int lineNo, List comments, String inlineComment) {
        super(lineNo, comments, inlineComment);
        this.key = key;
        this.tomlValue = value;
    }

    public final TomlKey getKey() {
        return key;
    }

    public final void setKey(TomlKey key) {
        this.key = key;
    }

    public final TomlValue getValue() {
        return tomlValue;
    }

    @Override
    public final String getName() {
        return key.lastSegment();
    }

    @Override
    public String toString() {
        // For a TomlInteger 5 this prints the key followed by = 5, because getValue unwraps it to
        // a Long.
        return key + " = " + tomlValue.getValue();
    }
}
