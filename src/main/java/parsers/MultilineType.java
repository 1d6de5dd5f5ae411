package parsers;

/**
 * What a line opens that continues on the following lines.
 */
public enum MultilineType {
    NOT_A_MULTILINE,
    ARRAY,
    BASIC_STRING,
    LITERAL_STRING
}
