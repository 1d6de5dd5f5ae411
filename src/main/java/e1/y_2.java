package e1;

/**
 * Four objects built once when the class is first loaded; b and d share one type URL.
 */
public abstract class y_2 {
    public static final k1.k_2 a;
    public static final k1.j_2 b;
    public static final k1.b_2 c;
    public static final k1.a_2 d;

    static {
        r1.a_2 typeUrl = k1.t_2.b("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        a = new k1.k_2(x_2.class);
        b = new k1.j_2(typeUrl);
        c = new k1.b_2(w_2.class);
        l_2 parsingFunction = new l_2(4);
        d = new k1.a_2(typeUrl, parsingFunction);
    }
}
