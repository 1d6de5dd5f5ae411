package tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the parsed TOML tree. children holds the node's own children, while getChildren gives
 * the children of its parent (the node and its neighbours), which is what a decoder walks.
 */
public abstract class TomlNode {
    public final ArrayList children = new ArrayList();
    public TomlNode parent;
    public final int lineNo;
    /**
     * The comment lines written above the node.
     */
    public final List value;
    public final String inlineComment;

    public TomlNode(int lineNo, List comments, String inlineComment) {
        this.lineNo = lineNo;
        this.value = comments;
        this.inlineComment = inlineComment;
    }

    public abstract String getName();

    public final int getLineNo() {
        return lineNo;
    }

    /**
     * A node without a parent is its own scope and gives its own children.
     */
    public final List getChildren() {
        return parent != null ? parent.children : children;
    }

    public final void appendChild(TomlNode child) {
        child.parent = this;
        children.add(child);
    }

    @Override
    public String toString() {
        return getName();
    }
}
