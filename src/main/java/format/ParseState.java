package format;

/**
 * A branch still to try: where it starts and what it has filled so far.
 */
public final class ParseState {
    public final ParseContainer container;
    public final ParseExpr expr;
    public final int position;

    public ParseState(ParseContainer container, ParseExpr expr, int position) {
        this.container = container;
        this.expr = expr;
        this.position = position;
    }
}
