/*
 * Tests turning a config source into a message, and the message builder. The first test checks
 * that toProto keeps the version and copies each entry's name, type, value and id in list order.
 * It also checks that an empty list gives a message with no entries. The second test goes on using
 * one builder after building a message from it. It checks that the first message keeps its version
 * and its empty entries.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.shaded.protobuf.y_2;

import config.ConfigDefinition;
import config.ConfigEntry;
import config.ConfigEntryMessage;
import config.ConfigMessage;
import config.ConfigSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SettingsProtoConverterTest {
    @Test
    public void convertsVersionAndEntriesInOrder() {
        // ConfigEntry takes a definition, a type, a value and an id; the asserts below read them
        // back in that order.
        ConfigSource source = new ConfigSource(7, Arrays.asList(
                new ConfigEntry(new ConfigDefinition("dns"), 2, "dns.example", 11),
                new ConfigEntry(new ConfigDefinition("mtu"), 1, "1500", 12)));

        ConfigMessage message = SettingsProtoConverter.toProto(source);

        assertEquals(7, message.getVersion());
        List<ConfigEntryMessage> entries = message.getEntries();
        assertEquals(2, entries.size());
        assertEquals("dns", entries.get(0).getName());
        assertEquals(2, entries.get(0).getType());
        assertEquals("dns.example", entries.get(0).getValue());
        assertEquals(11, entries.get(0).getId());
        assertEquals("mtu", entries.get(1).getName());
        assertEquals(1, entries.get(1).getType());
        assertEquals("1500", entries.get(1).getValue());
        assertEquals(12, entries.get(1).getId());

        // A version of 3 with no entries shows that the version is copied even when there is
        // nothing else to copy.
        ConfigMessage empty = SettingsProtoConverter.toProto(new ConfigSource(3, Collections.emptyList()));
        assertEquals(3, empty.getVersion());
        assertTrue(empty.getEntries().isEmpty());
    }

    @Test
    public void builderReusedAfterBuildLeavesBuiltMessageAlone() {
        y_2<ConfigMessage> builder = ConfigMessage.newBuilder();
        builder.e();
        ConfigMessage.setVersion(builder.c, 1);
        ConfigMessage first = builder.b();

        builder.e();
        ConfigMessage.setVersion(builder.c, 2);
        builder.e();
        ConfigMessage.addEntry(builder.c, ConfigEntryMessage.newBuilder().b());
        ConfigMessage second = builder.b();

        // These asserts fail if building the second message changed the first one.
        assertEquals(1, first.getVersion());
        assertTrue(first.getEntries().isEmpty());
        assertEquals(2, second.getVersion());
        assertEquals(1, second.getEntries().size());
    }
}
