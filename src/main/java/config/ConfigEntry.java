/*
 * Holds one setting immutably: every field is set once in the constructor and is only read through
 * its getter.
 */
package config;

/**
 * One setting of a ConfigSource: its definition, type, value and id.
 */
public final class ConfigEntry {
    private final ConfigDefinition definition;
    /**
     * Kept as a raw int; no range is checked here.
     */
    private final int type;
    private final String value;
    private final int id;

    public ConfigEntry(ConfigDefinition definition, int type, String value, int id) {
        this.definition = definition;
        this.type = type;
        this.value = value;
        this.id = id;
    }

    public ConfigDefinition getDefinition() {
        return definition;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getId() {
        return id;
    }
}
