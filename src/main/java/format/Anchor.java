package format;

/**
 * Consumes nothing; it runs once a branch has matched, to check or finish what the branch filled.
 */
public abstract class Anchor implements ParseElement {
    public abstract String check(ParseContainer container);

    @Override
    public final Object parse(ParseContainer container, CharSequence input, int position) {
        String problem = check(container);
        return problem == null ? (Object) position : new ParseError(position, () -> problem);
    }
}
