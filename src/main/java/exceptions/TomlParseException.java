package exceptions;

/**
 * Thrown when TOML text can't be read or decoded. With a line number the message starts with it.
 */
public final class TomlParseException extends IllegalArgumentException {
    public TomlParseException(String message) {
        super(message);
    }

    public TomlParseException(String message, int kind) {
        super(message);
    }

    public TomlParseException(String message, int lineNo, int kind) {
        super("Line " + lineNo + ": " + message);
    }
}
