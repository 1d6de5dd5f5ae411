/*
 * Tests the TOML reader. TomlParser turns text into a tree of nodes, TomlTableDecoder walks that
 * tree for a kotlinx serializer, and VpnServiceConfig.parseToml reads the engine's config text.
 * Fields builds a class-like serializer from name/serializer pairs and decodes into a map, so each
 * test can state its target shape inline. As the tests show, the first TomlConfig flag lets
 * unknown keys be skipped, the second allows empty values, and the third allows nulls.
 */
package toml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.util.ParseHelpers;

import com.torlanex.trusttunnel.Tun;
import com.torlanex.trusttunnel.VpnServiceConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import org.junit.Test;

import parsers.TomlParser;

import settings.TomlConfig;

import toml.decode.TomlTableDecoder;
import toml.decode.TomlValueDecoder;

import tree.TomlNode;
import tree.TomlPrimitiveNode;
import tree.TomlRootNode;

public class TomlReadTest {
    /**
     * With all three flags off, unknown keys, empty values and nulls are all refused.
     */
    private static final TomlConfig STRICT = new TomlConfig(false, false, false);

    /** A class-like serializer: the named fields, each read with its own serializer, into a map. */
    static final class Fields implements KSerializer<Map<String, Object>> {
        /**
         * Names sit at even indexes and their serializers at the following odd indexes, so element
         * i of the descriptor is the pair at 2i and 2i+1.
         */
        final Object[] fields;
        final SerialDescriptor descriptor;

        Fields(Object... namesAndSerializers) {
            fields = namesAndSerializers;
            // Elements are added in pair order, which keeps descriptor index i matched to pair i.
            descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("Fields", new SerialDescriptor[0], builder -> {
                for (int i = 0; i < fields.length; i += 2) {
                    // The false argument makes every field required, which is why a field absent
                    // from the text fails as a missing required property.
                    builder.element((String) fields[i], ((KSerializer) fields[i + 1]).getDescriptor(), EmptyList.INSTANCE, false);
                }
                return Unit.INSTANCE;
            });
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Map<String, Object> deserialize(Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Map<String, Object> values = new LinkedHashMap<>();
            // The loop ends when decodeElementIndex returns -1. Index 1, for example, reads
            // fields[2] with the serializer at fields[3], and map order follows the order the
            // decoder reports keys.
            for (int index; (index = composite.decodeElementIndex(descriptor)) != -1; ) {
                values.put((String) fields[2 * index], composite.decodeSerializableElement(descriptor, index, (KSerializer) fields[2 * index + 1], null));
            }
            composite.endStructure(descriptor);
            return values;
        }

        @Override
        public void serialize(Encoder encoder, Map<String, Object> value) {
            // Only decoding is exercised, so writing is unsupported.
            throw new UnsupportedOperationException();
        }
    }

    private static Object decode(String text, TomlConfig config, KSerializer serializer) {
        // The text is parsed to a tree first, then decoded from its root table.
        return new TomlTableDecoder(new TomlParser(config).parse(text), config, 0).decodeSerializableValue(serializer);
    }

    /**
     * Only an IllegalArgumentException whose message contains the expected text passes. The
     * AssertionError from fail is not caught, and any other exception propagates.
     */
    private static void assertFails(String expected, Runnable action) {
        try {
            action.run();
            fail("no error, expected: " + expected);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
        }
    }

    @Test
    public void engineConfigTextIsParsedIntoTheConfigModel() {
        // This is engine config text with comma-terminated multiline arrays and blank lines
        // between tables.
        String text = "loglevel = \"trace\"\nkillswitch_enabled = false\nexclusions = []\n\n"
                + "[endpoint]\nhostname = \"10-0-0-1.nip.io\"\naddresses = [\"10.0.0.1:443\"]\n"
                + "password = \"p\\\"w\"\ndns_upstreams = [\"1.1.1.1:53\", \"8.8.8.8:53\"]\n\n"
                + "[listener]\n\n[listener.tun]\nincluded_routes = [\n    \"0.0.0.0/1\",\n    \"128.0.0.0/1\",\n]\n"
                + "excluded_routes = [\n    \"10.0.0.1/32\",\n    \"10.0.0.0/8\",\n]\n\nmtu_size = 1280\n";
        // parseToml maps endpoint, listener and listener.tun into the config model read below.
        VpnServiceConfig config = VpnServiceConfig.Companion.parseToml(text);
        assertEquals(Arrays.asList("1.1.1.1:53", "8.8.8.8:53"), config.getEndpoint().getDnsUpstreams());
        Tun tun = config.getListener().getTun();
        assertEquals(Arrays.asList("0.0.0.0/1", "128.0.0.0/1"), tun.getIncludedRoutes());
        assertEquals(Arrays.asList("10.0.0.1/32", "10.0.0.0/8"), tun.getExcludedRoutes());
        assertEquals(1280, tun.getMtuSize());
        // without [listener.tun], or with a line that is not key = value, there is no config
        assertNull(VpnServiceConfig.Companion.parseToml(text.substring(0, text.indexOf("[listener.tun]"))));
        assertNull(VpnServiceConfig.Companion.parseToml("[endpoint]\nnot a key value\n"));
    }

