package tree;

import keys.TomlKeyPath;

import kotlin.collections.EmptyList;

import java.util.List;

public final class TomlTableNode extends TomlNode {
    public final TomlKeyPath fullTableKey;
    public final String name;
    public final NodeKind type;

    /**
     * isSynthetic is true for the tables that a dotted key (a.b = 1) implies; nothing reads it.
     */
    public TomlTableNode(TomlKeyPath fullTableKey, int lineNo, NodeKind type, List comments, String inlineComment, boolean isSynthetic) {
        super(lineNo, comments, inlineComment);
        this.fullTableKey = fullTableKey;
        this.name = fullTableKey.lastSegment();
        this.type = type;
    }

    /**
     * An unnamed table: one element of an array of inline tables.
     */
    public TomlTableNode(int lineNo, String inlineComment, List comments) {
        this(new TomlKeyPath(EmptyList.INSTANCE), lineNo, NodeKind.PRIMITIVE, comments, inlineComment, false);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "[" + fullTableKey + "]";
    }
}
