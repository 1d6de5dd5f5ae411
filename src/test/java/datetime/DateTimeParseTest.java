/*
 * Tests TOML date and time parsing at two levels. parseValue turns text into scalar values, and
 * DateTimeFields parses text with expressions built from ParseExpr parts. buildRepeatRange builds
 * a digit field from its digit counts, a setter, a field name and a sign flag. concatSequences
 * joins such fields in order. The error messages are compared as text, so they fix the position,
 * counted from 0, and the wording of each failure.
 */
package datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.util.ParseHelpers;
import format.Anchor;
import format.ParseContainer;
import format.ParseException;
import format.ParseExpr;
import settings.TomlConfig;
import toml.TomlBasicString;
import toml.TomlScalar;
import toml.TomlValue;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.junit.Test;

public class DateTimeParseTest {
    private static TomlValue value(String text) {
        return ParseHelpers.parseValue(text, 1, new TomlConfig(false, false, false));
    }

    private static String error(ParseExpr format, String text) {
        // Returns the message of the ParseException that DateTimeFields.parse throws; the test
        // fails if nothing is thrown.
        return assertThrows(ParseException.class, () -> DateTimeFields.parse(format, text)).getMessage();
    }

    @Test
    public void tomlDatesAndTimesBecomeScalars() {
        // Each row holds the input, the simple class name of the parsed value and its toString. A
        // space works in place of T. A local time's fraction is shown to milliseconds, so .5
        // becomes .500. A date alone becomes a DateTimeValue.
        String[][] cases = {
            {"1979-05-27 07:32:00.999999", "LocalDateTimeValue", "1979-05-27T07:32:00.999999"},
            {"00:32:00.5", "LocalTimeValue", "00:32:00.500"},
            {"1979-05-27T00:32:00-07:00", "OffsetDateTimeValue", "1979-05-27T00:32:00-07:00"},
            {"1979-05-27 00:32:00+05:30", "OffsetDateTimeValue", "1979-05-27T00:32:00+05:30"},
            {"2024-02-29", "DateTimeValue", "2024-02-29"},
        };
        for (String[] c : cases) {
            Object parsed = ((TomlScalar) value(c[0])).getValue();
            assertEquals(c[1], parsed.getClass().getSimpleName());
            assertEquals(c[2], parsed.toString());
        }
        // Without seconds the text is not taken as a date-time, and it falls back to a basic
        // string.
        assertTrue(value("1979-05-27T07:32") instanceof TomlBasicString);
    }

    @Test
    public void paddingSignAndSharedDigits() {
        // The 3 pads the field to three characters with spaces: two spaces before one digit, or
        // one space before two digits.
        ParseExpr padded = ParseHelpers.buildRepeatRange(1, 2, 3, (c, v) -> ((DateTimeFields) c).day = v, "day", false);
        assertEquals(5, DateTimeFields.parse(padded, "  5").day);
        assertEquals(42, DateTimeFields.parse(padded, " 42").day);
        // Unpadded, 42 is only two characters long, so the parser wants a space at position 0.
        assertEquals("Position 0: Expected < >", error(padded, "42"));
        // With the sign flag set, a minus is required: -07 gives -7, and 07 fails at position 0.
        ParseExpr signed = ParseHelpers.buildRepeatRange(2, 2, null, (c, v) -> ((DateTimeFields) c).hour = v, "hour", true);
        assertEquals(-7, DateTimeFields.parse(signed, "-07").hour);
        assertEquals("Position 0: Expected <->", error(signed, "07"));
        // In 732 the hour takes the single digit 7, which leaves 32 for the two-digit minute.
        DateTimeFields fields = DateTimeFields.parse(HOUR_MINUTE, "732");
        assertEquals(7, fields.hour);
        assertEquals(32, fields.minute);
        // the digits left over go to the field that can take more
        fields = DateTimeFields.parse(HOUR_MINUTE, "1232");
        assertEquals(12, fields.hour);
        assertEquals(32, fields.minute);
    }

