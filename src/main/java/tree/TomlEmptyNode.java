package tree;

import kotlin.collections.EmptyList;

/**
 * Stands in a table that has no keys, so that the table still has a child.
 */
public final class TomlEmptyNode extends TomlNode {
    public TomlEmptyNode(int lineNo) {
        super(lineNo, EmptyList.INSTANCE, "");
    }

    @Override
    public String getName() {
        return "empty_technical_node";
    }
}
