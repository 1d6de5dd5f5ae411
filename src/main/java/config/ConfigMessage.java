package config;

import com.google.crypto.tink.shaded.protobuf.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message form of a ConfigSource: a version and its entries in order; set through a builder from newBuilder().
 */
public final class ConfigMessage {
    private int version;
    private final List<ConfigEntryMessage> entries = new ArrayList<>();

    public static y_2<ConfigMessage> newBuilder() {
        return new y_2<>(new ConfigMessage(), ConfigMessage::copy);
    }

    private ConfigMessage copy() {
        ConfigMessage copy = new ConfigMessage();
        copy.version = version;
        copy.entries.addAll(entries);
        return copy;
    }

    public static void setVersion(ConfigMessage message, int version) {
        message.version = version;
    }

    public static void addEntry(ConfigMessage message, ConfigEntryMessage entry) {
        message.entries.add(entry);
    }

    public int getVersion() {
        return version;
    }

    /** The entries in the order they were added; read only. */
    public List<ConfigEntryMessage> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
