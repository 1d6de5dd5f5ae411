// Stand-in for Tink's ChaCha20Poly1305 key class; only what the project calls.
package e1;

/**
 * The key class; y_2 uses it only as a class token.
 */
public abstract class w_2 {
}
