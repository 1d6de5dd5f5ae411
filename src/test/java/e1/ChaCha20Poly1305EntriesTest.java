/*
 * Asserts that the parameters parser and the key parser share one type URL object, whose bytes are
 * read as ASCII. It also asserts the classes the two serializers name, and that the key parser's
 * function is an l_2.
 */
package e1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.aead.ChaCha20Poly1305Key;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ChaCha20Poly1305EntriesTest {
    @Test
    public void entriesCarryTypeUrlAndClasses() {
        assertEquals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                new String(y_2.parametersParser.typeUrl.toByteArray(), StandardCharsets.US_ASCII));
        // assertSame needs the very same object; equal bytes would not pass.
        assertSame(y_2.parametersParser.typeUrl, y_2.keyParser.typeUrl);
        assertSame(x_2.class, y_2.parametersSerializer.parametersClass);
        assertSame(ChaCha20Poly1305Key.class, y_2.keySerializer.keyClass);
        assertTrue(y_2.keyParser.parsingFunction instanceof l_2);
    }
}
