package datetime;

public final class LocalTimeParser {
    private LocalTimeParser() {
    }

    /**
     * Reads a local time such as 07:32:00 or 07:32:00.999; throws ParseException, an
     * IllegalArgumentException, for other text.
     */
    public static LocalTimeValue parse(LocalTimeValue.Companion companion, String text) {
        DateTimeFields fields = DateTimeFields.parse(DateTimeFields.TIME, text);
        return fields.time();
    }
}
