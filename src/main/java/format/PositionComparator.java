package format;

import java.util.Comparator;

/**
 * Orders parse errors so that the one that got furthest into the input comes first.
 */
public final class PositionComparator implements Comparator {
    /**
     * There is one ordering only, so kind is not used.
     */
    public PositionComparator(int kind) {
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((ParseError) second).position, ((ParseError) first).position);
    }
}
