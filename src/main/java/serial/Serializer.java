package serial;

import encoding.Decoder;

import descriptors.SerialDescriptor;

/**
 * Reads one value from a decoder, and describes its shape through getDescriptor.
 */
public interface Serializer {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