    @Test
    public void textDecodesIntoObjects() {
        // The text covers comments, escapes, literal strings, digit underscores, hex, floats, a
        // multiline string with a line-ending backslash, dotted and quoted keys, inline tables,
        // nested arrays, a sub-table and an array of tables.
        String text = "# the title\ntitle = \"say \\\"hi\\\"\\n\" # basic\npath = 'C:\\temp' # literal\n"
                + "count = 1_000\nmask = 0xff\nratio = -6.5\nbig = 224_617.445_991_228\nenabled = true\nquote = \"\"\"\nThe quick \\\n    brown fox\"\"\"\n"
                + "server.name = \"alpha\"\nsite.\"google.com\" = true\n"
                + "items = [{ id = 1 }, { id = 2 }]\n"
                + "[database]\nports = [\n  [8000], # first\n  [8001, 8002],\n]\npoint = { x = 1, y = 2 }\n"
                + "[database.limits]  # dotted table name\nmax = 10\n"
                + "[[products]]\nname = \"Hammer\"\nnotes = ''\n[[products]]\nname = \"Nail\"\nnotes = '''\none\ntwo'''\n";
        KSerializer longs = LongSerializer.INSTANCE;
        KSerializer strings = StringSerializer.INSTANCE;
        Fields product = new Fields("name", strings, "notes", strings);
        Fields root = new Fields("title", strings, "path", strings, "count", longs, "mask", longs,
                "ratio", DoubleSerializer.INSTANCE, "big", DoubleSerializer.INSTANCE, "enabled", BooleanSerializer.INSTANCE, "quote", strings,
                "server", new Fields("name", strings), "site", new Fields("google.com", BooleanSerializer.INSTANCE),
                "items", BuiltinSerializersKt.ListSerializer(new Fields("id", longs)),
                "database", new Fields("ports", BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.ListSerializer(longs)),
                        "point", BuiltinSerializersKt.MapSerializer(strings, longs), "limits", new Fields("max", longs)),
                "products", BuiltinSerializersKt.ListSerializer(product));
        Map<String, Object> decoded = (Map<String, Object>) decode(text, STRICT, root);
        assertEquals("say \"hi\"\n", decoded.get("title"));
        assertEquals("C:\\temp", decoded.get("path"));
        // Underscores are dropped and hex is read as base 16, so 1_000 becomes 1000 and 0xff
        // becomes 255.
        assertEquals(1000L, decoded.get("count"));
        assertEquals(255L, decoded.get("mask"));
        assertEquals(-6.5, decoded.get("ratio"));
        // Underscores are removed on both sides of the decimal point.
        assertEquals(224617.445991228, decoded.get("big"));
        assertEquals(true, decoded.get("enabled"));
        // a backslash at a line's end joins the next line without its leading whitespace
        assertEquals("The quick brown fox", decoded.get("quote"));
        assertEquals(Map.of("name", "alpha"), decoded.get("server"));
        assertEquals(Map.of("google.com", true), decoded.get("site"));
        // Each inline table in the array decodes as its own Fields map.
        assertEquals(Arrays.asList(Map.of("id", 1L), Map.of("id", 2L)), decoded.get("items"));
        Map<String, Object> database = (Map<String, Object>) decoded.get("database");
        assertEquals(Arrays.asList(Arrays.asList(8000L), Arrays.asList(8001L, 8002L)), database.get("ports"));
        assertEquals(Map.of("x", 1L, "y", 2L), database.get("point"));
        assertEquals(Map.of("max", 10L), database.get("limits"));
        // no space after a nested value
        assertEquals(Map.of("t", Map.of("a", Arrays.asList(1L), "b", "x", "c", 2L)), decode("t = {a=[1],\"b\"=\"x\",c=2}", STRICT,
                new Fields("t", new Fields("a", BuiltinSerializersKt.ListSerializer(longs), "b", strings, "c", longs))));
        // An empty literal gives "". In a multiline literal, the newline right after the opening
        // quotes is dropped, leaving "one\ntwo".
        assertEquals(Arrays.asList(Map.of("name", "Hammer", "notes", ""), Map.of("name", "Nail", "notes", "one\ntwo")), decoded.get("products"));

