/*
 * Serves as the mutable container a ParseHelpers parse writes into. Each field expression reads a
 * fixed number of digits and hands the number to a setter lambda that stores it here. The formats
 * are built bottom up, DATE and TIME into LOCAL_DATE_TIME into OFFSET_DATE_TIME, and each part
 * ends with a check anchor that calls problem once that part's fields are set. parse runs a format
 * over the text on a fresh instance; date, time, dateTime and offsetSeconds then turn the fields
 * into value objects.
 */
package datetime;

import app.util.ParseHelpers;

import format.Anchor;
import format.Literal;
import format.ParseContainer;
import format.ParseExpr;
import format.Setter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * The fields a date or time parse fills, and the RFC 3339 formats TOML uses, built on the
 * ParseHelpers engine.
 */
public final class DateTimeFields implements ParseContainer, Cloneable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int nanosecond;
    /**
     * Starts at 1, so a Z offset, which sets no offset field, gives an offset of 0 seconds.
     */
    public int offsetSign = 1;
    public int offsetHours;
    public int offsetMinutes;

    /**
     * 1979-05-27
     */
    public static final ParseExpr DATE = ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{
        field(4, (c, v) -> ((DateTimeFields) c).year = v, "year"), text("-"),
        field(2, (c, v) -> ((DateTimeFields) c).month = v, "month"), text("-"),
        field(2, (c, v) -> ((DateTimeFields) c).day = v, "day"), check('d')}));

    /**
     * 07:32:00, with a fraction of 1 to 9 digits after a dot.
     */
    public static final ParseExpr TIME = ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{
        field(2, (c, v) -> ((DateTimeFields) c).hour = v, "hour"), text(":"),
        field(2, (c, v) -> ((DateTimeFields) c).minute = v, "minute"), text(":"),
        field(2, (c, v) -> ((DateTimeFields) c).second = v, "second"),
        oneOf(new ParseExpr(EmptyList.INSTANCE, EmptyList.INSTANCE), ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{text("."), fraction()}))),
        check('t')}));

    /**
     * The anchors inside DATE and TIME still run within this format, so the same range checks
     * apply; only an upper-case T separates date and time.
     */
    public static final ParseExpr LOCAL_DATE_TIME = ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{DATE, text("T"), TIME}));

    /**
     * A local date-time followed by Z, +hh:mm or -hh:mm.
     */
    public static final ParseExpr OFFSET_DATE_TIME = ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{
        LOCAL_DATE_TIME, oneOf(text("Z"), offset("+", 1), offset("-", -1)), check('o')}));

    /**
     * Parses the whole text by the format; throws ParseException (an IllegalArgumentException)
     * with the position where the text stops matching.
     */
    public static DateTimeFields parse(ParseExpr format, String text) {
        // A new instance is used for each call, so nothing from an earlier parse carries over;
        // fields the format does not cover keep 0, and offsetSign keeps 1.
        return (DateTimeFields) ParseHelpers.parseInput(format, text, new DateTimeFields());
    }

    public DateTimeValue date() {
        return new DateTimeValue(year, month, day);
    }

    public LocalTimeValue time() {
        return new LocalTimeValue(hour, minute, second, nanosecond);
    }

    public LocalDateTimeValue dateTime() {
        return new LocalDateTimeValue(date(), time());
    }

    /**
     * Example: -07:00 sets offsetSign to -1, offsetHours to 7 and offsetMinutes to 0, giving -1 *
     * (7 * 3600 + 0 * 60) = -25200.
     */
    public int offsetSeconds() {
        return offsetSign * (offsetHours * 3600 + offsetMinutes * 60);
    }

    @Override
    public Object getValue() {
        try {
            // Every field is an int, so the shallow copy from clone is already independent of this
            // instance.
            return clone();
        } catch (CloneNotSupportedException e) {
            // Not expected, as the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * What is out of range in the date ('d'), time ('t') or offset ('o'), or null.
     */
    String problem(char part) {
        String problem;
        if (part == 'd') {
            // Month is checked first, so lengthOfMonth is only reached with a month in 1..12.
            problem = outOfRange("Month", month, 1, 12);
            return problem != null ? problem : outOfRange("Day", day, 1, lengthOfMonth());
        }
        if (part == 't') {
            problem = outOfRange("Hour", hour, 0, 23);
            problem = problem != null ? problem : outOfRange("Minute", minute, 0, 59);
            // Only 0..59 is allowed, so a leap second of 60 is refused.
            return problem != null ? problem : outOfRange("Second", second, 0, 59);
        }
        // Any part other than 'd' or 't' is checked as the offset.
        problem = outOfRange("Offset hour", offsetHours, 0, 23);
        return problem != null ? problem : outOfRange("Offset minute", offsetMinutes, 0, 59);
    }

    private int lengthOfMonth() {
        if (month == 2) {
            // Gregorian leap rule: 2024 gives 29, 1900 gives 28, 2000 gives 29.
            return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    private static String outOfRange(String name, int value, int min, int max) {
        return value < min || value > max ? name + " " + value + " is out of range " + min + ".." + max : null;
    }

    private static ParseExpr field(int digits, Setter setter, String name) {
        // digits is passed as both bounds, so the field has a fixed width; "7" where two digits
        // are needed does not match.
        return ParseHelpers.buildRepeatRange(digits, digits, null, setter, name, false);
    }

    private static ParseExpr text(String text) {
        return new ParseExpr(CollectionsKt.listOf(new Literal(text)), EmptyList.INSTANCE);
    }

    private static ParseExpr oneOf(ParseExpr... alternatives) {
        return new ParseExpr(EmptyList.INSTANCE, CollectionsKt.listOf(alternatives));
    }

    private static ParseExpr check(char part) {
        Anchor anchor = new Anchor() {
            @Override
            public String check(ParseContainer container) {
                return ((DateTimeFields) container).problem(part);
            }
        };
        return new ParseExpr(CollectionsKt.listOf(anchor), EmptyList.INSTANCE);
    }

    /**
     * One branch per number of digits, each scaling its digits to nanoseconds.
     */
    private static ParseExpr fraction() {
        ArrayList branches = new ArrayList();
        // The scale drops by ten before each branch: 1 digit gives a unit of 100000000, so .5 is
        // 500000000 ns; 3 digits give 1000000, so .999 is 999000000 ns; 9 digits give 1.
        int scale = 1000000000;
        for (int digits = 1; digits <= 9; digits++) {
            scale /= 10;
            // Copied to a local because the lambda can only capture an effectively final variable.
            int unit = scale;
            branches.add(field(digits, (c, v) -> ((DateTimeFields) c).nanosecond = v * unit, "fraction of second"));
        }
        return new ParseExpr(EmptyList.INSTANCE, branches);
    }

    /**
     * sign hh:mm; the setters note the sign, as -00:30 has no sign in its hours.
     */
    private static ParseExpr offset(String sign, int factor) {
        // Example: -00:30 sets offsetSign to -1, offsetHours to 0 and offsetMinutes to 30, so
        // offsetSeconds is -1800.
        return ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{text(sign),
            field(2, (c, v) -> {
                ((DateTimeFields) c).offsetSign = factor;
                ((DateTimeFields) c).offsetHours = v;
            }, "offset hours"), text(":"),
            field(2, (c, v) -> ((DateTimeFields) c).offsetMinutes = v, "offset minutes")}));
    }
}
