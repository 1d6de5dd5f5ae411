package e1;

/**
 * Adds no members of its own; y_2 uses it only as a class token.
 */
public abstract class x_2 extends c_2 {}
