package strings;

public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    /**
     * A date-time may use a space where ISO 8601 puts 'T', as in 1979-05-27 07:32:00.
     */
    public static String normalize(String text) {
        return text.length() > 10 && text.charAt(10) == ' ' ? text.substring(0, 10) + 'T' + text.substring(11) : text;
    }
}
