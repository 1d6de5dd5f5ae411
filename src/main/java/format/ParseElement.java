package format;

/**
 * One step of a parse: returns the new position as an Integer, or a ParseError.
 */
public interface ParseElement {
    Object parse(ParseContainer container, CharSequence input, int position);
}
