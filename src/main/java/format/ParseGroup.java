package format;

import java.util.List;

/**
 * Number fields written side by side: one run of digits is shared out among them. Each field
 * takes its fewest digits, and the digits left over go to the first fields, up to their most.
 */
public final class ParseGroup implements ParseElement {
    public final List items;

    public ParseGroup(List items) {
        this.items = items;
    }

    @Override
    public Object parse(ParseContainer container, CharSequence input, int position) {
        int end = position;
        while (end < input.length() && Character.isDigit(input.charAt(end))) {
            end++;
        }
        int spare = end - position;
        for (Object item : items) {
            spare -= ((RepeatMatcher) item).minDigits;
        }
        int start = position;
        for (Object item : items) {
            RepeatMatcher matcher = (RepeatMatcher) item;
            int min = matcher.minDigits;
            int length = min + Math.max(0, Math.min(spare, matcher.maxDigits - min));
            spare -= length - min;
            if (start + length > end) {
                int at = start;
                return new ParseError(at, () -> "Expected " + min + " or more digits for " + matcher.name);
            }
            // More than 18 digits would overflow Long.parseLong; they are too many for an int anyway.
            long value = length > 18 ? Long.MAX_VALUE : Long.parseLong(input.subSequence(start, start + length).toString());
            if (value > Integer.MAX_VALUE) {
                int at = start;
                return new ParseError(at, () -> "Too many digits for " + matcher.name);
            }
            matcher.setter.set(container, matcher.negative ? (int) -value : (int) value);
            start += length;
        }
        return start;
    }
}
