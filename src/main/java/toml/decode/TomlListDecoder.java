/*
 * Turns an array of tables into a list for the serialization runtime, one element table at a time.
 * The runtime first asks decodeElementIndex for an index, then calls decodeSerializableElement
 * with it, and each element is decoded by a TomlTableDecoder of its own. Asking for a single value
 * fails with a parse error.
 */
package toml.decode;

import exceptions.TomlParseException;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

import settings.TomlConfig;

import tree.TomlKeyValueNode;
import tree.TomlNode;
import tree.TomlRootNode;
import tree.TomlTableNode;

/**
 * Decodes an array of tables as a list: each element table is decoded on its own, from a fresh
 * root holding its entries.
 */
public final class TomlListDecoder extends TomlAbstractDecoder {
    public final TomlTableNode rootNode;
    public final TomlConfig config;
    /**
     * Counts the elements handed out so far; it starts at 0 and is never reset, so one decoder
     * walks the list once.
     */
    public int nextElementIndex;

    public TomlListDecoder(TomlTableNode rootNode, TomlConfig config) {
        this.rootNode = rootNode;
        this.config = config;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        // With three element tables this returns 0, 1 and 2, then DECODE_DONE.
        return nextElementIndex == rootNode.children.size() ? CompositeDecoder.DECODE_DONE : nextElementIndex++;
    }

    @Override
    public final Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy serializer, Object previousValue) {
        // The new root has no parent, so getChildren on it gives the copied entries themselves.
        // addAll does not go through appendChild, so each copied entry keeps its old parent.
        TomlNode tomlRootNode = new TomlRootNode();
        tomlRootNode.children.addAll(((TomlNode) rootNode.children.get(index)).children);
        return new TomlTableDecoder(tomlRootNode, config, 0).decodeSerializableValue(serializer);
    }

    // the elements are tables, never single values
    @Override
    public final TomlKeyValueNode decodeValue() {
        // The error gives the table's line and column 0.
        throw new TomlParseException("The array of tables <" + rootNode.fullTableKey + "> can't be decoded to a list of primitive values", rootNode.getLineNo(), 0);
    }
}
