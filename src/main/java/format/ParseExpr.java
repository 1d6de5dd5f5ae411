package format;

import java.util.List;

/**
 * Elements parsed in order, then one of the alternatives; no alternatives means the input must end.
 */
public final class ParseExpr {
    public final List elements;
    public final List alternatives;

    public ParseExpr(List elements, List alternatives) {
        this.elements = elements;
        this.alternatives = alternatives;
    }
}
