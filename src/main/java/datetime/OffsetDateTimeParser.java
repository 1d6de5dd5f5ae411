package datetime;

// PLACEHOLDER (to be written by the dates developer)
public final class OffsetDateTimeParser {
    public static OffsetDateTimeValue parse(OffsetDateTimeValue.Companion companion, String text) {
        throw new IllegalArgumentException(text);
    }
}
