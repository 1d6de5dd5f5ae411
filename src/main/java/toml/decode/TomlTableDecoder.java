/*
 * Decodes a TOML tree into kotlinx.serialization structures by walking one node's children in
 * order. decodeElementIndex maps each child's name to a property index, rejecting explicit nulls
 * on non-null properties and, unless ignoreUnknownNames is set, unknown keys. decodeValue reads
 * primitive or array pairs. beginStructure and decodeInline both go through createChildDecoder,
 * which picks a decoder for the child just returned and checks required properties with
 * validateRequiredKeys. On a TomlRootNode decodeElementIndex returns DECODE_DONE at once, while
 * decodeValue and createChildDecoder step into its first child.
 */
package toml.decode;

import exceptions.TomlParseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import settings.TomlConfig;

import toml.TomlNull;

import tree.TomlArrayNode;
import tree.TomlEmptyNode;
import tree.TomlKeyValueNode;
import tree.TomlNode;
import tree.TomlPrimitiveNode;
import tree.TomlRootNode;
import tree.TomlTableNode;

/**
 * Walks the children of one node. elementIndex points at the next child to return from decodeElementIndex, so the
 * child being decoded sits at elementIndex - 1.
 */
public final class TomlTableDecoder extends TomlAbstractDecoder {

    /**
     * Not final: decodeValue swaps a root for its first child.
     */
    public TomlNode currentNode;
    public final TomlConfig config;
    public final SerializersModule serializersModule;
    public int elementIndex;

    /**
     * elementIndex is 1 when a caller needs get(elementIndex - 1) to land on child 0 without
     * calling decodeElementIndex first.
     */
    public TomlTableDecoder(TomlNode rootNode, TomlConfig config, int elementIndex) {
        super();
        this.currentNode = rootNode;
        this.config = config;
        this.elementIndex = elementIndex;
        this.serializersModule = SerializersModuleKt.getEmptySerializersModule();
    }

    @Override
    public final SerializersModule getSerializersModule() {
        return this.serializersModule;
    }

