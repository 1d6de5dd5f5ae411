package e1;

import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

/**
 * Four objects built once when the class is first loaded; both parsers share one type URL.
 */
public abstract class y_2 {
    public static final k1.k_2 parametersSerializer;
    public static final k1.j_2 parametersParser;
    public static final k1.b_2 keySerializer;
    public static final k1.a_2 keyParser;

    static {
        Bytes typeUrl = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        parametersSerializer = new k1.k_2(x_2.class);
        parametersParser = new k1.j_2(typeUrl);
        keySerializer = new k1.b_2(ChaCha20Poly1305Key.class);
        keyParser = new k1.a_2(typeUrl, new l_2(4));
    }
}
