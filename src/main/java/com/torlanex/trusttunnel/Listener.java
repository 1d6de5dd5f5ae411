package com.torlanex.trusttunnel;

import a3.h_2;

import a4.b_2;
import a4.c_2;

import b4.i0_2;
import b4.k0_2;
import b4.r0;
import b4.u_2;

import z3.e_2;

public final class Listener {
    public static final Companion Companion = new Companion(null);
    private final Tun tun;

    public static final class $serializer implements u_2 {
        public static final $serializer INSTANCE;
        private static final e_2 descriptor;

        static {
            $serializer listenerSerializer = new $serializer();
            INSTANCE = listenerSerializer;
            k0_2 pluginGeneratedSerialDescriptor = new k0_2("com.torlanex.trusttunnel.Listener", listenerSerializer, 1);
            // Index 0 is tun; the constructor below rejects input without it.
            pluginGeneratedSerialDescriptor.h("tun", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final e_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public y3.a_2[] typeParametersSerializers() {
            return i0_2.b;
        }

        @Override
        public final y3.a_2[] childSerializers() {
            // A fresh one-element array is returned on each call.
            return new y3.a_2[]{Tun.$serializer.INSTANCE};
        }

        @Override
        public final Listener deserialize(b_2 decoder) {
            Tun.$serializer tunSerializer;
            h_2.e(decoder, "decoder");
            e_2 serialDescriptor = descriptor;
            a.a_2 compositeDecoder = decoder.d(serialDescriptor);
            Tun tun = null;
            boolean decoding = true;
            int seenMask = 0;
            while (decoding) {
                // An index of -1 ends the loop; any index other than 0 throws.
                int elementIndex = compositeDecoder.B(serialDescriptor);
                if (elementIndex != -1) {
                    if (elementIndex != 0) {
                        throw new u0.b_2(elementIndex);
                    }
                    tunSerializer = Tun.$serializer.INSTANCE;
                    // If tun appears more than once, the last value wins.
                    tun = (Tun) compositeDecoder.F(serialDescriptor, 0, tunSerializer);
                    seenMask = 1;
                } else {
                    decoding = false;
                }
            }
            // If tun never appeared, seenMask stays 0 and the constructor fails.
            return new Listener(seenMask, tun, null);
        }

        public final void serialize(c_2 encoder, Listener listener) {
            h_2.e(encoder, "encoder");
            h_2.e(listener, "value");
            e_2 serialDescriptor = descriptor;
            encoder.a();
            // No composite encoder is passed on, so serialization always fails here.
            Listener.write$Self$lib_release(listener, null, serialDescriptor);
            throw null;
        }

        public void serialize(c_2 encoder, Object value) {
            serialize(encoder, (Listener) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final y3.a_2 serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(a3.e_2 defaultConstructorMarker) {
            this();
        }
    }

    // Bit 0 of seenMask must be set: the tun element is required.
    public Listener(int seenMask, Tun tun, r0 serializationConstructorMarker) {
        if (1 == (seenMask & 1)) {
            this.tun = tun;
        } else {
            // Runs only when bit 0 is clear, with the expected mask 1 for comparison.
            i0_2.d(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            // Reached only if the call above returns, so construction still fails.
            throw null;
        }
    }

    public static final void write$Self$lib_release(Listener listener, a4.a_2 compositeEncoder, e_2 serialDescriptor) {
        Tun.$serializer tunSerializer;
        tunSerializer = Tun.$serializer.INSTANCE;
        // tun has no default, so it is read without a presence check.
        Tun tun = listener.tun;
        compositeEncoder.a();
    }

    public final Tun getTun() {
        return this.tun;
    }

    public Listener(Tun tun) {
        h_2.e(tun, "tun");
        this.tun = tun;
    }
}
