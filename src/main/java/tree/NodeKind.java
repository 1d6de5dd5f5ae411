package tree;

/**
 * PRIMITIVE is a [table]; ARRAY is an [[array of tables]].
 */
public enum NodeKind {
    PRIMITIVE,
    ARRAY
}
