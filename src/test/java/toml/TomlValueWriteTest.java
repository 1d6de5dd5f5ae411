package toml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.util.ParseHelpers;
import errors.TomlException;
import settings.TomlConfig;
import settings.WriterConfig;
import writer.TomlWriter;

import org.junit.Test;

public class TomlValueWriteTest {
    private static final WriterConfig STRICT = new WriterConfig(false);
    private static final WriterConfig ESCAPING = new WriterConfig(true);

    private static String written(TomlValue value, WriterConfig config) {
        TomlWriter writer = new TomlWriter();
        value.write(writer, config);
        return writer.toString();
    }

    private static TomlLiteralString literal(String text, boolean multiline) {
        TomlLiteralString value = new TomlLiteralString();
        value.text = text;
        value.escapeQuotes = multiline;
        return value;
    }

    @Test
    public void parsedValuesWriteTheirTomlText() {
        TomlConfig config = new TomlConfig(false, false, true);
        assertEquals("'C:\\Users\\nodejs'", written(ParseHelpers.parseValue("'C:\\Users\\nodejs'", 1, config), STRICT));
        assertEquals("'''first\n\tsecond'''", written(ParseHelpers.parseValue("'''\nfirst\n\tsecond'''", 1, config), STRICT));
        assertEquals("\"x\\by\\f\"", written(ParseHelpers.parseValue("\"x\\by\\f\"", 1, config), STRICT));
        assertEquals("null", written(ParseHelpers.parseValue("null", 1, config), STRICT));
        assertEquals("false", written(ParseHelpers.parseValue("false", 1, config), STRICT));
        assertEquals("1979-05-27T00:32:00.999-07:00", written(ParseHelpers.parseValue("1979-05-27T00:32:00.999-07:00", 1, config), STRICT));
    }

    @Test
    public void quotesAreEscapedOnlyWhenAllowed() {
        assertThrows(TomlException.class, () -> written(literal("it's", false), STRICT));
        assertEquals("'it\\'s'", written(literal("it's", false), ESCAPING));
        assertThrows(TomlException.class, () -> written(literal("a'''b", true), STRICT));
        assertEquals("'''a''\\'b'''", written(literal("a'''b", true), ESCAPING));
        assertEquals("'''a''b'''", written(literal("a''b", true), STRICT));
    }

    @Test
    public void controlCharactersAndUnknownDateKindsAreRefused() {
        assertThrows(TomlException.class, () -> written(literal("a\nb", false), ESCAPING));
        assertThrows(TomlException.class, () -> written(literal("a\u0001b", true), ESCAPING));
        assertThrows(TomlException.class, () -> written(literal("a\u007fb", false), ESCAPING));
        assertEquals("'''a\r\nb'''", written(literal("a\r\nb", true), STRICT));
        TomlScalar scalar = new TomlScalar("07:32:00");
        scalar.value = "07:32:00";
        assertThrows(TomlException.class, () -> written(scalar, STRICT));
    }
}
