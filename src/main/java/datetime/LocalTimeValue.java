package datetime;

// PLACEHOLDER (to be written by the dates developer)
public final class LocalTimeValue implements Comparable {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Override
    public int compareTo(Object other) {
        throw new UnsupportedOperationException();
    }
}
