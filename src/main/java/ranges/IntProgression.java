package ranges;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import app.util.ParseHelpers;

public abstract class IntProgression implements Iterable, KMappedMarker {
    public final int first;
    public final int last;
    public final int step;

    /**
     * last is the final value the step actually reaches, which may fall short of the given end.
     */
    public IntProgression(int first, int end, int step) {
        this.first = first;
        this.last = ParseHelpers.getProgressionLast(first, end, step);
        this.step = step;
    }

    /**
     * Walks the values through the int form of the iterator; a fresh one on each call.
     */
    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
