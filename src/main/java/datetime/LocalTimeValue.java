/*
 * Holds a time of day. Times are ordered first by whole seconds since midnight, then by
 * nanoseconds. toString writes the shortest of three fixed fraction widths that loses no digits.
 */
package datetime;

import java.util.Locale;

/**
 * A time of day without offset, as in 07:32:00.999. LocalTimeParser reads it.
 */
public final class LocalTimeValue implements Comparable<LocalTimeValue> {
    public static final Companion Companion = new Companion();

    public final int hour;
    public final int minute;
    public final int second;
    public final int nanosecond;

    public LocalTimeValue(int hour, int minute, int second, int nanosecond) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.nanosecond = nanosecond;
    }

    public int toSecondOfDay() {
        // Fields within their checked ranges give at most 86399, well inside int.
        return hour * 3600 + minute * 60 + second;
    }

    @Override
    public int compareTo(LocalTimeValue other) {
        int bySecond = Integer.compare(toSecondOfDay(), other.toSecondOfDay());
        return bySecond != 0 ? bySecond : Integer.compare(nanosecond, other.nanosecond);
    }

    /**
     * Seconds are always written; a fraction, when there is one, in 3, 6 or 9 digits.
     */
    @Override
    public String toString() {
        String text = String.format(Locale.ROOT, "%02d:%02d:%02d", hour, minute, second);
        if (nanosecond == 0) {
            return text;
        }
        // Example: 500000000 ns is a multiple of 1000000, so 3 digits are kept and the fraction is
        // .500; 1500 ns is not a multiple of 1000, so all 9 are kept and the fraction is
        // .000001500.
        int digits = nanosecond % 1000000 == 0 ? 3 : nanosecond % 1000 == 0 ? 6 : 9;
        // Padding to nine digits with leading zeros keeps each digit in place: 5000000 becomes
        // 005000000, cut to .005.
        return text + "." + String.format(Locale.ROOT, "%09d", nanosecond).substring(0, digits);
    }

    public static final class Companion {
    }
}
