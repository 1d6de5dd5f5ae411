/*
 * Checks the inclusive CharRange and IntRange types and the progression helpers imported from
 * ParseHelpers. It covers iteration, membership, equality and hash codes of empty ranges, text
 * form, and the last element of a stepped progression. walk drains any Iterable into a list
 * through Kotlin's toList.
 */
package ranges;

import static app.util.ParseHelpers.*;
import static org.junit.Assert.*;

import java.util.*;
import kotlin.collections.CollectionsKt;
import org.junit.Test;

public class RangesTest {
    private static List<?> walk(Iterable<?> values) {
        return CollectionsKt.toList(values);
    }

    @Test
    public void rangesIterateInclusively() {
        assertEquals(List.of('a', 'b', 'c'), walk(new CharRange('a', 'c')));
        assertEquals(List.of(2, 3, 4), walk(new IntRange(2, 4, 1)));
        // A range whose start is past its end is empty and yields nothing.
        assertEquals(List.of(), walk(new CharRange('c', 'a')));
        assertEquals(List.of(), walk(IntRange.EMPTY));
    }

    @Test
    public void containsEqualityHashAndText() {
        CharRange range = new CharRange('b', 'd');
        assertTrue(range.contains('b') && range.contains('d') && !range.contains('a') && !range.contains('e'));
        // Every empty range equals every other empty range, whatever its bounds, and hashes to -1.
        assertEquals(new CharRange('b', 'a'), new CharRange('z', 'y'));
        assertEquals(-1, new CharRange('z', 'y').hashCode());
        assertEquals(new IntRange(5, 1, 1), IntRange.EMPTY);
        assertEquals(-1, new IntRange(5, 1, 1).hashCode());
        assertNotEquals(new IntRange(2, 5, 1), new IntRange(2, 6, 1));
        assertEquals("b..d 2..5", range + " " + new IntRange(2, 5, 1));
    }

    @Test
    public void intIteratorAndProgressionLast() {
        // The lambda turns the iterator into an Iterable; from 5 down to 1 by -2 it gives 5, 3, 1.
        assertEquals(List.of(5, 3, 1), walk(() -> new CharProgressionIterator(5, 1, -2)));
        // Start 1, end 5 with a negative step is empty, so the first next() throws.
        assertThrows(NoSuchElementException.class, new CharProgressionIterator(1, 5, -1)::next);
        // Worked cases: 1..10 by 2 ends at 9. -9..-4 by 2 runs -9, -7, -5. 10..1 by -2 ends at 2.
        // -1..-10 by -4 runs -1, -5, -9.
        List<Integer> lasts = List.of(getProgressionLast(1, 10, 2), getProgressionLast(-9, -4, 2), getProgressionLast(10, 1, -2), getProgressionLast(-1, -10, -4));
        assertEquals(List.of(9, -5, 2, -9), lasts);
        assertThrows(IllegalArgumentException.class, () -> getProgressionLast(1, 2, 0));
    }
}
