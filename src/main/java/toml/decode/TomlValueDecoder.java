/*
 * Decodes a single TomlPrimitiveNode: decodeValue hands back the same node on every call and the
 * element index never moves, so there is nothing to advance past.
 */
package toml.decode;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import tree.TomlKeyValueNode;
import tree.TomlPrimitiveNode;

public final class TomlValueDecoder extends TomlAbstractDecoder {
    public final TomlPrimitiveNode valueNode;
    public final SerializersModule serializersModule;

    public TomlValueDecoder(TomlPrimitiveNode valueNode) {
        this.valueNode = valueNode;
        this.serializersModule = SerializersModuleKt.getEmptySerializersModule();
    }

    @Override
    public final SerializersModule getSerializersModule() {
        return this.serializersModule;
    }

    // a single primitive value is always element 0
    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        // Never returns DECODE_DONE, so a caller looping over elements must stop after one read
        // itself.
        return 0;
    }

    @Override
    public final TomlKeyValueNode decodeValue() {
        // Returned without a cast, because a TomlPrimitiveNode is a TomlKeyValueNode.
        return valueNode;
    }
}