    /**
     * An hour of 1 or 2 digits beside a minute of 2: one run of digits shared between them.
     */
    private static final ParseExpr HOUR_MINUTE = ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{
        ParseHelpers.buildRepeatRange(1, 2, null, (c, v) -> ((DateTimeFields) c).hour = v, "hour", false),
        ParseHelpers.buildRepeatRange(2, 2, null, (c, v) -> ((DateTimeFields) c).minute = v, "minute", false)}));

    @Test
    public void inputEndingEarlyOrLateGivesItsPosition() {
        // DATE ends after 1979-05, which is seven characters, so the missing dash is reported at
        // position 7.
        assertEquals("Position 7: Expected <->", error(DateTimeFields.DATE, "1979-05"));
        // The stray x sits at position 10, just after the ten-character date.
        assertEquals("Position 10: There is more input to consume", error(DateTimeFields.DATE, "1979-05-27x"));
        // At the end of the time, every choice that could come next is listed at the same
        // position, joined with commas.
        assertEquals("Position 19: Expected <Z>, Position 19: Expected <+>, Position 19: Expected <->, Position 19: Expected <.>",
            error(DateTimeFields.OFFSET_DATE_TIME, "1979-05-27T07:32:00"));
        // A dot with no digits after it fails at 20, where the Z stands.
        assertTrue(error(DateTimeFields.OFFSET_DATE_TIME, "1979-05-27T07:32:00.Z").startsWith("Position 20: Expected 1 or more digits"));
        // Nine fraction digits come through parsing and printing unchanged.
        assertEquals("1979-05-27T07:32:00.123456789Z", OffsetDateTimeParser.parse(OffsetDateTimeValue.Companion, "1979-05-27T07:32:00.123456789Z").toString());
    }

    @Test
    public void fieldsOutOfRangeAreRefused() {
        // Range errors are reported at the end of the input, position 10 here, and not at the
        // month's digits. They are found after the whole text has been read.
        assertEquals("Position 10: Month 13 is out of range 1..12", error(DateTimeFields.DATE, "1979-13-01"));
        // 2100 divides by 100 but not by 400, so its February has 28 days. 2000, below, divides by
        // 400 and takes the 29th.
        assertEquals("Position 10: Day 29 is out of range 1..28", error(DateTimeFields.DATE, "2100-02-29"));
        assertTrue(error(DateTimeFields.TIME, "25:00:00").startsWith("Position 8: Hour 25 is out of range 0..23"));
        // Position 25 is the end of the 25-character text.
        assertTrue(error(DateTimeFields.OFFSET_DATE_TIME, "1979-05-27T07:32:00+24:00").startsWith("Position 25: Offset hour 24"));
        assertEquals("2000-02-29", DateTimeParser.parse(DateTimeValue.Companion, "2000-02-29").toString());
        // check returns an error message, or null when the condition holds.
        Anchor minuteSet = new Anchor() {
            @Override
            public String check(ParseContainer container) {
                return ((DateTimeFields) container).minute == 0 ? "No minute yet" : null;
            }
        };
        // The anchor comes before the fields, yet 732 parses. Its check sees minute set to 32; had
        // it run before the fields were filled, it would have reported No minute yet.
        ParseExpr checkedFirst = ParseHelpers.concatSequences(CollectionsKt.listOf(new ParseExpr[]{
            new ParseExpr(CollectionsKt.listOf(minuteSet), EmptyList.INSTANCE), HOUR_MINUTE}));
        assertEquals(32, DateTimeFields.parse(checkedFirst, "732").minute);
    }

    @Test
    public void offsetDateTimesCompareByInstant() {
        // In UTC, east is 23:00 on the 27th, west is 23:30 on the 27th and late is 00:00 on the
        // 28th. So the instants rise even though east's local date is the latest.
        OffsetDateTimeValue east = OffsetDateTimeParser.parse(OffsetDateTimeValue.Companion, "1979-05-28T01:00:00+02:00");
        OffsetDateTimeValue west = OffsetDateTimeParser.parse(OffsetDateTimeValue.Companion, "1979-05-27T18:30:00-05:00");
        OffsetDateTimeValue late = OffsetDateTimeParser.parse(OffsetDateTimeValue.Companion, "1979-05-27T23:30:00-00:30");
        assertTrue(east.compareTo(west) < 0);
        assertTrue(west.compareTo(late) < 0);
    }
}
