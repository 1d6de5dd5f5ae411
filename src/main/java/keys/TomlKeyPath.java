package keys;

import java.util.List;

/**
 * The full dotted name of a table, as in [a.b.c].
 */
public final class TomlKeyPath extends TomlKey {
    public TomlKeyPath(List segments) {
        super(segments);
    }

    public TomlKeyPath(String rawKey, int lineNo) {
        super(rawKey, lineNo);
    }
}
