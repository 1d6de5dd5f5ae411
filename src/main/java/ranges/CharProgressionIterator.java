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

    /**
     * Char form (kind 0). A range that is empty for the step's direction starts with
     * hasNextElement false and nextValue at the final element, so the first next() throws.
     */
    public CharProgressionIterator(char c, char c2, int i) {
        this.kind = 0;
        this.step = i;
        this.finalElement = c2;
        boolean z = false;
        if (i > 0 ? Intrinsics.compare(c, c2) <= 0 : Intrinsics.compare(c, c2) >= 0) {
            z = true;
        }
        this.hasNextElement = z;
        this.nextValue = !z ? c2 : c;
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
                int i = this.nextValue;
                // Stops on equality with the final element rather than a bound check, so the last
                // value is returned once without stepping past it; e.g. 'a'..'c' yields a, b, c.
                if (i != this.finalElement) {
                    this.nextValue = this.step + i;
                } else if (this.hasNextElement) {
                    this.hasNextElement = false;
                } else {
                    throw new NoSuchElementException();
                }
                return (char) i;
            default:
                return this.nextInt();
        }
    }

    /**
     * Int form, returned boxed by next(). Stopping on equality means a range ending at
     * Integer.MAX_VALUE never overflows.
     */
    public int nextInt() {
        int i = this.nextValue;
        if (i != this.finalElement) {
            this.nextValue = this.step + i;
            return i;
        }
        if (this.hasNextElement) {
            this.hasNextElement = false;
            return i;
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

    /**
     * Int form (kind 1); same emptiness rule as the char constructor.
     */
    public CharProgressionIterator(int i, int i2, int i3) {
        this.kind = 1;
        this.step = i3;
        this.finalElement = i2; // 'i2' is the finalElement
        boolean z = false;
        if (i3 > 0) {
            if (i <= i2) z = true;
        } else {
            if (i >= i2) z = true;
        }
        this.hasNextElement = z;
        this.nextValue = z ? i : i2; // if not hasNextElement -> start with finalElement
    }
}
