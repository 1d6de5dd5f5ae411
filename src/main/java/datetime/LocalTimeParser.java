package datetime;

// PLACEHOLDER (to be written by the dates developer)
public final class LocalTimeParser {
    public static LocalTimeValue parse(LocalTimeValue.Companion companion, String text) {
        throw new IllegalArgumentException(text);
    }
}
