package datetime;

public final class DateTimeParser {
    private DateTimeParser() {
    }

    /**
     * Reads a local date such as 1979-05-27; throws ParseException, an
     * IllegalArgumentException, for other text.
     */
    public static DateTimeValue parse(DateTimeValue.Companion companion, String text) {
        DateTimeFields fields = DateTimeFields.parse(DateTimeFields.DATE, text);
        return fields.date();
    }
}
