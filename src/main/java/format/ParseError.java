package format;

import kotlin.jvm.functions.Function0;

/**
 * Where a branch failed and, through expected, what it wanted there.
 */
public final class ParseError {
    public final int position;
    public final Function0 expected;

    public ParseError(int position, Function0 expected) {
        this.position = position;
        this.expected = expected;
    }

    @Override
    public String toString() {
        return "Position " + position + ": " + expected.invoke();
    }
}
