package structure;

/**
 * Matches nothing and holds nothing.
 */
public final class EmptyNode extends ElementNode {
}
