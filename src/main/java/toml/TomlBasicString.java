/*
 * Parses a double-quoted TOML string into its text and writes it back escaped: the constructor
 * picks the quote form, unescape resolves the backslash sequences, and write escapes the text
 * again before handing it to the writer.
 */
package toml;

import app.util.ParseHelpers;

import exceptions.TomlParseException;

import kotlin.text.StringsKt;

import settings.WriterConfig;

import writer.TomlWriter;

/**
 * A string in double quotes, or three of them when it runs over several lines; escapes are resolved.
 * Text without the quotes is kept as it is.
 */
public final class TomlBasicString extends TomlValue {
    public final String content;

    public TomlBasicString(String rawContent, int lineNo) {
        String text;
        // Requiring at least six characters keeps the opening and closing triple quotes from
        // overlapping, as they would in a run of five quote marks.
        if (rawContent.length() >= 6 && rawContent.startsWith("\"\"\"") && rawContent.endsWith("\"\"\"")) {
            // As for multi-line literals, one newline right after the opening quotes is dropped.
            text = ParseHelpers.joinLineContinuations(StringsKt.removePrefix(ParseHelpers.trimMultilineString(rawContent, "\"\"\""), "\n"));
        } else if (rawContent.startsWith("\"") && (rawContent.length() < 2 || !rawContent.endsWith("\"") || rawContent.startsWith("\"\"\""))) {
            // Reached for a lone quote, a missing closing quote, or triple quotes that are not
            // closed by triple quotes.
            throw new TomlParseException("Basic string should be wrapped with double quotes, it looks that you have forgotten the quotes in the end of the following string: <" + rawContent + ">", lineNo, 5);
        } else {
            text = ParseHelpers.unwrap(rawContent, "\"", "\"");
        }
        this.content = unescape(text, lineNo);
    }

    private static String unescape(String text, int lineNo) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A backslash as the last character has nothing to escape, so it is kept as it is.
            if (c != '\\' || i + 1 == text.length()) {
                sb.append(c);
                continue;
            }
            char escaped = text.charAt(++i);
            switch (escaped) {
                case 'b': sb.append('\b'); break;
                case 't': sb.append('\t'); break;
                case 'n': sb.append('\n'); break;
                case 'f': sb.append('\f'); break;
                case 'r': sb.append('\r'); break;
                case '"': sb.append('"'); break;
                case '\\': sb.append('\\'); break;
                case 'u':
                case 'U':
                    // u takes four hex digits and U eight; they give one code point.
                    int length = escaped == 'u' ? 4 : 8;
                    // Example: u00E9 reads the hex 00E9, which is 233, and appends one char; code
                    // points above 0xFFFF append two chars. Too few digits make substring throw,
                    // and non-hex digits make parseInt throw.
                    sb.appendCodePoint(Integer.parseInt(text.substring(i + 1, i + 1 + length), 16));
                    // Skips the hex digits; the loop's own i++ then moves past the last of them.
                    i += length;
                    break;
                default:
                    throw new TomlParseException("According to TOML documentation unknown escape symbols are not allowed. Please check: [\\" + escaped + "]", lineNo, 5);
            }
        }
        return sb.toString();
    }

    @Override
    public Object getValue() {
        return content;
    }

    @Override
    public void write(TomlWriter toml, WriterConfig config) {
        // Backslashes are doubled first, so the backslashes that the later replacements add are
        // not doubled again.
        toml.appendString(content.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t").replace("\b", "\\b").replace("\f", "\\f"), false, false);
    }
}
