package com.torlanex.trusttunnel;

import a3.h_2;

import a4.b_2;

import b4.c_2;
import b4.i0_2;
import b4.k0_2;
import b4.r0;
import b4.u_2;
import b4.v0_2;

import java.util.List;

import o2.q_2;

import z3.e_2;

public final class Endpoint {
    public static final Companion Companion = new Companion(null);
    private static final y3.a_2[] $childSerializers;
    private final List<String> dnsUpstreams;

    public static final class $serializer implements u_2 {
        public static final $serializer INSTANCE;
        private static final e_2 descriptor;

        static {
            $serializer endpointSerializer = new $serializer();
            INSTANCE = endpointSerializer;
            // The element count 1 must match the single element name added below.
            k0_2 pluginGeneratedSerialDescriptor = new k0_2("com.torlanex.trusttunnel.Endpoint", endpointSerializer, 1);
            pluginGeneratedSerialDescriptor.h("dns_upstreams", true);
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
            y3.a_2[] serializers = Endpoint.$childSerializers;
            // A fresh array is returned on each call, so callers never get $childSerializers
            // itself.
            return new y3.a_2[]{serializers[0]};
        }

        @Override
        public final Endpoint deserialize(b_2 decoder) {
            y3.a_2 listSerializer;
            h_2.e(decoder, "decoder");
            e_2 serialDescriptor = descriptor;
            a.a_2 compositeDecoder = decoder.d(serialDescriptor);
            y3.a_2[] serializers = Endpoint.$childSerializers;
            List list = null;
            boolean decoding = true;
            int seenMask = 0;
            while (decoding) {
                // An index of -1 ends the loop; any index other than 0 throws.
                int elementIndex = compositeDecoder.B(serialDescriptor);
                if (elementIndex != -1) {
                    if (elementIndex != 0) {
                        throw new u0.b_2(elementIndex);
                    }
                    listSerializer = serializers[0];
                    // If dns_upstreams appears more than once, the last value wins.
                    list = (List) compositeDecoder.F(serialDescriptor, 0, listSerializer);
                    seenMask = 1;
                } else {
                    decoding = false;
                }
            }
            // With seenMask 0 the constructor ignores list and uses the default value.
            return new Endpoint(seenMask, list, null);
        }

        public final void serialize(a4.c_2 encoder, Endpoint endpoint) {
            h_2.e(encoder, "encoder");
            h_2.e(endpoint, "value");
            e_2 serialDescriptor = descriptor;
            encoder.a();
            // No composite encoder is passed on, so serialization always fails here.
            Endpoint.write$Self$lib_release(endpoint, null, serialDescriptor);
            throw null;
        }

        public void serialize(a4.c_2 encoder, Object value) {
            serialize(encoder, (Endpoint) value);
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

    static {
        v0_2 elementSerializer;
        elementSerializer = v0_2.a;
        // Index 0 is the list serializer that deserialize uses for dns_upstreams.
        $childSerializers = new y3.a_2[]{new c_2()};
    }

    public Endpoint() {
        // defaultsMask 1 makes the delegating constructor use the default list.
        this((List) null, 1, (a3.e_2) null);
    }

    public static void getDnsUpstreams$annotations() {
    }

    public static final void write$Self$lib_release(Endpoint endpoint, a4.a_2 compositeEncoder, e_2 serialDescriptor) {
        y3.a_2 listSerializer;
        y3.a_2[] serializers = $childSerializers;
        // The list is handled when c() is true or it differs from the constructors' default.
        if (compositeEncoder.c() || !h_2.a(endpoint.dnsUpstreams, q_2.b)) {
            listSerializer = serializers[0];
            List<String> dnsUpstreams = endpoint.dnsUpstreams;
            compositeEncoder.a();
        }
    }

    public final List<String> getDnsUpstreams() {
        return this.dnsUpstreams;
    }

    // Bit 0 of seenMask tells whether dns_upstreams was present in the input.
    public Endpoint(int seenMask, List list, r0 serializationConstructorMarker) {
        if ((seenMask & 1) == 0) {
            this.dnsUpstreams = q_2.b;
        } else {
            this.dnsUpstreams = list;
        }
    }

    public Endpoint(List<String> list) {
        h_2.e(list, "dnsUpstreams");
        this.dnsUpstreams = list;
    }

    public Endpoint(List list, int defaultsMask, a3.e_2 defaultConstructorMarker) {
        // Bit 0 of defaultsMask set means the default replaces list; for example, mask 1 ignores
        // the passed list.
        this((defaultsMask & 1) != 0 ? q_2.b : list);
    }
}
