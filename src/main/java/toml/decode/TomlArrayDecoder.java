/*
 * Decodes a table's children as a map, giving kotlinx.serialization two element indices per child:
 * even ones yield the child's key, odd ones its decoded value. entryIndex tracks the child and
 * valueCounter the next element index, and TomlEmptyNode children are skipped by advancing both.
 * Values that are plain pairs or class-kind tables are handed to a fresh TomlTableDecoder under a
 * new TomlRootNode. Other nested tables recurse into another TomlArrayDecoder.
 */
package toml.decode;

import exceptions.TomlParseException;

import keys.TomlKeyPath;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import app.util.ParseHelpers;

import settings.TomlConfig;

import tree.TomlEmptyNode;
import tree.TomlKeyValueNode;
import tree.TomlNode;
import tree.TomlRootNode;
import tree.TomlTableNode;

public final class TomlArrayDecoder extends TomlAbstractDecoder {
    public final TomlNode node;
    public final TomlKeyPath tableName;
    public final TomlConfig config;
    public final SerializersModule serializersModule;
    /**
     * Position in node.children of the child being decoded.
     */
    public int entryIndex;
    /**
     * Next element index to hand out; it grows by one per key or value.
     */
    public int valueCounter;

    public TomlArrayDecoder(TomlTableNode node, TomlConfig config) {
        // The table's full key is used only in the decodeValue error message.
        this(node, node.fullTableKey, config);
    }

    @Override
    public final SerializersModule getSerializersModule() {
        return this.serializersModule;
    }

    // keys and values take alternating element indices
    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        TomlNode node = this.node;
        // Trace for children [empty, pair]: a skip moves to child 1 with the counter at 2 and
        // returns 2; the next call returns 3; then entryIndex becomes 2 and the map is done.
        if (node.children.get(this.entryIndex) instanceof TomlEmptyNode) {
            skipKeyEntry();
        } else {
            // Two indices per child, so the child is the counter halved: counter 3 means child 1's
            // value.
            this.entryIndex = this.valueCounter / 2;
        }

        // Two plain children yield indices 0 to 3, then DECODE_DONE.
        if (entryIndex == node.children.size()) {
            return CompositeDecoder.DECODE_DONE;
        }
        return valueCounter++;
    }

    @Override
    public final Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy serializer, Object previousValue) {
        skipKeyEntry();

        TomlNode currentValue = (TomlNode) node.children.get(entryIndex);
        TomlConfig config = this.config;
        if (currentValue instanceof TomlKeyValueNode) {
            if (index % 2 == 0) { // key index
                return ((TomlKeyValueNode) currentValue).getKey().toString();
            } else { // value index
                // A map-kind value is decoded with this decoder itself rather than a new one.
                if (Intrinsics.areEqual(serializer.getDescriptor().getKind(), StructureKind.MAP.INSTANCE)) {
                    return decodeSerializableValue(serializer);
                }
                // Otherwise the pair is wrapped in a new root so that a TomlTableDecoder starting
                // at elementIndex 0 takes it as its first child.
                TomlNode tomlRootNode = new TomlRootNode();
                tomlRootNode.appendChild(currentValue);
                TomlTableDecoder decoder = new TomlTableDecoder(tomlRootNode, config, 0);
                return decoder.decodeSerializableValue(serializer);
            }
        } else if (currentValue instanceof TomlTableNode) {
            if (index % 2 == 0) { // key index
                return ((TomlTableNode) currentValue).name;
            } else { // value index
                TomlTableNode tableNode = (TomlTableNode) currentValue;
                if (Intrinsics.areEqual(serializer.getDescriptor().getKind(), StructureKind.CLASS.INSTANCE)) {
                    // For a class kind, the table's children are added to a new root, so the class
                    // is decoded from those children rather than from the table node.
                    TomlNode tomlRootNode = new TomlRootNode();
                    tomlRootNode.children.addAll(tableNode.children);
                    TomlTableDecoder tomlTableDecoder = new TomlTableDecoder(tomlRootNode, config, 0);
                    return tomlTableDecoder.decodeSerializableValue(serializer);
                }
                // Any other kind, such as a nested map, recurses with a new decoder on the table.
                return (new TomlArrayDecoder(tableNode, config)).decodeSerializableValue(serializer);
            }
        } else {
            // Other node kinds fail with a dump of the node's tree in the message.
            StringBuilder builder = new StringBuilder();
            ParseHelpers.appendTree(currentValue, builder, 0);
            throw new TomlParseException("Trying to decode " + builder.toString() + " with TomlMapDecoder, but faced an unknown type of Node");
        }
    }

    @Override
    public final TomlKeyValueNode decodeValue() {
        // Always throws: a primitive read here means a map of tables was declared with primitive
        // values.
        throw new TomlParseException(
                "\n            You are trying to decode a nested Table " + tableName + " with a <Map> type to some primitive type.\n            For example: \n            [a]\n              [a.b]\n                  a = 2\n                  \n            should be decoded to Map<String, Map<String, Long>>, but not to Map<String, Long>\n            ", node.getLineNo(), 0);
    }

    public final void skipKeyEntry() {
        // a stub node occupies one entry and one key/value pair of indices
        if (node.children.get(this.entryIndex) instanceof TomlEmptyNode) {
            this.entryIndex++;
            this.valueCounter += 2;
        }
    }

    public TomlArrayDecoder(TomlNode node, TomlKeyPath tableName, TomlConfig config) {
        this.node = node;
        this.tableName = tableName;
        this.config = config;
        entryIndex = 0;
        valueCounter = 0;
        serializersModule = SerializersModuleKt.getEmptySerializersModule();
    }

}
