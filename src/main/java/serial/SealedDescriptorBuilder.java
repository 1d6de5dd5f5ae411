/*
 * Fills serial descriptor builders for a sealed hierarchy on two levels, chosen by mode. Mode 0
 * adds a string "type" element and a "value" element, and the value's contextual descriptor is
 * built by a new instance in mode 1. Any other mode adds one element per entry in the owner's
 * serializers map, named by the entry's key. Both branches return Unit, as the builder lambda
 * requires.
 */
package serial;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

import app.util.ParseHelpers;

public final class SealedDescriptorBuilder implements Function1 {
    public final int mode;
    public final SealedOwner owner;

    public SealedDescriptorBuilder(SealedOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Outer descriptor: a "type" name plus the "value" descriptor
                ClassSerialDescriptorBuilder serialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                serialDescriptorBuilder.element("type", StringSerializer.INSTANCE.getDescriptor(), EmptyList.INSTANCE, false);
                // The value descriptor's name carries the sealed class's simple name, so a class
                // named Shape gives "kotlinx.serialization.Sealed<Shape>".
                serialDescriptorBuilder.element("value", ParseHelpers.buildClassDescriptor("kotlinx.serialization.Sealed<" + this.owner.kClass.getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], new SealedDescriptorBuilder(this.owner, 1)), EmptyList.INSTANCE, false);
                return Unit.INSTANCE;
            default:
                // "value" descriptor: one element per registered subclass serializer
                ClassSerialDescriptorBuilder valueBuilder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(valueBuilder, "$this$buildSerialDescriptor");
                // Elements are added in the map's iteration order. An empty map gives a value
                // descriptor with no elements.
                for (Map.Entry entry : (Set<Map.Entry>) this.owner.serializers.entrySet()) {
                    valueBuilder.element((String) entry.getKey(), ((KSerializer) entry.getValue()).getDescriptor(), EmptyList.INSTANCE, false);
                }
                return Unit.INSTANCE;
        }
    }
}
