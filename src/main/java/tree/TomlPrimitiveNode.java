package tree;

import keys.TomlKey;

import java.util.List;

import toml.TomlValue;

/**
 * key = value, where the value is a single TOML value.
 */
public final class TomlPrimitiveNode extends TomlKeyValueNode {
    public TomlPrimitiveNode(TomlKey key, TomlValue value, int lineNo, List comments, String inlineComment) {
        super(key, value, lineNo, comments, inlineComment);
    }
}
