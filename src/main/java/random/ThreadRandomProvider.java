package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * Each thread gets its own Random from the holder, never a shared one.
 */
public final class ThreadRandomProvider extends RandomProviderBase {
    public final ThreadLocalHolder randomHolder = new ThreadLocalHolder(0);

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
