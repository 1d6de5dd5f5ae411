package datetime;

/**
 * A date and a time of day without offset, as in 1979-05-27T07:32:00. LocalDateTimeParser reads it.
 */
public final class LocalDateTimeValue implements Comparable<LocalDateTimeValue> {
    public static final Companion Companion = new Companion();

    public final DateTimeValue date;
    public final LocalTimeValue time;

    public LocalDateTimeValue(DateTimeValue date, LocalTimeValue time) {
        this.date = date;
        this.time = time;
    }

    @Override
    public int compareTo(LocalDateTimeValue other) {
        int byDate = date.compareTo(other.date);
        return byDate != 0 ? byDate : time.compareTo(other.time);
    }

    @Override
    public String toString() {
        return date + "T" + time;
    }

    public static final class Companion {
    }
}
