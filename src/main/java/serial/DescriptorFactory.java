package serial;

import app.util.ParseHelpers;

import functions.DescriptorProvider;

import descriptors.SerialDescriptor;
import descriptors.SerialKind;

public final class DescriptorFactory implements DescriptorProvider {
    public final SealedOwner base;
    public final String name;

    public DescriptorFactory(String name, SealedOwner base) {
        this.name = name;
        this.base = base;
    }

    @Override // functions.DescriptorProvider
    public final Object build() {
        // No type-parameter descriptors. The elements come from the builder in mode 0, which adds
        // "type" and "value".
        SerialDescriptor[] descs = new SerialDescriptor[0];
        SealedDescriptorBuilder block = new SealedDescriptorBuilder(base, 0);
        return ParseHelpers.buildClassDescriptor(name, SerialKind.SEALED, descs, block);
    }
}
