/*
 * Three flags, fixed at construction, that set how lenient TOML reading is.
 */
package settings;

/**
 * Options for reading TOML.
 */
public final class TomlConfig {
    public final boolean ignoreUnknownNames;
    public final boolean allowEmptyValues;
    public final boolean allowNullValues;

    public TomlConfig(boolean ignoreUnknownNames, boolean allowEmptyValues, boolean allowNullValues) {
        this.ignoreUnknownNames = ignoreUnknownNames;
        this.allowEmptyValues = allowEmptyValues;
        this.allowNullValues = allowNullValues;
    }
}
