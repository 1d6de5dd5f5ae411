package datetime;

public final class OffsetDateTimeParser {
    private OffsetDateTimeParser() {
    }

    /**
     * Reads an offset date-time such as 1979-05-27T07:32:00Z or 1979-05-27T00:32:00.5-07:00;
     * throws ParseException, an IllegalArgumentException, for other text.
     */
    public static OffsetDateTimeValue parse(OffsetDateTimeValue.Companion companion, String text) {
        DateTimeFields fields = DateTimeFields.parse(DateTimeFields.OFFSET_DATE_TIME, text);
        return new OffsetDateTimeValue(fields.dateTime(), fields.offsetSeconds());
    }
}
