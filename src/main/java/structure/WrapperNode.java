package structure;

/**
 * A node wrapped without change, as in a group.
 */
public final class WrapperNode extends ElementNode {
    public final RegexNode inner;

    public WrapperNode(RegexNode inner) {
        this.inner = inner;
    }
}
