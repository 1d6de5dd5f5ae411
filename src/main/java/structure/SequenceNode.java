package structure;

import java.util.ArrayList;

/**
 * Nodes matched one after another: head, then each node of tail.
 */
public final class SequenceNode extends ElementNode {
    public final RegexNode head;
    public final ArrayList tail;

    public SequenceNode(RegexNode head, ArrayList tail) {
        this.head = head;
        this.tail = tail;
    }
}
