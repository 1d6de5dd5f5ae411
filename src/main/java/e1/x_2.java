/*
 * Declares an abstract subclass of Tink's AeadParameters that adds no members of its own.
 */
package e1;

import com.google.crypto.tink.aead.AeadParameters;

public abstract class x_2 extends AeadParameters {}
