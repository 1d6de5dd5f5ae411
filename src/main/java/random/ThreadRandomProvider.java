/*
 * Returns the Random that randomHolder yields, and fails through the null check if get() returns
 * null.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadRandomProvider extends RandomProviderBase {
    public final ThreadLocalHolder randomHolder = new ThreadLocalHolder(0);

    @Override
    public final Random getRandom() {
        Random random = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(random, "get(...)");
        return random;
    }
}
