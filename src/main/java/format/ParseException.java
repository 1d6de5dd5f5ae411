package format;

/**
 * Thrown when no branch of a parse matches the whole input.
 */
public final class ParseException extends IllegalArgumentException {
    public ParseException(String message) {
        super(message);
    }
}
