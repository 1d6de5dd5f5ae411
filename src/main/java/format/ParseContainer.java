package format;

/**
 * Receives the fields a parse reads. getValue gives a copy, so each branch of a parse fills its own.
 */
public interface ParseContainer {
    Object getValue();
}
