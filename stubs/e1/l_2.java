// Stand-in for Tink's key parsing function object; only what the project calls.
package e1;

/**
 * A parsing function object; its number says which parsing function it is.
 */
public final class l_2 {
    /** Which parsing function this is. */
    public final int a;

    public l_2(int a) {
        this.a = a;
    }
}
