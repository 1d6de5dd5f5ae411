package tree;

import keys.TomlKey;

import kotlin.Pair;

import java.util.List;

import settings.TomlConfig;

/**
 * key = { ... }, or key = [{ ... }, ...]: an inline table, or an array of them.
 */
public final class TomlInlineTable extends TomlNode {
    public final TomlKey key;
    public final String rawValue;
    public final TomlConfig config;

    public TomlInlineTable(Pair keyValuePair, int lineNo, List comments, String inlineComment, TomlConfig config) {
        super(lineNo, comments, inlineComment);
        this.key = new TomlKey((String) keyValuePair.getFirst(), lineNo);
        this.rawValue = (String) keyValuePair.getSecond();
        this.config = config;
    }

    @Override
    public String getName() {
        return key.lastSegment();
    }
}
