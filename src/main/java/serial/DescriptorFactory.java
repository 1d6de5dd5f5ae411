/*
 * Builds, when invoked, the serial descriptor for a sealed hierarchy. The result is a SEALED-kind
 * class descriptor with the given name and no type parameters, and SealedDescriptorBuilder in mode
 * 0 fills in its elements from the shared owner.
 */
package serial;

import app.util.ParseHelpers;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorFactory implements Function0 {
    public final SealedOwner base;
    public final String name;

    public DescriptorFactory(String name, SealedOwner base) {
        this.name = name;
        this.base = base;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SerialDescriptor[] descs = new SerialDescriptor[0];
        SealedDescriptorBuilder block = new SealedDescriptorBuilder(base, 0);
        return ParseHelpers.buildClassDescriptor(name, PolymorphicKind.SEALED.INSTANCE, descs, block);
    }
}
