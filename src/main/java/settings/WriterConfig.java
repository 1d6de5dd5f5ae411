package settings;

/**
 * Options for writing TOML.
 */
public final class WriterConfig {
    /**
     * When set, quotes that a literal string can't hold are escaped instead of refused.
     */
    public final boolean allowEscapedQuotes;

    public WriterConfig(boolean allowEscapedQuotes) {
        this.allowEscapedQuotes = allowEscapedQuotes;
    }
}
