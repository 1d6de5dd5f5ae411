/*
 * The constructor takes only a TomlArray, so an array value is told apart from a single value by
 * the node's type.
 */
package tree;

import keys.TomlKey;

import java.util.List;

import toml.TomlArray;

/**
 * key = [...], an inline array.
 */
public final class TomlArrayNode extends TomlKeyValueNode {
    public TomlArrayNode(TomlKey key, TomlArray value, int lineNo, List comments, String inlineComment) {
        super(key, value, lineNo, comments, inlineComment);
    }
}
