/*
 * Tests the sealed descriptor that DescriptorFactory builds from a SealedOwner, and the descriptor
 * helpers from ParseHelpers. The outer descriptor has a string "type" element and a contextual
 * "value" element listing each subclass serializer. The other test checks which names and kinds
 * the builders refuse, the kind of a created primitive descriptor, the unknown-field error, boxing
 * of Kotlin classes and enum entries.
 */
package serial;

import static app.util.ParseHelpers.*;
import static org.junit.Assert.*;

import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.*;
import kotlinx.serialization.internal.*;
import org.junit.Test;

public class DescriptorTest {
    @Test
    public void factoryBuildsSealedDescriptor() {
        // Insertion order is kept, and it shows up as the element order of the value descriptor
        // checked below.
        Map<String, Object> serializers = new LinkedHashMap<>();
        serializers.put("n.Long", LongSerializer.INSTANCE);
        serializers.put("n.Int", IntSerializer.INSTANCE);
        SealedOwner owner = new SealedOwner(Reflection.getOrCreateKotlinClass(Number.class), serializers);
        SerialDescriptor descriptor = (SerialDescriptor) new DescriptorFactory("n.Number", owner).invoke();
        // Element 1 is "value", the sealed part whose elements are the subclass names mapped to
        // their serializers.
        SerialDescriptor value = descriptor.getElementDescriptor(1);
        assertEquals("n.Number(type: kotlin.String, value: kotlinx.serialization.Sealed<Number>)", descriptor.toString());
        assertEquals("kotlinx.serialization.Sealed<Number>(n.Long: kotlin.Long, n.Int: kotlin.Int)", value.toString());
        assertEquals("SEALED CONTEXTUAL", descriptor.getKind() + " " + value.getKind());
    }

    @Test
    public void refusalsAndSmallHelpers() {
        Function1<Object, Unit> nothing = builder -> Unit.INSTANCE;
        // A blank serial name is refused.
        assertThrows(IllegalArgumentException.class, () -> buildClassDescriptor(" ", SerialKind.CONTEXTUAL.INSTANCE, null, nothing));
        // A CLASS kind is refused by this builder, even with a valid name.
        assertThrows(IllegalArgumentException.class, () -> buildClassDescriptor("a.B", StructureKind.CLASS.INSTANCE, null, nothing));
        assertThrows(IllegalArgumentException.class, () -> createDescriptor(""));
        // An empty name and a name already used by a built-in primitive are both refused. A new
        // name such as "a.Id" is accepted as a STRING primitive.
        assertThrows(IllegalArgumentException.class, () -> createDescriptor("kotlin.String"));
        PrimitiveSerialDescriptor id = createDescriptor("a.Id");
        assertEquals("PrimitiveDescriptor(a.Id) STRING", id + " " + id.getKind());
        // The message ends with the unknown index, here " 7".
        assertTrue(assertThrows(UnknownFieldException.class, () -> throwUnknownField(7)).getMessage().endsWith(" 7"));
        // A primitive Kotlin class maps to its boxed Java class, and a class that is not primitive
        // maps to itself.
        assertSame(Integer.class, toBoxedClass(Reflection.getOrCreateKotlinClass(int.class)));
        assertSame(String.class, toBoxedClass(Reflection.getOrCreateKotlinClass(String.class)));
        assertEquals(Arrays.asList(Thread.State.values()), createEnumEntries(Thread.State.values()));
    }
}
