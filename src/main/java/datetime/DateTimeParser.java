package datetime;

// PLACEHOLDER (to be written by the dates developer)
public final class DateTimeParser {
    public static DateTimeValue parse(DateTimeValue.Companion companion, String text) {
        throw new IllegalArgumentException(text);
    }
}
