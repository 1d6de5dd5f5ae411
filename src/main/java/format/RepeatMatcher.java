package format;

/**
 * A number field of minDigits..maxDigits digits, negated when a minus sign came before it.
 */
public final class RepeatMatcher {
    public final int minDigits;
    public final int maxDigits;
    public final Setter setter;
    public final String name;
    public final boolean negative;

    public RepeatMatcher(int minDigits, int maxDigits, Setter setter, String name, boolean negative) {
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
        this.setter = setter;
        this.name = name;
        this.negative = negative;
    }
}
