// Stand-in for Tink's parameters serializer registry entry; only what the project calls.
package k1;

/**
 * Serializes parameters of one class.
 */
public final class k_2 {
    /** The parameters class this entry serializes. */
    public final Class<?> parametersClass;

    public k_2(Class<?> parametersClass) {
        this.parametersClass = parametersClass;
    }
}
