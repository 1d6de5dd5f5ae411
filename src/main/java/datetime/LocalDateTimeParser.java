package datetime;

// PLACEHOLDER (to be written by the dates developer)
public final class LocalDateTimeParser {
    public static LocalDateTimeValue parse(LocalDateTimeValue.Companion companion, String text) {
        throw new IllegalArgumentException(text);
    }
}
