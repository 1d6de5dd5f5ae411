package toml.decode;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

import settings.TomlConfig;

import toml.TomlArray;
import toml.TomlValue;

import tree.TomlArrayNode;
import tree.TomlKeyValueNode;
import tree.TomlPrimitiveNode;

/**
 * Decodes the elements of an inline array in order. Each element is wrapped in a node under the
 * array's key; a nested array gets a decoder of its own.
 */
public final class TomlInlineArrayDecoder extends TomlAbstractDecoder {
    public final TomlArrayNode rootNode;
    public final TomlConfig config;
    /**
     * The element that decodeElementIndex returned last.
     */
    public TomlKeyValueNode currentElement;
    public int nextElementIndex;

    public TomlInlineArrayDecoder(TomlArrayNode rootNode, TomlConfig config) {
        this.rootNode = rootNode;
        this.config = config;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        List elements = ((TomlArray) rootNode.getValue()).content;
        if (nextElementIndex == elements.size()) {
            return CompositeDecoder.DECODE_DONE;
        }
        TomlValue value = (TomlValue) elements.get(nextElementIndex);
        currentElement = value instanceof TomlArray
                ? new TomlArrayNode(rootNode.getKey(), (TomlArray) value, rootNode.lineNo, EmptyList.INSTANCE, "")
                : new TomlPrimitiveNode(rootNode.getKey(), value, rootNode.lineNo, EmptyList.INSTANCE, "");
        return nextElementIndex++;
    }

    // called for an element that is itself an array
    @Override
    public final CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return new TomlInlineArrayDecoder((TomlArrayNode) currentElement, config);
    }

    @Override
    public final TomlKeyValueNode decodeValue() {
        return currentElement;
    }
}
