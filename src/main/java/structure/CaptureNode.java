/*
 * Wraps the body pattern of a capturing group in one node.
 */
package structure;

/**
 * A capturing group.
 */
public final class CaptureNode extends ElementNode {
    public final RegexNode body;

    public CaptureNode(RegexNode body) {
        this.body = body;
    }
}
