/*
 * Matches a fixed text, giving the position just past it or a ParseError.
 */
package format;

/**
 * Matches a fixed text.
 */
public final class Literal implements ParseElement {
    public final String text;

    public Literal(String text) {
        this.text = text;
    }

    @Override
    public Object parse(ParseContainer container, CharSequence input, int position) {
        // Checking the length first makes a text that would run past the input's end fail rather
        // than throw.
        if (position + text.length() <= input.length() && input.subSequence(position, position + text.length()).toString().equals(text)) {
            return position + text.length();
        }
        return new ParseError(position, () -> "Expected <" + text + ">");
    }
}
