/*
 * Round-trips the Listener, Tun and Endpoint classes through kotlinx.serialization JSON. The
 * encoded text uses snake_case names such as included_routes and mtu_size. Decoding that text
 * gives back the same routes, MTU and upstreams. The last part compares a Json with encodeDefaults
 * on against the default one.
 */
package com.torlanex.trusttunnel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

public class SerializerEncodingTest {
    @Test
    public void valuesAreWrittenThroughTheFormatsEncoderAndReadBack() {
        Json json = Json.Default;
        // Tun takes the included routes, the excluded routes and the MTU in that order, which is
        // also the order of the fields in the JSON asserted below.
        Listener listener = new Listener(new Tun(Arrays.asList("0.0.0.0/1"), EmptyList.INSTANCE, 1280));
        String text = json.encodeToString(Listener.Companion.serializer(), listener);
        assertEquals("{\"tun\":{\"included_routes\":[\"0.0.0.0/1\"],\"excluded_routes\":[],\"mtu_size\":1280}}", text);
        Tun tun = ((Listener) json.decodeFromString(Listener.Companion.serializer(), text)).getTun();
        assertEquals(Arrays.asList("0.0.0.0/1"), tun.getIncludedRoutes());
        assertEquals(1280, tun.getMtuSize());

        Endpoint endpoint = new Endpoint(Arrays.asList("1.1.1.1:53"));
        text = json.encodeToString(Endpoint.Companion.serializer(), endpoint);
        assertEquals("{\"dns_upstreams\":[\"1.1.1.1:53\"]}", text);
        assertEquals(endpoint.getDnsUpstreams(), ((Endpoint) json.decodeFromString(Endpoint.Companion.serializer(), text)).getDnsUpstreams());

        // the default list is left out unless the format asks for defaults
        assertEquals("{}", json.encodeToString(Endpoint.Companion.serializer(), new Endpoint()));
        // JsonKt.Json starts from the settings of Json.Default and changes only encodeDefaults.
        // The lambda returns Unit.INSTANCE because the builder block is a Kotlin function type.
        Json withDefaults = JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(true);
            return Unit.INSTANCE;
        });
        assertEquals("{\"dns_upstreams\":[]}", withDefaults.encodeToString(Endpoint.Companion.serializer(), new Endpoint()));
    }
}
