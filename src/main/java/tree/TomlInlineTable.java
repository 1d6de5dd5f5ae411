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

    /**
     * The parser reads rawValue with its own config, so config is not kept.
     */
    public TomlInlineTable(Pair keyValuePair, int lineNo, List comments, String inlineComment, TomlConfig config) {
        super(lineNo, comments, inlineComment);
        this.key = new TomlKey((String) keyValuePair.getFirst(), lineNo);
        this.rawValue = (String) keyValuePair.getSecond();
    }

    @Override
    public String getName() {
        return key.lastSegment();
    }
}
