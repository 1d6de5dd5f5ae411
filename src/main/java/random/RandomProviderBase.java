package random;

import java.util.Random;

/**
 * Hands out the Random that RandomSource draws from.
 */
public abstract class RandomProviderBase {
    /** The Random for the calling thread. */
    public abstract Random getRandom();
}
