package toml;

import app.util.ParseHelpers;

import exceptions.TomlParseException;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import parsers.TomlParser;

import settings.TomlConfig;
import settings.WriterConfig;

import writer.TomlWriter;

/**
 * An inline array: [1, "a", [2, 3]]. A comma after the last element is allowed.
 */
public final class TomlArray extends TomlValue {
    /**
     * The elements, each a TomlValue; nested arrays are TomlArrays.
     */
    public final List content = new ArrayList();

    public TomlArray(String rawContent, int lineNo, TomlConfig config) {
        String trimmed = StringsKt.trim(rawContent).toString();
        if (!trimmed.endsWith("]")) {
            throw new TomlParseException("Array should end with a closing bracket: <" + rawContent + ">", lineNo, 5);
        }
        String body = StringsKt.trim(ParseHelpers.unwrap(trimmed, "[", "]")).toString();
        int start = 0;
        while (start <= body.length()) {
            // A comma splits the elements only where the brackets before it are balanced.
            int end = ParseHelpers.indexOfUnquoted(body, true, ',', start);
            while (end != -1 && TomlParser.bracketDepth(body.substring(start, end)) != 0) {
                end = ParseHelpers.indexOfUnquoted(body, true, ',', end + 1);
            }
            if (end == -1) {
                end = body.length();
            }
            String element = StringsKt.trim(body.substring(start, end)).toString();
            start = end + 1;
            // Only a blank piece after the last comma (or in []) is left out.
            if (!element.isEmpty() || end < body.length()) {
                content.add(element.startsWith("[") ? new TomlArray(element, lineNo, config) : ParseHelpers.parseValue(element, lineNo, config));
            }
        }
    }

    /**
     * The elements' own values.
     */
    @Override
    public Object getValue() {
        ArrayList values = new ArrayList();
        for (Object element : content) {
            values.add(((TomlValue) element).getValue());
        }
        return values;
    }

    @Override
    public void write(TomlWriter toml, WriterConfig config) {
        toml.append("[");
        for (int i = 0; i < content.size(); i++) {
            if (i > 0) {
                toml.append(", ");
            }
            ((TomlValue) content.get(i)).write(toml, config);
        }
        toml.append("]");
    }
}
