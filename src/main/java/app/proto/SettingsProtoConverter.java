package app.proto;

import com.google.crypto.tink.shaded.protobuf.y_2;

import java.nio.charset.Charset;

import config.ConfigEntry;
import config.ConfigSource;
import config.ConfigEntryMessage;
import config.ConfigMessage;

/**
 * Converts a ConfigSource into a ConfigMessage.
 */
public abstract class SettingsProtoConverter {

    public static final int DEFAULT_VALUE = 0;

    static {
        // Looked up when the class loads; the result is not kept.
        Charset.forName("UTF-8");
    }

    /**
     * Builds a ConfigMessage from the source's version and a copy of each of its entries.
     *
     * @param configSource the source to convert
     * @return the built message
     */
    public static ConfigMessage toProto(ConfigSource configSource) {
        // The version is set once before any entry is added. Entries are appended in the order
        // getEntries returns them, so the message keeps the source order. An empty list yields a
        // message with only the version.
        y_2<ConfigMessage> message = ConfigMessage.newBuilder();

        message.e();
        ConfigMessage.setVersion(message.c, configSource.getVersion());

        // Add all entries
        for (ConfigEntry entry : configSource.getEntries()) {
            // Each entry gets its own builder. Every field set is preceded by e() on that same
            // builder, a pairing any new field should keep.
            y_2<ConfigEntryMessage> entryMessage = ConfigEntryMessage.newBuilder();

            entryMessage.e();
            ConfigEntryMessage.setName(entryMessage.c, entry.getDefinition().getName());

            entryMessage.e();
            ConfigEntryMessage.setType(entryMessage.c, entry.getType());

            entryMessage.e();
            ConfigEntryMessage.setValue(entryMessage.c, entry.getValue());

            entryMessage.e();
            ConfigEntryMessage.setId(entryMessage.c, entry.getId());

            message.e();
            ConfigMessage.addEntry(message.c, entryMessage.b());
        }

        return message.b();
    }
}