    @Override
    public final CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return createChildDecoder(descriptor, false);
    }

    @Override
    public final Decoder decodeInline(SerialDescriptor descriptor) {
        return createChildDecoder(descriptor, true);
    }

    @Override
    public final TomlKeyValueNode decodeValue() {
        TomlNode node = this.currentNode;
        if (node instanceof TomlRootNode) {
            // a root node is replaced by its first child, when there is one
            ArrayList children = node.children;
            TomlNode firstChild = (TomlNode) (children.size() > 0 ? children.get(0) : null);
            if (firstChild != null) {
                node = firstChild;
            }
            this.currentNode = node;
            // Forced to 1 so the read below takes child 0 of the node just stepped into, whatever
            // elementIndex was before.
            elementIndex = 1;
        }
        // decodeElementIndex has already advanced elementIndex. For example, after it returns child 0's index,
        // elementIndex is 1 and child 0 is read here.
        TomlNode child = (TomlNode) currentNode.getChildren().get(elementIndex - 1);
        // Only primitive and array pairs are returned; tables and stubs fall through to the
        // exception.
        if (child instanceof TomlPrimitiveNode) {
            return (TomlKeyValueNode) child;
        }
        if (child instanceof TomlArrayNode) {
            return (TomlKeyValueNode) child;
        }
        throw new TomlParseException("Node of type [" + Reflection.getOrCreateKotlinClass(child.getClass()) + "] should not be processed in TomlDecoder.decodeValue(): <" + child + ">.");
    }

    /**
     * A nullable property reads null only from a key = null; before decodeElementIndex there is no
     * such key.
     */
    @Override
    public final boolean decodeNotNullMark() {
        Object child = elementIndex == 0 ? null : currentNode.getChildren().get(elementIndex - 1);
        // Only a key-value child holding TomlNull reports null; tables and stubs count as present.
        return !(child instanceof TomlKeyValueNode && ((TomlKeyValueNode) child).getValue() instanceof TomlNull);
    }

    // returns current SerialDescriptor element index
    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        TomlNode node = this.currentNode;
        // A root, or a node whose children are all consumed, ends the structure.
        if (!(node instanceof TomlRootNode) && this.elementIndex != node.getChildren().size()) {
            TomlNode child = (TomlNode) this.currentNode.getChildren().get(this.elementIndex);
            SerialKind kind = descriptor.getKind();
            // List and map kinds are rejected on a plain node, because createChildDecoder sends
            // them to TomlListDecoder and TomlArrayDecoder.
            if (Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE)) {
                throw new TomlParseException("Expected type ARRAY for key \"" + this.currentNode.getName() + "\"", this.currentNode.getLineNo(), 0);
            }
            if (Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)) {
                throw new TomlParseException("Expected type MAP for key \"" + this.currentNode.getName() + "\"", this.currentNode.getLineNo(), 0);
            }
            // UNKNOWN_NAME when the descriptor has no property with this name.
            int index = descriptor.getElementIndex(child.getName());
            if (child instanceof TomlKeyValueNode) {
                TomlKeyValueNode keyValue = (TomlKeyValueNode) child;
                // An explicit null on a known key fails here unless the property is nullable.
                if (keyValue.getValue() instanceof TomlNull) {
                    // Unknown keys skip the null check and go to the unknown-key handling below.
                    if (index != CompositeDecoder.UNKNOWN_NAME && !descriptor.getElementDescriptor(index).isNullable()) {
                        String propertyName = descriptor.getElementName(index);
                        int lineNo = keyValue.getLineNo();
                        throw new TomlParseException("Non-null property <" + propertyName + "> got a null value in the input. Please check the input (line: <" + lineNo + ">) or make the property nullable", 0);
                    }
                }
            }
            if (index == CompositeDecoder.UNKNOWN_NAME) {
                // Stub nodes with unknown names are passed over even when ignoreUnknownNames is
                // off.
                if (!this.config.ignoreUnknownNames && !(child instanceof TomlEmptyNode)) {
                    String key = child.getName();
                    TomlNode parent = child.parent;
                    String parentName = parent != null ? parent.getName() : null;
                    throw new TomlParseException("Unknown key received: <" + key + "> in scope <" + parentName + ">. Switch the configuration option: 'TomlConfig.ignoreUnknownNames' to true if you would like to skip unknown keys", 0);
                }
                int nextIndex;
                // Re-reads the unknown child and skips every unknown one after it; for children
                // [x, y, port] with only port known, it returns port's index and leaves
                // elementIndex at 3.
                do {
                    TomlNode current = this.currentNode;
                    if (current instanceof TomlRootNode || this.elementIndex == current.getChildren().size()) {
                        return CompositeDecoder.DECODE_DONE;
                    }
                    nextIndex = descriptor.getElementIndex(((TomlNode) this.currentNode.getChildren().get(this.elementIndex)).getName());
                    this.elementIndex++;
                } while (nextIndex == CompositeDecoder.UNKNOWN_NAME);
                return nextIndex;
            }
            // Advanced after use, so elementIndex - 1 names the child just returned.
            this.elementIndex++;
            return index;
        }
        return CompositeDecoder.DECODE_DONE;
    }

    /**
     * Picks the decoder for the child that decodeElementIndex last returned. Keys are checked against a table only
     * when the decoder for that table is created.
     */
    public final TomlAbstractDecoder createChildDecoder(SerialDescriptor descriptor, boolean isInline) {
        TomlConfig config = this.config;
        if (this.currentNode instanceof TomlRootNode) {
            // The root's own children are checked against the descriptor before the decoder steps
            // into the first child.
            validateRequiredKeys(this.currentNode.children, descriptor);
            TomlNode rootNode = this.currentNode;
            ArrayList children = rootNode.children;
            TomlNode firstChild = (TomlNode) (children.size() > 0 ? children.get(0) : null);
            if (firstChild != null) {
                rootNode = firstChild;
            }
            if (isInline) {
                // An inline decoder starts at 1 so decodeValue can read child 0 without a
                // decodeElementIndex call first.
                return new TomlTableDecoder(rootNode, config, 1);
            }
            return new TomlTableDecoder(rootNode, config, 0);
        }
        TomlNode child = (TomlNode) this.currentNode.getChildren().get(this.elementIndex - 1);
        if (child instanceof TomlArrayNode) {
            return new TomlInlineArrayDecoder((TomlArrayNode) child, config);
        }
        // Primitive and stub children get a decoder over the child itself, starting before its
        // first child.
        if (child instanceof TomlPrimitiveNode || (child instanceof TomlEmptyNode)) {
            return new TomlTableDecoder(child, config, 0);
        }
        if (child instanceof TomlTableNode) {
            SerialKind kind = descriptor.getKind();
            // The kind that getKind reports as MAP is decoded pair by pair, and the one it reports as
            // ARRAY as a list.
            if (Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)) {
                return new TomlArrayDecoder((TomlTableNode) child, config);
            }
            if (Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE)) {
                return new TomlListDecoder((TomlTableNode) child, config);
            }
            // A class-kind table is entered through its first child, and the names under that
            // child are what the required-key check sees.
            ArrayList children = child.children;
            TomlNode firstChild = (TomlNode) (children.size() > 0 ? children.get(0) : null);
            if (firstChild != null) {
                validateRequiredKeys(firstChild.getChildren(), descriptor);
                return new TomlTableDecoder(firstChild, config, 0);
            }
            // A table with no children cannot be entered.
            throw new TomlParseException("Decoding process has failed due to invalid structure of parsed AST tree: missing children in a table <" + ((TomlTableNode) child).fullTableKey + ">");
        }
        // Any other node kind here means the decoder state does not match the tree.
        throw new TomlParseException("Incorrect decoding state in the beginStructure() with " + child + " (" + child + ")[" + child.getName() + "]");
    }

    /**
     * Throws for the first property that is absent from the input and not optional in the descriptor.
     * Map kinds are skipped, because their keys are not property names.
     */
    public final void validateRequiredKeys(List nodes, SerialDescriptor descriptor) {
        Iterable inputKeys;
        SerialKind kind = descriptor.getKind();
        if (Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)) {
            return;
        }
        if (nodes != null) {
            // collectionSizeOrDefault gives the list's size, or 10 when it is not a collection.
            int size = CollectionsKt.collectionSizeOrDefault(nodes, 10);
            ArrayList keyList = new ArrayList(size);
            inputKeys = keyList;
            Iterator iterator = nodes.iterator();
            while (iterator.hasNext()) {
                TomlNode containerNode = (TomlNode) iterator.next();
                keyList.add(containerNode.getName());
            }
        } else {
            // Null nodes count as no input keys, so every non-optional property is reported as
            // missing.
            inputKeys = EmptyList.INSTANCE;
        }
        Iterable propertyNames = CollectionsKt.toSet(SerialDescriptorKt.getElementNames(descriptor));
        Set presentKeys = CollectionsKt.toSet(inputKeys);
        Iterable missingKeys;
        // Names keep the descriptor's order, so the first missing required property in declaration
        // order is reported; with properties host, port and an optional tls and input [host], port
        // is missing and required, so the check throws naming port.
        if (presentKeys.isEmpty()) {
            missingKeys = CollectionsKt.toSet(propertyNames);
        } else {
            LinkedHashSet notPresent = new LinkedHashSet();
            for (Object propertyName : propertyNames) {
                if (!presentKeys.contains(propertyName)) {
                    notPresent.add(propertyName);
                }
            }
            missingKeys = notPresent;
        }
        Iterator missingKeyIterator = missingKeys.iterator();
        while (missingKeyIterator.hasNext()) {
            String missingKey = (String) missingKeyIterator.next();
            int index = descriptor.getElementIndex(missingKey);
            // Properties with default values are optional and may be absent.
            if (!descriptor.isElementOptional(index)) {
                throw new TomlParseException("Invalid number of key-value arguments provided in the input for deserialization. Missing required property <" + descriptor.getElementName(index) + "> from class <" + descriptor.getSerialName() + "> in the input. (In your deserialization class you have declared this field, but it is missing in the input)", 0);
            }
        }
    }
}
