/*
 * Maps an object holding one required Tun value to and from any kotlinx.serialization format under
 * the key tun. The nested $serializer reads element indices until done and hands the tun element
 * to Tun's own serializer. It then passes the collected value and seenMask to a constructor that
 * throws when tun never appeared. Encoding goes through write$Self$lib_release, which writes tun
 * on every call.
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

public final class Listener {
    public static final Companion Companion = new Companion(null);
    private final Tun tun;

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer listenerSerializer = new $serializer();
            INSTANCE = listenerSerializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torlanex.trusttunnel.Listener", listenerSerializer, 1);
            // The false flag makes tun required; its absence is caught by the seenMask
            // constructor, not by the decoder loop.
            pluginGeneratedSerialDescriptor.addElement("tun", false);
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
            // The only child is Tun's singleton serializer, the same one that deserialize and
            // write$Self$lib_release use for element 0.
            return new KSerializer[]{Tun.$serializer.INSTANCE};
        }

        @Override
        public final Listener deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Tun tun = null;
            boolean decoding = true;
            int seenMask = 0;
            while (decoding) {
                // Indices other than 0 raise UnknownFieldException; DECODE_DONE ends the loop.
                int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (elementIndex != CompositeDecoder.DECODE_DONE) {
                    if (elementIndex != 0) {
                        throw new UnknownFieldException(elementIndex);
                    }
                    // The earlier tun is passed as the previous value, so a repeated key is
                    // decoded again with that value available to Tun's serializer.
                    tun = (Tun) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, Tun.$serializer.INSTANCE, tun);
                    seenMask = 1;
                } else {
                    decoding = false;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Input with no tun reaches here with seenMask 0 and tun null; the constructor then
            // throws instead of building the object.
            return new Listener(seenMask, tun, null);
        }

        public final void serialize(Encoder encoder, Listener listener) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(listener, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Must run between beginStructure and endStructure on the same composite encoder.
            Listener.write$Self$lib_release(listener, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (Listener) value);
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

    // Bit 0 of seenMask must be set: the tun element is required.
    public Listener(int seenMask, Tun tun, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 == (seenMask & 1)) {
            this.tun = tun;
        } else {
            // Compares seenMask with the required mask 1 and raises a missing-field error naming
            // tun; for example, seenMask 0 leaves bit 0 missing.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            // Ends the branch, so Java sees no path that leaves the final field tun unassigned.
            throw null;
        }
    }

    public static final void write$Self$lib_release(Listener listener, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Unlike Endpoint there is no default check: tun has no default, so it is written on every
        // call.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, Tun.$serializer.INSTANCE, listener.tun);
    }

    public final Tun getTun() {
        return this.tun;
    }

    public Listener(Tun tun) {
        // Rejects null, so a Listener built directly always carries a Tun.
        Intrinsics.checkNotNullParameter(tun, "tun");
        this.tun = tun;
    }
}
