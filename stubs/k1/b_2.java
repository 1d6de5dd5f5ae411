// Stand-in for Tink's key serializer registry entry; only what the project calls.
package k1;

/**
 * Serializes keys of one class.
 */
public final class b_2 {
    /** The key class this entry serializes. */
    public final Class<?> keyClass;

    public b_2(Class<?> keyClass) {
        this.keyClass = keyClass;
    }
}
