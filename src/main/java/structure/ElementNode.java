package structure;

/**
 * A node that can stand as one branch of an alternation.
 */
public abstract class ElementNode extends RegexNode {
}
