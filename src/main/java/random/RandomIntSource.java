/*
 * Returns non-negative ints below a fixed bound, drawn from the shared provider's Random.
 */
package random;

import java.io.Serializable;

public final class RandomIntSource extends RandomSource implements Serializable {
    public final int nextNonNegativeInt() {
        return provider.getRandom().nextInt(2147418112);
    }

    public RandomIntSource() {
        super(0);
    }
}
