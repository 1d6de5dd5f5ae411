/*
 * Holds a calendar date as three ints. Dates are ordered by turning each into a day count, so
 * compareTo follows calendar order, and toString pads to the four-two-two digit form.
 */
package datetime;

import java.util.Locale;

/**
 * A local date, as in 1979-05-27. DateTimeParser reads it.
 */
public final class DateTimeValue implements Comparable<DateTimeValue> {
    public static final Companion Companion = new Companion();

    public final int year;
    public final int month;
    public final int day;

    public DateTimeValue(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Days since 1970-01-01, counted in the proleptic Gregorian calendar.
     */
    public long toEpochDay() {
        // The count starts the year in March, so January and February belong to the year before
        // and the leap day falls at the year's end.
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        // Example: for 1970-01-01, y is 1969, era 4, yearOfEra 369 and dayOfYear 306, so 584388 +
        // 134685 + 92 - 3 + 306 - 719468 = 0.
        return era * 146097 + yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear - 719468;
    }

    @Override
    public int compareTo(DateTimeValue other) {
        return Long.compare(toEpochDay(), other.toEpochDay());
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }

    public static final class Companion {
    }
}
