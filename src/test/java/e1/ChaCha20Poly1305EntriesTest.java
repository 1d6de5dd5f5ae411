package e1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ChaCha20Poly1305EntriesTest {
    @Test
    public void entriesCarryTypeUrlAndClasses() {
        assertEquals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                new String(y_2.b.typeUrl.toByteArray(), StandardCharsets.US_ASCII));
        assertSame(y_2.b.typeUrl, y_2.d.typeUrl);
        assertSame(x_2.class, y_2.a.parametersClass);
        assertSame(w_2.class, y_2.c.keyClass);
        assertTrue(y_2.d.parsingFunction instanceof l_2);
    }
}
