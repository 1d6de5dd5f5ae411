package toml.decode;

import exceptions.TomlParseException;

import keys.TomlKeyPath;

import kotlin.jvm.internal.Intrinsics;

import settings.TomlConfig;

import tree.TomlEmptyNode;
import tree.TomlKeyValueNode;
import tree.TomlNode;
import tree.TomlRootNode;
import tree.TomlTableNode;

/**
 * Decodes a table as key/value pairs. Key and value indexes come from valueCounter, and entryIndex
 * points at the child node.
 */
public final class TomlArrayDecoder extends TomlAbstractDecoder {
    public final TomlNode node;
    public final TomlKeyPath tableName;
    public final TomlConfig config;
    public final a0.g_2 serializersModule;
    public int entryIndex;
    public int valueCounter;

    public TomlArrayDecoder(TomlTableNode node, TomlConfig config) {
        this(node, node.fullTableKey, config);
    }

    @Override
    public final a0.g_2 U() {
        return this.serializersModule;
    }

    // keys and values take alternating element indices
    @Override
    public final int B(z3.e_2 descriptor) {
        TomlNode node = this.node;
        if (node.children.get(this.entryIndex) instanceof TomlEmptyNode) {
            skipKeyEntry();
        } else {
            // Two indexes map to one entry. For example, valueCounter 0 and 1 map to entry 0, and
            // 2 and 3 map to entry 1.
            this.entryIndex = this.valueCounter / 2;
        }

        // The end of the children ends the map with -1.
        if (entryIndex == node.children.size()) {
            return -1;
        }
        return valueCounter++;
    }

    @Override
    public final Object F(z3.e_2 descriptor, int index, y3.a_2 serializer) {
        skipKeyEntry();

        TomlNode currentValue = (TomlNode) node.children.get(entryIndex);
        TomlConfig config = this.config;
        if (currentValue instanceof TomlKeyValueNode) {
            // Even indexes decode the key, odd indexes the value.
            if (index % 2 == 0) { // key index
                return ((TomlKeyValueNode) currentValue).getKey().toString();
            } else { // value index
                if (Intrinsics.areEqual(serializer.getDescriptor().c(), z3.h_2.d)) {
                    return e(serializer);
                }
                // The value is wrapped in a fresh root, so the table decoder's root handling steps
                // into it.
                TomlNode tomlRootNode = new TomlRootNode();
                tomlRootNode.appendChild(currentValue);
                TomlTableDecoder decoder = new TomlTableDecoder(tomlRootNode, config, 0);
                return decoder.e(serializer);
            }
        } else if (currentValue instanceof TomlTableNode) {
            if (index % 2 == 0) { // key index
                return ((TomlTableNode) currentValue).name;
            } else { // value index
                TomlTableNode tomlTableNode2 = (TomlTableNode) currentValue;
                if (Intrinsics.areEqual(serializer.getDescriptor().c(), z3.h_2.b)) {
                    // The table's children are moved under a fresh root, so they are decoded as
                    // one structure.
                    TomlNode tomlRootNode = new TomlRootNode();
                    tomlRootNode.children.addAll(tomlTableNode2.children);
                    TomlTableDecoder tomlTableDecoder = new TomlTableDecoder(tomlRootNode, config, 0);
                    return tomlTableDecoder.e(serializer);
                }
                // Anything else is decoded as a nested map of the same shape.
                return (new TomlArrayDecoder(tomlTableNode2, config)).e(serializer);
            }
        } else {
            StringBuilder builder = new StringBuilder();
            u.h_2.F(currentValue, builder, 0);
            String nodeText = builder.toString();
            throw new TomlParseException("Trying to decode " + nodeText + " with TomlMapDecoder, but faced an unknown type of Node");
        }
    }

    @Override
    public final TomlKeyValueNode decodeValue() {
        // A map-shaped table can never be decoded as a single primitive, so this always throws.
        throw new TomlParseException(
                "\n            You are trying to decode a nested Table " + tableName + " with a <Map> type to some primitive type.\n            For example: \n            [a]\n              [a.b]\n                  a = 2\n                  \n            should be decoded to Map<String, Map<String, Long>>, but not to Map<String, Long>\n            ", node.getLineNo(), 0);
    }

    public final void skipKeyEntry() {
        // a stub node occupies one entry and one key/value pair of indices
        if (node.children.get(this.entryIndex) instanceof TomlEmptyNode) {
            this.entryIndex++;
            // Adding 2 keeps valueCounter / 2 equal to entryIndex after the skip.
            this.valueCounter += 2;
        }
    }

    public TomlArrayDecoder(TomlNode node, TomlKeyPath tableName, TomlConfig config) {
        this.node = node;
        this.tableName = tableName;
        this.config = config;
        entryIndex = 0;
        valueCounter = 0;
        serializersModule = c4.a_2.a;
    }

}
