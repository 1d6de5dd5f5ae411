package toml.decode;

import tree.TomlKeyValueNode;
import tree.TomlPrimitiveNode;

/**
 * Decodes one primitive node as a structure with a single element. decodeValue always returns that
 * same node.
 */
public final class TomlValueDecoder extends TomlAbstractDecoder {
    public final TomlPrimitiveNode valueNode;
    public final a0.g_2 serializersModule;

    public TomlValueDecoder(TomlPrimitiveNode valueNode) {
        this.valueNode = valueNode;
        this.serializersModule = c4.a_2.a;
    }

    @Override
    public final a0.g_2 U() {
        return this.serializersModule;
    }

    // a single primitive value is always element 0
    @Override
    public final int B(z3.e_2 descriptor) {
        return 0;
    }

    @Override
    public final TomlKeyValueNode decodeValue() {
        return valueNode;
    }
}
