/*
 * Holds the tunnel settings read from TOML through kotlinx.serialization and writes them back. The
 * nested $serializer drives decoding: deserialize takes elements in whatever order the decoder
 * yields them, records each one in a bit mask, and passes the mask to the synthetic constructor,
 * which throws unless all three were seen. Encoding goes through write$Self$lib_release, which
 * writes the elements in index order. Both paths share $childSerializers, indexed by element
 * number.
 */
package com.torlanex.trusttunnel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The [listener.tun] table: the routes sent through the tunnel, the routes kept out of it, and the
 * MTU of the interface.
 */
public final class Tun {
    /**
     * Slot 2 is null because mtu_size goes through decodeIntElement and encodeIntElement, not a
     * KSerializer.
     */
    private static final KSerializer[] $childSerializers;
    private final List<String> includedRoutes;
    private final List<String> excludedRoutes;
    private final int mtuSize;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer tunSerializer = new $serializer();
            INSTANCE = tunSerializer;
            // The count of 3 must match the three elements added below and the indices 0 to 2 used
            // in deserialize and write$Self$lib_release.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torlanex.trusttunnel.Tun", tunSerializer, 3);
            // All three are required; the constructor below rejects input without any of them.
            pluginGeneratedSerialDescriptor.addElement("included_routes", false);
            pluginGeneratedSerialDescriptor.addElement("excluded_routes", false);
            pluginGeneratedSerialDescriptor.addElement("mtu_size", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = Tun.$childSerializers;
            // Slot 2 of $childSerializers is null, so the int serializer is put in its place here.
            return new KSerializer[]{serializers[0], serializers[1], IntSerializer.INSTANCE};
        }

        @Override
        public final Tun deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = Tun.$childSerializers;
            // These stay null or 0 only when their element never appears, and the constructor then
            // rejects the result.
            List included = null;
            List excluded = null;
            int mtu = 0;
            int seenMask = 0;
            while (true) {
                // Bit i of seenMask is set when element i has been read; -1 ends the loop.
                int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (elementIndex == -1) {
                    break;
                } else if (elementIndex == 0) {
                    // A repeated key sets the same bit again; the mask records presence, not
                    // count.
                    included = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, serializers[0], included);
                    seenMask |= 1;
                } else if (elementIndex == 1) {
                    excluded = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, serializers[1], excluded);
                    seenMask |= 2;
                } else if (elementIndex == 2) {
                    // No range check is made here; any int the decoder yields is kept, 0 included.
                    mtu = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                    seenMask |= 4;
                } else {
                    // An index outside 0..2 means the decoder and the descriptor disagree, so
                    // decoding fails rather than dropping the value.
                    throw new UnknownFieldException(elementIndex);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: included_routes and mtu_size read but not excluded_routes gives mask 1 | 4
            // = 5; 5 & 7 is 5, not 7, so the constructor throws with excluded_routes reported
            // missing.
            return new Tun(seenMask, included, excluded, mtu, null);
        }

        public final void serialize(Encoder encoder, Tun tun) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(tun, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Tun.write$Self$lib_release(tun, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Tun) value);
        }
    }

    static {
        // Both route lists are lists of strings; mtu_size is read as a plain int.
        $childSerializers = new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE), null};
    }

    // All three bits of seenMask must be set: every element is required.
    public Tun(int seenMask, List list, List list2, int mtuSize, SerializationConstructorMarker serializationConstructorMarker) {
        if (7 != (seenMask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            // Not reached, as the call above always throws.
            throw null;
        }
        this.includedRoutes = list;
        this.excludedRoutes = list2;
        this.mtuSize = mtuSize;
    }

    /**
     * Writes every element, in index order 0, 1, 2, so the output always holds all three keys.
     */
    public static final void write$Self$lib_release(Tun tun, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = $childSerializers;
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, serializers[0], tun.includedRoutes);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, serializers[1], tun.excludedRoutes);
        compositeEncoder.encodeIntElement(serialDescriptor, 2, tun.mtuSize);
    }

    public final List<String> getIncludedRoutes() {
        return this.includedRoutes;
    }

    public final List<String> getExcludedRoutes() {
        return this.excludedRoutes;
    }

    public final int getMtuSize() {
        return this.mtuSize;
    }

    /**
     * Null lists are rejected here, while mtuSize is taken as given.
     */
    public Tun(List<String> includedRoutes, List<String> excludedRoutes, int mtuSize) {
        Intrinsics.checkNotNullParameter(includedRoutes, "includedRoutes");
        Intrinsics.checkNotNullParameter(excludedRoutes, "excludedRoutes");
        this.includedRoutes = includedRoutes;
        this.excludedRoutes = excludedRoutes;
        this.mtuSize = mtuSize;
    }
}
