package datetime;

public final class LocalDateTimeParser {
    private LocalDateTimeParser() {
    }

    /**
     * Reads a local date-time such as 1979-05-27T07:32:00; throws ParseException, an
     * IllegalArgumentException, for other text.
     */
    public static LocalDateTimeValue parse(LocalDateTimeValue.Companion companion, String text) {
        DateTimeFields fields = DateTimeFields.parse(DateTimeFields.LOCAL_DATE_TIME, text);
        return fields.dateTime();
    }
}
