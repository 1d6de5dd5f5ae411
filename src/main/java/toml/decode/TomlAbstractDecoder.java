package toml.decode;

import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import tree.TomlKeyValueNode;

/**
 * Base of the TOML decoders: each primitive is read from the value of the node that decodeValue
 * gives. Integers are Longs, so an int is cut from its Long.
 */
public abstract class TomlAbstractDecoder extends AbstractDecoder {
    @Override
    public abstract TomlKeyValueNode decodeValue();

    /**
     * No contextual or polymorphic serializers are registered.
     */
    @Override
    public SerializersModule getSerializersModule() {
        return SerializersModuleKt.getEmptySerializersModule();
    }

    private Object value() {
        return decodeValue().getValue().getValue();
    }

    @Override
    public boolean decodeBoolean() {
        return (Boolean) value();
    }

    @Override
    public long decodeLong() {
        return (Long) value();
    }

    @Override
    public int decodeInt() {
        return (int) decodeLong();
    }

    @Override
    public double decodeDouble() {
        return ((Number) value()).doubleValue();
    }

    @Override
    public String decodeString() {
        return (String) value();
    }
}
