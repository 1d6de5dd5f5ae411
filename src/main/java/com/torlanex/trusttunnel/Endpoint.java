/*
 * Maps an object holding an optional list of strings, stored as dnsUpstreams, to and from any
 * kotlinx.serialization format under the key dns_upstreams. The nested $serializer builds a
 * one-element descriptor. It decodes by looping over element indices and passes the result to the
 * seenMask constructor, and it encodes through write$Self$lib_release. Both directions use
 * $childSerializers for element 0. The empty list is used when the key is absent on input, and it
 * is left out on output unless the format asks for defaults.
 */
package com.torlanex.trusttunnel;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

public final class Endpoint {
    public static final Companion Companion = new Companion(null);
    /**
     * Index 0 holds the list serializer for dns_upstreams; the static block below fills it, and
     * both deserialize and write$Self$lib_release read it.
     */
    private static final KSerializer[] $childSerializers;
    private final List<String> dnsUpstreams;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer endpointSerializer = new $serializer();
            INSTANCE = endpointSerializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torlanex.trusttunnel.Endpoint", endpointSerializer, 1);
            // The true flag marks dns_upstreams as optional, so input without it decodes instead
            // of failing.
            pluginGeneratedSerialDescriptor.addElement("dns_upstreams", true);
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
            KSerializer[] serializers = Endpoint.$childSerializers;
            // Copies element 0 into a new array on each call, so a caller that changes the
            // returned array leaves $childSerializers intact.
            return new KSerializer[]{serializers[0]};
        }

        @Override
        public final Endpoint deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = Endpoint.$childSerializers;
            List list = null;
            boolean decoding = true;
            int seenMask = 0;
            while (decoding) {
                // Loops until the format reports DECODE_DONE; any index other than 0 is rejected
                // with UnknownFieldException.
                int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (elementIndex != CompositeDecoder.DECODE_DONE) {
                    if (elementIndex != 0) {
                        throw new UnknownFieldException(elementIndex);
                    }
                    // The current list is passed as the previous value, so a repeated key is
                    // decoded again with the earlier result handed to the list serializer.
                    list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, serializers[0], list);
                    seenMask = 1;
                } else {
                    decoding = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // seenMask 1 keeps the decoded list; seenMask 0, as for input with no dns_upstreams,
            // makes the constructor use the empty list.
            return new Endpoint(seenMask, list, null);
        }

        public final void serialize(Encoder encoder, Endpoint endpoint) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(endpoint, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // The element is written between beginStructure and endStructure, which must bracket
            // it in that order.
            Endpoint.write$Self$lib_release(endpoint, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point for the KSerializer interface; anything that is not an Endpoint
            // fails the cast with ClassCastException.
            serialize(encoder, (Endpoint) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        // The list serializer wraps the string serializer, so each entry of dns_upstreams is
        // encoded as a string.
        $childSerializers = new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE)};
    }

    public Endpoint() {
        // Passes null with defaults bit 0 set, so the defaults constructor swaps in the empty list
        // and the not-null check never sees null.
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    public static void getDnsUpstreams$annotations() {
    }

    public static final void write$Self$lib_release(Endpoint endpoint, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = $childSerializers;
        // The list is written when the encoder asks for defaults or it differs from the
        // constructors' default.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(endpoint.dnsUpstreams, EmptyList.INSTANCE)) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, serializers[0], endpoint.dnsUpstreams);
        }
    }

    public final List<String> getDnsUpstreams() {
        return this.dnsUpstreams;
    }

    // Bit 0 of seenMask tells whether dns_upstreams was present in the input.
    public Endpoint(int seenMask, List list, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seenMask & 1) == 0) {
            this.dnsUpstreams = EmptyList.INSTANCE;
        } else {
            this.dnsUpstreams = list;
        }
    }

    /**
     * Rejects a null list; the given list is stored directly, not copied.
     */
    public Endpoint(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "dnsUpstreams");
        this.dnsUpstreams = list;
    }

    public Endpoint(List list, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 gives EmptyList whatever list is passed; mask 0 forwards list as is, so
        // a null list then fails the check in Endpoint(List).
        this((defaultsMask & 1) != 0 ? EmptyList.INSTANCE : list);
    }
}
