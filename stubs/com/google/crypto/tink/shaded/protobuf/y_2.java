// Stand-in for the message builder of the protobuf runtime that Tink shades; only what the project calls.
package com.google.crypto.tink.shaded.protobuf;

import java.util.function.UnaryOperator;

/**
 * Builds one message in place; a message handed out by b() is copied before the builder changes it again.
 */
public class y_2<M> {
    /** The message being built. */
    public M c;
    /** Makes a copy of a message that can be changed on its own. */
    private final UnaryOperator<M> copier;
    /** Whether c has been handed out by b() since it was last copied. */
    private boolean built;

    public y_2(M message, UnaryOperator<M> copier) {
        this.c = message;
        this.copier = copier;
    }

    /** Called before each change: copies the message if it has been built. */
    public final void e() {
        if (built) {
            c = copier.apply(c);
            built = false;
        }
    }

    /** Returns the message; later changes go to a copy. */
    public final M b() {
        built = true;
        return c;
    }
}
