package parsers;

import app.util.ParseHelpers;

import java.util.ArrayList;
import java.util.List;

import keys.TomlKeyPath;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import settings.TomlConfig;

import tree.NodeKind;
import tree.TomlEmptyNode;
import tree.TomlInlineTable;
import tree.TomlKeyValueNode;
import tree.TomlNode;
import tree.TomlRootNode;
import tree.TomlTableNode;

/**
 * Reads TOML text line by line into the node tree that the decoders walk. Comment lines go to the
 * node that follows them; [table] and [[array of tables]] lines open the scope that later key = value
 * lines join. Arrays and strings may run over several lines.
 */
public final class TomlParser {
    public final TomlConfig config;

    public TomlParser(TomlConfig config) {
        this.config = config;
    }

    public TomlRootNode parse(String text) {
        TomlRootNode root = new TomlRootNode();
        TomlNode current = root;
        ArrayList comments = new ArrayList();
        List lines = StringsKt.lines(text);
        for (int index = 0; index < lines.size(); index++) {
            String line = (String) lines.get(index);
            // Line numbers start at 1; a statement over several lines has the number of its first line.
            int lineNo = index + 1;
            String trimmed = StringsKt.trim(line).toString();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (trimmed.startsWith("#")) {
                comments.add(ParseHelpers.extractComment(trimmed));
                continue;
            }
            String statement = StringsKt.trim(ParseHelpers.stripComment(trimmed, true)).toString();
            if (statement.startsWith("[")) {
                boolean isArray = statement.startsWith("[[");
                String name = isArray ? ParseHelpers.unwrap(statement, "[[", "]]") : ParseHelpers.unwrap(statement, "[", "]");
                TomlKeyPath path = new TomlKeyPath(name, lineNo);
                String inlineComment = ParseHelpers.extractComment(line);
                if (isArray) {
                    // Each [[name]] adds one element to the array table of that name.
                    TomlNode array = findOrAdd(root, path.segments, new TomlTableNode(path, lineNo, NodeKind.ARRAY, EmptyList.INSTANCE, "", false));
                    current = new TomlTableNode(path, lineNo, NodeKind.PRIMITIVE, comments, inlineComment, false);
                    array.appendChild(current);
                } else {
                    current = findOrAdd(root, path.segments, new TomlTableNode(path, lineNo, NodeKind.PRIMITIVE, comments, inlineComment, false));
                }
                comments = new ArrayList();
                continue;
            }
            MultilineType type = ParseHelpers.detectMultilineType(line, config);
            statement = line;
            String lastLine = line;
            if (type == MultilineType.ARRAY) {
                // Comments are cut from each line before the lines are joined.
                StringBuilder joined = new StringBuilder(ParseHelpers.stripComment(line, true));
                int depth = bracketDepth(joined.toString());
                while (depth > 0 && index + 1 < lines.size()) {
                    lastLine = (String) lines.get(++index);
                    String part = ParseHelpers.stripComment(lastLine, true);
                    depth += bracketDepth(part);
                    joined.append(' ').append(StringsKt.trim(part));
                }
                statement = joined.toString();
            } else if (type != MultilineType.NOT_A_MULTILINE) {
                // A string takes its lines as they are, up to the one with the closing quotes.
                String delimiter = type == MultilineType.BASIC_STRING ? "\"\"\"" : "'''";
                while (ParseHelpers.countOccurrences(statement, delimiter) < 2 && index + 1 < lines.size()) {
                    statement = statement + "\n" + lines.get(++index);
                }
                lastLine = statement;
            }
            attach(current, ParseHelpers.parseKeyValue(statement, lineNo, comments, ParseHelpers.extractComment(lastLine), config));
            comments = new ArrayList();
        }
        addEmptyNodes(root);
        return root;
    }

