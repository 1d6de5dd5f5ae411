package errors;

/**
 * Thrown when a value can't be written as TOML.
 */
public final class TomlException extends RuntimeException {
    public TomlException(String message) {
        super(message);
    }
}
