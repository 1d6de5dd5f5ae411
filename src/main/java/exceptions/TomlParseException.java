package exceptions;

/**
 * Thrown when TOML text can't be read or decoded. With a line number the message starts with it.
 * Callers pass a kind (5 from the parser, 0 from the decoders) that tells their errors apart;
 * nothing reads it, so the message does not depend on it.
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