        TomlRootNode tree = new TomlParser(STRICT).parse(text);
        TomlNode title = (TomlNode) tree.children.get(0);
        // The full-line comment above the key is kept on its node as a list, and the trailing one
        // as inlineComment, both without the "#" and the surrounding spaces.
        assertEquals(Arrays.asList("the title"), title.value);
        assertEquals("basic", title.inlineComment);
        // Child 2 is the count key after title and path, and a value decoder reads it alone as
        // 1000.
        assertEquals(1000L, new TomlValueDecoder((TomlPrimitiveNode) tree.children.get(2)).decodeSerializableValue(longs));
        StringBuilder printed = new StringBuilder();
        ParseHelpers.appendTree(new TomlParser(STRICT).parse("a = 1\n[t]\n"), printed, 0);
        // Each level indents four more spaces, and an empty table still gets a TomlEmptyNode
        // child.
        assertEquals(" - TomlRootNode (rootNode)\n     - TomlPrimitiveNode (a = 1)\n     - TomlTableNode ([t])\n"
                + "         - TomlEmptyNode (empty_technical_node)\n", printed.toString());
    }

    @Test
    public void parserRefusesMalformedLines() {
        TomlParser strict = new TomlParser(STRICT);
        // The message names the line in the text where the error was found.
        assertFails("Line 2: Incorrect format of Key-Value pair (missing equals sign)", () -> strict.parse("[t]\nname \"x\"\n"));
        assertFails("It has empty key", () -> strict.parse(" = 1"));
        assertFails("It has empty value", () -> strict.parse("a = "));
        assertFails("Null values are not allowed", () -> strict.parse("a = null"));
        // An empty value allowed by the second flag is read as null, which is still refused while
        // the third flag is off.
        assertFails("Null values are not allowed", () -> new TomlParser(new TomlConfig(false, true, false)).parse("a ="));
        TomlParser lenient = new TomlParser(new TomlConfig(false, true, true));
        assertTrue(((TomlPrimitiveNode) lenient.parse("a =").children.get(0)).getValue() instanceof TomlNull);
        assertFails("Trailing commas are not permitted", () -> strict.parse("a = { x = 1, }"));
        // A multiline literal cannot hold a run of three quotes before its closing ones.
        assertFails("cannot contain 3 or more quotes", () -> strict.parse("a = '''\none ''' two '''\n"));
        assertFails("Line 2: Array should end with a closing bracket", () -> strict.parse("[endpoint]\ndns_upstreams = [\"1.1.1.1:53\""));
        assertFails("Basic string should be wrapped with double quotes", () -> strict.parse("b = \"abc"));
        // An unclosed multiline basic string is refused, even with later lines present.
        assertFails("Basic string should be wrapped with double quotes", () -> strict.parse("b = \"\"\"abc\nc = \"d\""));
    }

    @Test
    public void decodersRefuseWhatTheTargetDoesNotHold() {
        KSerializer longs = LongSerializer.INSTANCE;
        // Strict mode refuses any key the target lacks. With the first flag on, b and c are
        // skipped and only a is kept.
        assertFails("Unknown key received: <b> in scope <rootNode>", () -> decode("a = 1\nb = 2", STRICT, new Fields("a", longs)));
        assertEquals(Map.of("a", 1L), decode("b = 2\na = 1\nc = 3", new TomlConfig(true, false, false), new Fields("a", longs)));
        assertFails("Missing required property <b>", () -> decode("a = 1", STRICT, new Fields("a", longs, "b", longs)));
        TomlConfig nulls = new TomlConfig(false, false, true);
        assertFails("Non-null property <a> got a null value", () -> decode("a = null", nulls, new Fields("a", longs)));
        // singletonMap is used because Map.of does not accept null values.
        assertEquals(Collections.singletonMap("a", null), decode("a = null", nulls, new Fields("a", BuiltinSerializersKt.getNullable(longs))));
        // A null on a skipped key does not fail, since that key is never decoded.
        assertEquals(Map.of("a", 1L), decode("b = null\na = 1", new TomlConfig(true, false, true), new Fields("a", longs)));
        // A sub-table under a map of longs cannot be read as a long value.
        assertFails("You are trying to decode a nested Table m.inner with a <Map> type to some primitive type", () ->
                decode("[m]\n[m.inner]\nx = 1", STRICT, new Fields("m", BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, longs))));
    }
}
