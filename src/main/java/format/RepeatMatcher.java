package format;

/**
 * A number field of minDigits..maxDigits digits (no upper bound when maxDigits is null), negated
 * when a minus sign came before it.
 */
public final class RepeatMatcher {
    public final Integer minDigits;
    public final Integer maxDigits;
    public final Setter setter;
    public final String name;
    public final boolean negative;

    public RepeatMatcher(Integer minDigits, Integer maxDigits, Setter setter, String name, boolean negative) {
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
        this.setter = setter;
        this.name = name;
        this.negative = negative;
    }
}
