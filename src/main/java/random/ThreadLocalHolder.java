package random;

import java.util.Random;

/**
 * Gives each thread its own Random, made on the thread's first get().
 */
public final class ThreadLocalHolder extends ThreadLocal<Random> {
    /**
     * @param kind the caller's number for what is held; there is one kind, a Random
     */
    public ThreadLocalHolder(int kind) {
    }

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
