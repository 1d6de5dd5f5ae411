// Stand-in for Tink's key parsing function object; only what the project calls.
package e1;

/**
 * A parsing function object.
 */
public final class l_2 {
    /**
     * @param kind the caller's number for which parsing function this is
     */
    public l_2(int kind) {
    }
}
