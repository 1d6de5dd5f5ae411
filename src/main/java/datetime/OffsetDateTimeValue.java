package datetime;

import java.util.Locale;

/**
 * A date-time with its offset from UTC, as in 1979-05-27T00:32:00-07:00. OffsetDateTimeParser
 * reads it.
 */
public final class OffsetDateTimeValue implements Comparable<OffsetDateTimeValue> {
    public static final Companion Companion = new Companion();

    public final LocalDateTimeValue dateTime;
    public final int offsetSeconds;

    public OffsetDateTimeValue(LocalDateTimeValue dateTime, int offsetSeconds) {
        this.dateTime = dateTime;
        this.offsetSeconds = offsetSeconds;
    }

    public long toEpochSecond() {
        return dateTime.date.toEpochDay() * 86400 + dateTime.time.toSecondOfDay() - offsetSeconds;
    }

    /**
     * Orders by the instant; the same instant at different offsets is ordered by local date-time.
     */
    @Override
    public int compareTo(OffsetDateTimeValue other) {
        int byInstant = Long.compare(toEpochSecond(), other.toEpochSecond());
        if (byInstant == 0) {
            byInstant = Integer.compare(dateTime.time.nanosecond, other.dateTime.time.nanosecond);
        }
        return byInstant != 0 ? byInstant : dateTime.compareTo(other.dateTime);
    }

    /**
     * A zero offset is written Z, any other as +hh:mm or -hh:mm.
     */
    @Override
    public String toString() {
        if (offsetSeconds == 0) {
            return dateTime + "Z";
        }
        int minutes = Math.abs(offsetSeconds) / 60;
        return dateTime + String.format(Locale.ROOT, "%s%02d:%02d", offsetSeconds < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    public static final class Companion {
    }
}
