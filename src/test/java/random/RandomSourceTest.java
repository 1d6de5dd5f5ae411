/*
 * Tests that with no Android SDK level known, RandomSource picks FallbackRandomProvider and its
 * int source stays within a fixed non-negative bound. It also tests that ThreadRandomProvider
 * returns the same Random each time on one thread and a separate plain Random on another thread.
 */
package random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fallback.FallbackRandomProvider;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** Off Android (no SDK level known), as this plain JVM is. */
public class RandomSourceTest {
    @Test
    public void unknownVersionUsesFallbackAndIntsStayInRange() {
        assertTrue(RandomSource.provider instanceof FallbackRandomProvider);
        // A thousand draws sample the range, and a single value outside it fails the test.
        for (int i = 0; i < 1000; i++) {
            int value = RandomSource.intSource.nextNonNegativeInt();
            assertTrue(value >= 0 && value <= 2147418111);
        }
    }

    @Test
    public void threadProviderKeepsOneRandomPerThread() throws InterruptedException {
        ThreadRandomProvider provider = new ThreadRandomProvider();
        Random mine = provider.getRandom();
        assertSame(mine, provider.getRandom());

        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(provider.getRandom()));
        thread.start();
        // join makes the other thread's write to the AtomicReference visible before the reads
        // below.
        thread.join();
        assertNotSame(mine, other.get());
        // The exact class is checked, so a subclass of Random would fail here.
        assertEquals(Random.class, other.get().getClass());
    }
}
