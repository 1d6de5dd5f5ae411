package fallback;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomProviderBase;

/**
 * Used when the SDK level is 34 or more, or unknown: the platform's own per-thread Random.
 */
public final class FallbackRandomProvider extends RandomProviderBase {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
