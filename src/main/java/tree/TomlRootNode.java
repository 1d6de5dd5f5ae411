package tree;

import kotlin.collections.EmptyList;

/**
 * The head of the tree: the top-level keys and tables are its children.
 */
public final class TomlRootNode extends TomlNode {
    public TomlRootNode() {
        super(0, EmptyList.INSTANCE, "");
    }

    @Override
    public String getName() {
        return "rootNode";
    }
}
