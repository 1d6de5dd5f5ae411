// Stand-in for Tink's AEAD parameters base class; only what the project calls.
package e1;

/**
 * Base of the AEAD parameters classes.
 */
public abstract class c_2 {
}
