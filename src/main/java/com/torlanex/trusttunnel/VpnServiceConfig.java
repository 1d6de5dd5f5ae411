/*
 * Decodes the engine's TOML config into an endpoint and a listener, and can encode them back,
 * through kotlinx.serialization. Companion.parseToml parses the text into a tree with TomlParser
 * and hands the root to TomlTableDecoder, which drives the nested $serializer. That serializer
 * delegates each table to the Endpoint and Listener serializers. A bit mask records which elements
 * were read, and the synthetic constructor throws unless both were; parseToml turns any
 * RuntimeException from parsing or decoding into null.
 */
package com.torlanex.trusttunnel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import parsers.TomlParser;

import settings.TomlConfig;

import toml.decode.TomlTableDecoder;

import tree.TomlRootNode;

/**
 * The engine's config, read from its TOML text: the [endpoint] and [listener] tables. The other
 * keys of the text are skipped.
 */
public final class VpnServiceConfig {
    public static final Companion Companion = new Companion(null);
    private final Endpoint endpoint;
    private final Listener listener;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer configSerializer = new $serializer();
            INSTANCE = configSerializer;
            // The count of 2 must match the two elements added below and the indices 0 and 1 used
            // in deserialize and write$Self$lib_release.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torlanex.trusttunnel.VpnServiceConfig", configSerializer, 2);
            // Both are required; the constructor below rejects input without either of them.
            pluginGeneratedSerialDescriptor.addElement("endpoint", false);
            pluginGeneratedSerialDescriptor.addElement("listener", false);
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
            // Order follows the element indices: 0 is endpoint and 1 is listener.
            return new KSerializer[]{Endpoint.$serializer.INSTANCE, Listener.$serializer.INSTANCE};
        }

        @Override
        public final VpnServiceConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Endpoint endpoint = null;
            Listener listener = null;
            int seenMask = 0;
            while (true) {
                // Bit i of seenMask is set when element i has been read; -1 ends the loop.
                int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (elementIndex == -1) {
                    break;
                } else if (elementIndex == 0) {
                    // Any exception thrown from Endpoint's serializer propagates out of this loop
                    // and, through parseToml, becomes null.
                    endpoint = (Endpoint) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, Endpoint.$serializer.INSTANCE, endpoint);
                    seenMask |= 1;
                } else if (elementIndex == 1) {
                    listener = (Listener) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, Listener.$serializer.INSTANCE, listener);
                    seenMask |= 2;
                } else {
                    // An index other than 0 or 1 means the decoder and the descriptor disagree, so
                    // decoding fails.
                    throw new UnknownFieldException(elementIndex);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: text with only an [endpoint] table gives mask 1; 1 & 3 is 1, not 3, so the
            // constructor throws and parseToml returns null.
            return new VpnServiceConfig(seenMask, endpoint, listener, null);
        }

        public final void serialize(Encoder encoder, VpnServiceConfig config) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(config, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            VpnServiceConfig.write$Self$lib_release(config, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (VpnServiceConfig) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Parses and decodes the TOML text, skipping the keys the config does not declare. Gives
         * null when the text does not parse or lacks a required table or key.
         */
        public final VpnServiceConfig parseToml(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            // A new config is made for each call, and the same instance goes to both the parser
            // and the decoder so they work under the same settings.
            TomlConfig config = new TomlConfig(true, false, false);
            try {
                TomlRootNode root = new TomlParser(config).parse(text);
                // The cast holds because the serializer's deserialize returns a VpnServiceConfig.
                return (VpnServiceConfig) new TomlTableDecoder(root, config, 0).decodeSerializableValue($serializer.INSTANCE);
            } catch (RuntimeException e) {
                return null;
            }
        }

        /**
         * The marker argument is ignored; it only gives outside code a way to reach the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Both bits of seenMask must be set: endpoint and listener are required.
    public VpnServiceConfig(int seenMask, Endpoint endpoint, Listener listener, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: both tables present gives mask 1 | 2 = 3, and 3 & 3 is 3, so construction goes
        // on.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.endpoint = endpoint;
        this.listener = listener;
    }

    public static final void write$Self$lib_release(VpnServiceConfig config, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Both elements are always written, endpoint before listener.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, Endpoint.$serializer.INSTANCE, config.endpoint);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, Listener.$serializer.INSTANCE, config.listener);
    }

    public final Endpoint getEndpoint() {
        return this.endpoint;
    }

    public final Listener getListener() {
        return this.listener;
    }
}
