package structure;

/**
 * A node of a parsed pattern; collectLeaves walks these.
 */
public abstract class RegexNode {
}
