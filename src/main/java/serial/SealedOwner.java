package serial;

import java.util.Map;

import kotlin.reflect.KClass;

/**
 * A sealed base class and the serializers of its subclasses, keyed by serial name in the order
 * their descriptor elements are listed.
 */
public final class SealedOwner {
    public final KClass kClass;
    public final Map serializers;

    public SealedOwner(KClass kClass, Map serializers) {
        this.kClass = kClass;
        this.serializers = serializers;
    }
}
