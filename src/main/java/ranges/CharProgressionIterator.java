/*
 * Walks from a start value toward finalElement by step, in one of two modes fixed by the
 * constructor. The char constructor sets kind 0, and next() then returns Characters; the int
 * constructor sets kind 1, and next() returns Integers taken from nextInt(). Both modes share one
 * end rule: a value equal to finalElement is returned once and clears hasNextElement, after which
 * next() throws NoSuchElementException.
 */
package ranges;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharProgressionIterator implements Iterator, KMappedMarker {
    public final int kind;
    public int nextValue;
    public final int finalElement;
    public boolean hasNextElement;
    public final int step;

    public CharProgressionIterator(char first, char last, int step) {
        this.kind = 0;
        this.step = step;
        this.finalElement = last;
        boolean hasNext = false;
        // The walk is non-empty when the start does not pass last in the step's direction; for
        // 'a', 'c' and step 1, next() yields a, b, c and then throws.
        if (step > 0 ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0) {
            hasNext = true;
        }
        this.hasNextElement = hasNext;
        // An empty walk starts at last with hasNextElement false, so the first next() call falls
        // through to the throw.
        this.nextValue = !hasNext ? last : first;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.hasNextElement;
            default:
                return this.hasNextElement;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int value = this.nextValue;
                // Only equality with finalElement ends the run, so last must be reachable from the
                // start in whole steps.
                if (value != this.finalElement) {
                    this.nextValue = this.step + value;
                } else if (this.hasNextElement) {
                    this.hasNextElement = false;
                } else {
                    throw new NoSuchElementException();
                }
                return (char) value;
            default:
                return this.nextInt();
        }
    }

    public int nextInt() {
        int value = this.nextValue;
        if (value != this.finalElement) {
            this.nextValue = this.step + value;
            return value;
        }
        if (this.hasNextElement) {
            this.hasNextElement = false;
            return value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public CharProgressionIterator(int first, int last, int step) {
        this.kind = 1;
        this.step = step;
        this.finalElement = last;
        boolean hasNext = false;
        if (step > 0) {
            if (first <= last) hasNext = true;
        } else {
            if (first >= last) hasNext = true;
        }
        this.hasNextElement = hasNext;
        this.nextValue = hasNext ? first : last; // if not hasNextElement -> start with finalElement
    }
}