    /**
     * Adds a parsed key = value node to the scope. An inline table becomes a table of its own
     * entries (an array of them an array table), and a dotted key a.b = 1 puts b into table a.
     */
    private void attach(TomlNode parent, TomlNode node) {
        if (node instanceof TomlInlineTable) {
            TomlInlineTable inline = (TomlInlineTable) node;
            boolean isArray = ParseHelpers.isInlineContainer(inline.rawValue);
            TomlKeyPath path = new TomlKeyPath(CollectionsKt.plus(pathOf(parent), inline.key.segments));
            TomlNode table = findOrAdd(parent, inline.key.segments, new TomlTableNode(path, node.lineNo, isArray ? NodeKind.ARRAY : NodeKind.PRIMITIVE, node.value, node.inlineComment, false));
            for (Object item : ParseHelpers.parseNodes(inline.rawValue, new Pair(inline.key.toString(), inline.rawValue), node.lineNo, config)) {
                TomlNode child = (TomlNode) item;
                if (child instanceof TomlTableNode) {
                    // One element of an array of inline tables: its entries are attached again, so
                    // inline tables and dotted keys inside it are handled the same way.
                    ArrayList entries = new ArrayList(child.children);
                    child.children.clear();
                    table.appendChild(child);
                    for (Object entry : entries) {
                        attach(child, (TomlNode) entry);
                    }
                } else {
                    attach(table, child);
                }
            }
        } else if (node instanceof TomlKeyValueNode && ((TomlKeyValueNode) node).getKey().segments.size() > 1) {
            // The segments are read before createChildNode leaves only the last one in the key.
            List segments = ((TomlKeyValueNode) node).getKey().segments;
            TomlTableNode table = ParseHelpers.createChildNode((TomlKeyValueNode) node, parent);
            findOrAdd(parent, segments.subList(0, segments.size() - 1), table).appendChild(node);
        } else {
            parent.appendChild(node);
        }
    }

    /**
     * Walks from the node down the tables that the segments name and returns the last one. Missing
     * tables are added: the last one is the given table, those before it are synthetic. Inside an
     * array of tables the walk goes on in its latest element.
     */
    private static TomlNode findOrAdd(TomlNode node, List segments, TomlTableNode table) {
        for (int i = 0; i < segments.size(); i++) {
            if (node instanceof TomlTableNode && ((TomlTableNode) node).type == NodeKind.ARRAY && !node.children.isEmpty()) {
                node = (TomlNode) CollectionsKt.last(node.children);
            }
            TomlNode found = null;
            for (Object child : node.children) {
                if (child instanceof TomlTableNode && ((TomlTableNode) child).name.equals(segments.get(i))) {
                    found = (TomlNode) child;
                }
            }
            if (found == null) {
                found = i == segments.size() - 1 ? table : new TomlTableNode(new TomlKeyPath(CollectionsKt.plus(pathOf(node), segments.get(i))), table.lineNo, NodeKind.PRIMITIVE, EmptyList.INSTANCE, "", true);
                node.appendChild(found);
            }
            node = found;
        }
        return node;
    }

    private static List pathOf(TomlNode node) {
        return node instanceof TomlTableNode ? ((TomlTableNode) node).fullTableKey.segments : EmptyList.INSTANCE;
    }

    /**
     * Counts the brackets and braces outside quotes: opening ones up, closing ones down.
     */
    public static int bracketDepth(String text) {
        String scan = ParseHelpers.replaceEscapedQuotes(text, true);
        int depth = 0;
        Character quote = null;
        for (int i = 0; i < scan.length(); i++) {
            char c = scan.charAt(i);
            if (quote != null) {
                if (c == quote.charValue()) {
                    quote = null;
                }
            } else if (c == '"' || c == '\'') {
                quote = Character.valueOf(c);
            } else if (c == '[' || c == '{') {
                depth++;
            } else if (c == ']' || c == '}') {
                depth--;
            }
        }
        return depth;
    }

    /**
     * A table with no keys gets a TomlEmptyNode, so that it still has a child to decode from.
     */
    private static void addEmptyNodes(TomlNode node) {
        for (Object child : node.children) {
            addEmptyNodes((TomlNode) child);
        }
        if (node instanceof TomlTableNode && node.children.isEmpty()) {
            node.appendChild(new TomlEmptyNode(node.lineNo));
        }
    }
}
