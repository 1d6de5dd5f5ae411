/*
 * A mutable message for one setting, whose fields change only through the static setters; each
 * setter takes the message to change as its first argument. newBuilder pairs a fresh empty
 * instance with copy.
 */
package config;

import com.google.crypto.tink.shaded.protobuf.y_2;

/**
 * The message form of one setting; set through a builder from newBuilder().
 */
public final class ConfigEntryMessage {
    /**
     * Strings start empty rather than null, so getName and getValue give "" until a setter changes
     * them.
     */
    private String name = "";
    private int type;
    private String value = "";
    private int id;

    public static y_2<ConfigEntryMessage> newBuilder() {
        return new y_2<>(new ConfigEntryMessage(), ConfigEntryMessage::copy);
    }

    public String getName() {
        return name;
    }

    public static void setName(ConfigEntryMessage message, String name) {
        message.name = name;
    }

    public int getType() {
        return type;
    }

    public static void setType(ConfigEntryMessage message, int type) {
        message.type = type;
    }

    public String getValue() {
        return value;
    }

    public static void setValue(ConfigEntryMessage message, String value) {
        message.value = value;
    }

    public int getId() {
        return id;
    }

    public static void setId(ConfigEntryMessage message, int id) {
        message.id = id;
    }

    /**
     * All four fields are strings or ints, and setters replace them rather than change them, so
     * later setter calls on either instance leave the other as it was.
     */
    private ConfigEntryMessage copy() {
        ConfigEntryMessage copy = new ConfigEntryMessage();
        copy.name = name;
        copy.type = type;
        copy.value = value;
        copy.id = id;
        return copy;
    }
}
