/*
 * Inclusive char range built on CharProgression, with membership tests and value equality in which
 * all empty ranges are equal.
 */
package ranges;

import kotlin.jvm.internal.Intrinsics;

public final class CharRange extends CharProgression {
    static {
        new CharRange((char) 1, (char) 0);
    }

    public CharRange(char start, char endInclusive) {
        super(start, endInclusive);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CharRange) {
            char first = this.first;
            char last = this.last;

            // Two empty ranges (first above last) are equal whatever their bounds; in every other
            // case the bounds must match exactly.
            if (Intrinsics.compare(first, last) > 0) {
                CharRange other = (CharRange) obj;
                if (Intrinsics.compare(other.first, other.last) > 0) {
                    return true;
                }
            }
            CharRange other = (CharRange) obj;
            return first == other.first && last == other.last;
        }
        return false;
    }

    public final boolean contains(char c) {
        return Intrinsics.compare(this.first, c) <= 0 && Intrinsics.compare(c, this.last) <= 0;
    }

    public final int hashCode() {
        char firstChar = this.first;
        char lastChar = this.last;
        boolean empty = Intrinsics.compare(firstChar, lastChar) > 0;
        // Every empty range hashes to -1 to agree with equals; a range with first 'a' (97) and
        // last 'c' (99) hashes to 97*31+99 = 3106.
        int hash = -1;
        if (empty) {
            return -1;
        }
        if (!empty) {
            hash = (firstChar * 31) + lastChar;
        }
        return hash;
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
