/*
 * Pairs a version number with its settings in order. The list is stored and returned as given,
 * with no copy, so changes made through either reference are seen by the other.
 */
package config;

import java.util.List;

/**
 * A versioned list of settings, in order.
 */
public final class ConfigSource {
    private final int version;
    private final List<ConfigEntry> entries;

    public ConfigSource(int version, List<ConfigEntry> entries) {
        this.version = version;
        this.entries = entries;
    }

    public int getVersion() {
        return version;
    }

    public List<ConfigEntry> getEntries() {
        return entries;
    }
}
