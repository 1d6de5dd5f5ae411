/*
 * Represents a char progression whose step is fixed at 1; iterating it passes first, last and step
 * to a new CharProgressionIterator.
 */
package ranges;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import app.util.ParseHelpers;

public abstract class CharProgression implements Iterable, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char start, char endInclusive) {
        this.first = start;
        this.last = (char) ParseHelpers.getProgressionLast(start, endInclusive, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        // Each call makes a fresh iterator, so separate loops over the same progression do not
        // share a position.
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
