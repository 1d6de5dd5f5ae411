/*
 * Pattern leaf that stores one literal char, set when built.
 */
package structure;

/**
 * A single character.
 */
public final class CharNode extends ElementNode {
    public final char value;

    public CharNode(char value) {
        this.value = value;
    }
}
