package format;

/**
 * Stores one parsed number field in a container.
 */
public interface Setter {
    void set(ParseContainer container, int value);
}
