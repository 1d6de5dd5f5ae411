package config;

/**
 * What a setting is: for now, its name.
 */
public final class ConfigDefinition {
    private final String name;

    public ConfigDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
