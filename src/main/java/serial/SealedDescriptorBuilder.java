package serial;

import intrinsics.Intrinsics;

import builtins.StringKind;

import java.util.Map;
import java.util.Set;

import core.Unit;

import functions.Function1;

import descriptors.SerialDescriptor;
import descriptors.SerialDescriptorBuilder;
import descriptors.SerialKind;

import app.util.ParseHelpers;

/**
 * Mode 0 fills the outer sealed descriptor. Any other mode fills the nested "value" descriptor,
 * which mode 0 builds by creating a mode 1 instance.
 */
public final class SealedDescriptorBuilder implements Function1 {
    public final int mode;
    public final SealedOwner owner;

    public SealedDescriptorBuilder(SealedOwner owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Outer descriptor: a "type" name plus the "value" descriptor
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                serialDescriptorBuilder.element("type", StringKind.descriptor);
                // The nested descriptor's name includes the owner class's simple name, so two
                // owners with the same simple name get the same name.
                serialDescriptorBuilder.element("value", ParseHelpers.buildClassDescriptor("kotlinx.serialization.Sealed<" + this.owner.kClass.getSimpleName() + ">", SerialKind.CONTEXTUAL, new SerialDescriptor[0], new SealedDescriptorBuilder(this.owner, 1)));
                return Unit.INSTANCE;
            default:
                // "value" descriptor: one element per registered subclass serializer
                SerialDescriptorBuilder valueBuilder = (SerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(valueBuilder, "$this$buildSerialDescriptor");
                // Element order follows the iteration order of the serializers map, and each map
                // key becomes an element name.
                for (Map.Entry entry : (Set<Map.Entry>) this.owner.serializers.entrySet()) {
                    valueBuilder.element((String) entry.getKey(), ((Serializer) entry.getValue()).getDescriptor());
                }
                return Unit.INSTANCE;
        }
    }
}
