/*
 * Turns raw key text into a list of segments and joins them back into dotted text; TomlKeyPath
 * reuses both constructors.
 */
package keys;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.util.ParseHelpers;

/**
 * A key split at its unquoted dots: a."b.c" has the segments a and b.c.
 */
public class TomlKey {
    public final List segments;

    public TomlKey(List segments) {
        this.segments = segments;
    }

    public TomlKey(String rawKey, int lineNo) {
        this(split(rawKey));
    }

    private static List split(String rawKey) {
        ArrayList segments = new ArrayList();
        int start = 0;
        while (true) {
            // When indexOfUnquoted finds no further dot it gives -1, and the rest of the key then
            // forms the last segment.
            int dot = ParseHelpers.indexOfUnquoted(rawKey, false, '.', start);
            String segment = StringsKt.trim(dot == -1 ? rawKey.substring(start) : rawKey.substring(start, dot)).toString();
            // A key with no dots gives a single segment, the whole trimmed key.
            segments.add(ParseHelpers.unwrap(ParseHelpers.unwrap(segment, "\"", "\""), "'", "'"));
            if (dot == -1) {
                return segments;
            }
            start = dot + 1;
        }
    }

    /**
     * An empty list gives the empty string instead of the exception that last would throw.
     */
    public final String lastSegment() {
        return segments.isEmpty() ? "" : (String) CollectionsKt.last(segments);
    }

    @Override
    public String toString() {
        return CollectionsKt.joinToString(segments, ".", "", "", -1, "...", null);
    }
}
