/*
 * Holds the branches of an alternation as a list fixed at construction.
 */
package structure;

import java.util.List;

/**
 * One of several branches.
 */
public final class AlternationNode extends ElementNode {
    public final List items;

    public AlternationNode(List items) {
        this.items = items;
    }
}
