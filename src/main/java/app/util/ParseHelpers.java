/*
 * Gathers static helpers for three jobs: reading TOML-style text into tree nodes and values,
 * building and running a small backtracking pattern parser, and some Android, media and
 * kotlinx.serialization utilities. For text, parseNodes splits an inline table or an array of
 * inline tables into entries and hands each to parseKeyValue, which cuts the comment, splits at
 * the first unquoted '=' and passes plain values to parseValue. The quote-aware searches for '#',
 * '=' and closing brackets go through indexOfUnquoted, which first masks escaped quotes with
 * replaceEscapedQuotes. For patterns, buildRepeatRange and buildRepeatSegment make ParseExpr
 * trees, concatSequences chains them with combineWith and normalizes them with distributeSuffix,
 * and parseInput walks a tree against input with an explicit stack of alternatives. The static
 * members keep no shared state; the only instance state is classId, which switches hashCode and
 * toString.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;

import settings.TomlConfig;

import exceptions.TomlParseException;

import format.Anchor;
import format.ExpectedKind;
import format.Literal;
import format.ParseContainer;
import format.ParseElement;
import format.ParseError;
import format.ParseException;
import format.ParseExpr;
import format.ParseGroup;
import format.ParseState;
import format.PositionComparator;
import format.RepeatMatcher;
import format.Setter;

import image.ImageMetadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import keys.TomlKey;
import keys.TomlKeyPath;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.PrimitivesKt;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import tree.NodeKind;
import tree.TomlArrayNode;
import tree.TomlEmptyNode;
import tree.TomlInlineTable;
import tree.TomlPrimitiveNode;
import tree.TomlKeyValueNode;
import tree.TomlNode;
import tree.TomlTableNode;

import parsers.MultilineType;


import structure.AlternationNode;
import structure.CaptureNode;
import structure.CharNode;
import structure.ElementNode;
import structure.RegexNode;
import structure.SequenceNode;
import structure.WrapperNode;
import structure.EmptyNode;


import toml.TomlArray;
import toml.TomlBasicString;
import toml.TomlDouble;
import toml.TomlInteger;
import toml.TomlLiteralString;
import toml.TomlNull;
import toml.TomlRadixInteger;
import toml.TomlScalar;
import toml.TomlValue;

/**
 * Instances carry only classId and must supply findViewById and isAvailable; every helper below is
 * static and needs no instance.
 */
public abstract class ParseHelpers {
    /**
     * Set per instance at construction; the value 22 switches hashCode and toString to the Kotlin
     * simple class name, and any other value keeps the Object behaviour.
     */
    public final int classId;

    public ParseHelpers(int classId) {
        this.classId = classId;
    }

    /**
     * Parses the value of an inline table, or an array of inline tables when the text starts with
     * "[{" once whitespace is ignored. Each array element becomes one unnamed TomlTableNode holding
     * that element's key-value nodes.
     */
    public static List parseNodes(String str, Pair keyPair, int line, TomlConfig tomlConfig) {
        EmptyList emptyList = EmptyList.INSTANCE;
        // Array branch: text such as "[ {a=1}, {b=2} ]" is cut into one string per table. A comma
        // ends a piece only once a '}' has been seen outside quotes, and non-quote text between
        // that '}' and the comma is dropped.
        if (isInlineContainer(str)) {
            // removePrefix and removeSuffix act only when the bracket is present, so a missing
            // bracket leaves that end untouched.
            String body = StringsKt.removeSuffix(StringsKt.removePrefix(str, "["), "]");
            ArrayList tables = new ArrayList();
            StringBuilder sb = new StringBuilder();
            boolean tableClosed = false;
            Character quote = null;
            for (int i = 0; i < body.length(); i++) {
                char c = body.charAt(i);
                // Inside quotes every character, '}' and ',' included, is copied verbatim until
                // the matching quote closes it in the last branch.
                if (quote != null && c != quote.charValue()) {
                    sb.append(c);
                } else if (quote == null || c != quote.charValue()) {
                    if (c == '\"' || c == '\'') {
                        quote = Character.valueOf(c);
                        sb.append(c);
                    } else if (c == '}') {
                        sb.append(c);
                        tableClosed = true;
                    } else if (c == ',') {
                        if (tableClosed) {
                            String part = sb.toString();
                            Intrinsics.checkNotNullExpressionValue(part, "toString(...)");
                            // For "{a=1}, {b=2}" this comma pushes "{a=1}"; the rest, " {b=2}", is
                            // pushed after the loop, and both are trimmed.
                            tables.add(StringsKt.trim(part).toString());
                            sb.setLength(0);
                            tableClosed = false;
                        } else {
                            sb.append(c);
                        }
                    } else if (!tableClosed) {
                        sb.append(c);
                    }
                } else {
                    sb.append(c);
                    quote = null;
                }
            }
            // A final piece with no following comma is kept unless it is only whitespace.
            if (!StringsKt.isBlank(sb)) {
                String part = sb.toString();
                Intrinsics.checkNotNullExpressionValue(part, "toString(...)");
                tables.add(StringsKt.trim(part).toString());
            }
            ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(tables, 10));
            Iterator it = tables.iterator();
            while (it.hasNext()) {
                String table = (String) it.next();
                Object second = keyPair.getSecond();
                String trimmed = StringsKt.trim(table).toString();
                // Pieces such as "{a=1}" take the single-table branch below and return their
                // key-value nodes.
                List children = parseNodes(table, new Pair(second, trimmed), line, tomlConfig);
                // The wrapper table has an empty name; the element's nodes become its children in
                // their original order.
                TomlTableNode tomlTable = new TomlTableNode(line, "", emptyList);
                Iterator childIterator = children.iterator();
                while (childIterator.hasNext()) {
                    tomlTable.appendChild((TomlNode) childIterator.next());
                }
                result.add(tomlTable);
            }
            return result;
        }
        // Single-table branch: braces are removed only when both are present, then whitespace is
        // trimmed.
        String body = StringsKt.trim(unwrap(str, "{", "}")).toString();
        // "{}" or "{   }" gives one TomlEmptyNode rather than an empty list.
        if (body.length() == 0) {
            return CollectionsKt.listOf(new TomlEmptyNode(line));
        }
        // Also checked after trimming, so "{a = 1, }" is rejected.
        if (body.endsWith(",")) {
            throw new TomlParseException("Trailing commas are not permitted in inline tables: [" + str + "] ", line, 5);
        }
        // Escaped quotes become two underscores, so maskedText has the same length as body and an
        // index found in one is valid in the other; substrings are cut from body so the escapes
        // survive.
        String maskedText = replaceEscapedQuotes(body, true);
        ArrayList entries = new ArrayList();
        int index = 0;
        int start = 0;
        Character quote = null;
        // Splits body at commas outside quotes; for "a = 1, b = [1, 2], c = 'x'" the entries are
        // "a = 1", "b = [1, 2]" and "c = 'x'".
        while (true) {
            // End of text: whatever follows the last split point becomes the final entry.
            if (index >= maskedText.length()) {
                String substring = body.substring(start, body.length());
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                entries.add(StringsKt.trim(substring).toString());
                break;
            }
            char c = maskedText.charAt(index);
            if (c == ',' && quote == null) {
                String substring = body.substring(start, index);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                entries.add(StringsKt.trim(substring).toString());
                start = index + 1;
            } else if (quote == null && (c == '[' || c == '{')) {
                int closingBracket = c == '[' ? ']' : c == '{' ? '}' : 0;
                if (closingBracket == 0) {
                    throw new TomlParseException("Invalid open bracket: " + c + ", should never happen", line, 5);
                }
                int closingIndex = indexOfUnquoted(body, true, (char) closingBracket, index);
                String substring = body.substring(start, closingIndex + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                entries.add(StringsKt.trim(substring).toString());
                int nextComma = indexOfUnquoted(body, true, ',', closingIndex);
                // No comma after the bracket means this was the last entry, and the loop ends
                // without the end-of-text step.
                if (nextComma == -1) {
                    break;
                }
                index = nextComma + 1;
                start = index;
                continue;
            } else if (c == '\'' || c == '\"') {
                if (quote == null) {
                    quote = Character.valueOf(c);
                } else if (quote.charValue() == c) {
                    quote = null;
                }
            }
            index++;
        }
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            // Every entry becomes a node through parseKeyValue with no children and an empty
            // inline comment.
            result.add(parseKeyValue((String) it.next(), line, emptyList, "", tomlConfig));
        }
        return result;
    }

    /**
     * Builds one node from "key = value # comment": the comment is cut at the first unquoted '#',
     * the rest is split at the first unquoted '=', and both sides are trimmed. For "a = 'x=y' # c"
     * the key is "a" and the value "'x=y'", since the '=' inside quotes is skipped.
     */
    public static final TomlNode parseKeyValue(String str, int line, List children, String inlineComment, TomlConfig config) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(inlineComment, "inlineComment");
        Intrinsics.checkNotNullParameter(config, "config");
        String withoutComment = stripComment(str, true);
        int equalsIndex = indexOfUnquoted(withoutComment, true, '=', 0);
        if (equalsIndex == -1) {
            throw new TomlParseException("Incorrect format of Key-Value pair (missing equals sign). Should be <key = value>, but was: " + str + ". If you wanted to define table - use brackets []", line, 5);
        }
        String keyPart = withoutComment.substring(0, equalsIndex);
        Intrinsics.checkNotNullExpressionValue(keyPart, "substring(...)");
        String key = StringsKt.trim(keyPart).toString();
        String valuePart = withoutComment.substring(equalsIndex + 1);
        Intrinsics.checkNotNullExpressionValue(valuePart, "substring(...)");
        String value = StringsKt.trim(valuePart).toString();
        // A blank key always throws; a blank value passes only when allowEmptyValues is set.
        checkNotEmpty(key, "key", str, config, line);
        checkNotEmpty(value, "value", str, config, line);
        Pair keyPair = new Pair(key, value);
        // Order matters: "[{" with whitespace ignored and a leading '{' both give TomlInlineTable,
        // so "[ {a=1} ]" is a table while "[1, 2]" becomes TomlArrayNode; everything else goes
        // through parseValue into TomlPrimitiveNode.
        return isInlineContainer(value) ? new TomlInlineTable(keyPair, line, children, inlineComment, config) : value.startsWith("{") ? new TomlInlineTable(keyPair, line, children, inlineComment, config) : value.startsWith("[") ? new TomlArrayNode(new TomlKey(key, line), new TomlArray(value, line, config), line, children, inlineComment) : new TomlPrimitiveNode(new TomlKey(key, line), parseValue(value, line, config), line, children, inlineComment);
    }

    /**
     * Turns raw value text into a TomlValue: null words, NaN and infinity spellings and booleans
     * are matched exactly first, then the first character picks basic string, literal string, or
     * the number and date-time tries.
     */
    public static final TomlValue parseValue(String str, int line, TomlConfig config) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        switch (str) {
            case "":
            case "NIL":
            case "nil":
            case "NULL":
            case "null":
                // The empty string is listed with the null words, so an empty value let through by
                // allowEmptyValues also needs allowNullValues or it throws here.
                if (!config.allowNullValues) {
                    throw new TomlParseException("Null values are not allowed", line, 5);
                }
                return new TomlNull();
            case "NaN":
            case "nan":
            case "+NaN":
            case "+nan":
            case "-NaN":
            case "-nan":
                // Every signed spelling of NaN maps to the same Double.NaN; the sign is dropped.
                return new TomlDouble(Double.NaN);
            case "inf":
            case "+inf":
                return new TomlDouble(Double.POSITIVE_INFINITY);
            case "-inf":
                return new TomlDouble(Double.NEGATIVE_INFINITY);
            case "true":
            case "false":
                TomlScalar scalar = new TomlScalar();
                scalar.value = Boolean.parseBoolean(str);
                return scalar;
            default:
                break;
        }
        if (str.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        char first = str.charAt(0);
        if (first == '\"') {
            // The whole text, quotes included, goes to TomlBasicString.
            return new TomlBasicString(str, line);
        }
        if (first != '\'') {
            // Numbers are tried first, then date-times; anything else is kept as a basic string
            TomlValue value;
            try {
                // Each constructor signals rejection with NumberFormatException, which moves on to
                // the next form.
                value = new TomlInteger(str, line);
            } catch (NumberFormatException e) {
                value = null;
            }
            if (value == null) {
                try {
                    value = new TomlRadixInteger(str, line);
                } catch (NumberFormatException e) {
                    value = null;
                }
                if (value == null) {
                    try {
                        // Underscores are removed first, so "1_000.5" reads as 1000.5;
                        // Double.parseDouble also accepts forms such as "1e3".
                        value = new TomlDouble(Double.parseDouble(str.replace("_", "")));
                    } catch (NumberFormatException e) {
                        value = null;
                    }
                    if (value == null) {
                        TomlScalar dateTime = null;
                        try {
                            // An IllegalArgumentException leaves dateTime null, and the text is
                            // kept as a TomlBasicString.
                            dateTime = new TomlScalar(str);
                        } catch (IllegalArgumentException e) {
                        }
                        if (dateTime == null) {
                            value = new TomlBasicString(str, line);
                        } else {
                            value = dateTime;
                        }
                    }
                }
            }
            return value;
        }
        String content;
        // Multi-line literal: delimiters and a space-only last line are removed, then one leading
        // newline; "'''", newline, "ab", newline, two spaces, "'''" gives "ab" plus a newline.
        if (str.startsWith("'''") && str.endsWith("'''")) {
            String body = StringsKt.removePrefix(trimMultilineString(str, "'''"), String.valueOf('\n'));
            // Escaped \' are blanked first so they do not count; any remaining run of three single
            // quotes throws.
            if (countOccurrences(body.replace("\\'", " "), "'''") != 0) {
                throw new TomlParseException("Multi-line literal basic string cannot contain 3 or more quotes (') in a row. Please remove the quotes or set allowEscapedQuotesInLiteral Strings to true in the config and add escaping<" + body + ">", line, 5);
            }
            // Escapes then become plain quotes, and backslash-newline continuations are joined.
            content = joinLineContinuations(body.replace("\\'", "'"));
        } else {
            // Single-line literal: text starting with ' must also end with it.
            if (!str.startsWith("'") || !str.endsWith("'")) {
                throw new TomlParseException("Literal string should be wrapped with single quotes (''), it looks that you have forgotten the single quote in the end of the following string: <" + str + ">", line, 5);
            }
            // Inside the quotes each \' becomes a plain '.
            content = unwrap(str, "'", "'").replace("\\'", "'");
        }
        // escapeQuotes is set from whether the raw text holds a newline, not from the quote style.
        boolean multiline = StringsKt.contains(str, '\n', false);
        TomlLiteralString literalString = new TomlLiteralString();
        literalString.text = content;
        literalString.escapeQuotes = multiline;
        return literalString;
    }

    /**
     * Writes a depth-first outline of the node tree, one line per node: 4 spaces per level, " - ",
     * the Kotlin simple class name and the node's toString. A node at level 2 is indented 8
     * spaces, and children follow their parent.
     */
    public static void appendTree(TomlNode node, StringBuilder out, int level) {
        Intrinsics.checkNotNullParameter(node, "node");
        String spaces = " ".repeat(level * 4);
        String description = Reflection.getOrCreateKotlinClass(node.getClass()).getSimpleName() + " (" + node + ")\n";
        out.append(spaces + " - " + description);
        Iterator it = node.children.iterator();
        while (it.hasNext()) {
            appendTree((TomlNode) it.next(), out, level + 1);
        }
    }

    /**
     * Sets display width, height and rotation from the first track whose mime type starts with
     * "image/", then returns; with no such track imageMetadata is left as it was.
     */
    public static void readHeifMetadata(ImageMetadata imageMetadata, MediaExtractor extractor) {
        try {
            int trackCount = extractor.getTrackCount();
            int rotation = 0;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString("mime");
                if (mime != null && mime.startsWith("image/")) {
                    // Without a rotation-degrees key the rotation stays 0.
                    if (trackFormat.containsKey("rotation-degrees")) {
                        rotation = trackFormat.getInteger("rotation-degrees");
                    }
                    int rawWidth = imageMetadata.rawWidth;
                    int rawHeight = imageMetadata.rawHeight;
                    // Quarter turns swap the sides: raw 4000x3000 with rotation 90 gives width
                    // 3000 and height 4000.
                    if (rotation == 90 || rotation == 270) {
                        int swap = rawHeight;
                        rawHeight = rawWidth;
                        rawWidth = swap;
                    }
                    imageMetadata.width = rawWidth;
                    imageMetadata.height = rawHeight;
                    imageMetadata.rotation = rotation;
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception here is logged and not rethrown.
            Log.e("MediaMetadataReader", "Failed to decode HEIF image using MediaExtractor", e);
        }
    }

    /**
     * Masks \" and \' as "__", two characters for two, so positions in the result match the input;
     * a\"b becomes a__b.
     */
    public static String replaceEscapedQuotes(String str, boolean checkFirstQuote) {
        if (checkFirstQuote) {
            // Strings whose first quote is a single quote are literal and keep their escapes
            boolean literalFirst = false;
            // Only the first quote character of either kind decides; text with no quote at all is
            // masked.
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c == '\"' || c == '\'') {
                    literalFirst = c == '\'';
                    break;
                }
            }
            if (literalFirst) {
                return str;
            }
        }
        return str.replace("\\\"", "__").replace("\\'", "__");
    }

    /**
     * Builds a pattern for a number of minDigits..maxDigits digits with an optional leading '-',
     * left-padded with spaces to spacePadding characters. minDigits defaults to 1, no maxDigits
     * means unbounded, no padding means 0, and the minus counts toward both lengths.
     */
    public static final ParseExpr buildRepeatRange(Integer minDigits, Integer maxDigits, Integer spacePadding, Setter setter, String name, boolean withMinus) {
        Intrinsics.checkNotNullParameter(setter, "setter");
        Intrinsics.checkNotNullParameter(name, "name");
        int minLength = (minDigits != null ? minDigits.intValue() : 1) + (withMinus ? 1 : 0);
        int maxLength = maxDigits != null ? maxDigits.intValue() + (withMinus ? 1 : 0) : Integer.MAX_VALUE;
        int padding = spacePadding != null ? spacePadding.intValue() : 0;
        // min is the width the padded part must fill, capped at maxLength.
        int min = Math.min(maxLength, padding);
        // When the shortest number already fills the padding, no spaces are needed and one segment
        // covers every length.
        if (minLength >= min) {
            return buildRepeatSegment(withMinus, setter, name, minLength, maxLength);
        }
        // Starts from exactly minLength digits.
        ParseExpr result = buildRepeatSegment(withMinus, setter, name, minLength, minLength);
        // Each pass widens result by one: either exactly minLength+1 digits, or a space followed
        // by the narrower result, so result matches exactly minLength characters in total. With
        // minDigits 1 and padding 3 it accepts "  7", " 42" and "123".
        while (minLength < min) {
            ParseExpr spaceExpr = new ParseExpr(CollectionsKt.listOf(new Literal(" ")), EmptyList.INSTANCE);
            ParseExpr segment = buildRepeatSegment(withMinus, setter, name, minLength + 1, minLength + 1);
            minLength++;
            result = new ParseExpr(EmptyList.INSTANCE, CollectionsKt.listOf(new ParseExpr[]{segment, concatSequences(CollectionsKt.listOf(new ParseExpr[]{spaceExpr, result}))}));
        }
        // Three endings: padding wider than maxLength puts padding-maxLength fixed spaces in
        // front; equal padding uses result as is; otherwise numbers of padding+1..maxLength digits
        // are offered first, so with padding 3 and no maxDigits "1234" also matches.
        return padding > maxLength ? concatSequences(CollectionsKt.listOf(new ParseExpr[]{new ParseExpr(CollectionsKt.listOf(new Literal(" ".repeat(padding - maxLength))), EmptyList.INSTANCE), result})) : padding == maxLength ? result : new ParseExpr(EmptyList.INSTANCE, CollectionsKt.listOf(new ParseExpr[]{buildRepeatSegment(withMinus, setter, name, padding + 1, maxLength), result}));
    }

    /**
     * Makes an optional literal '-' followed by a group holding one RepeatMatcher. start and end
     * include the minus, so withMinus with 2..4 gives a matcher for 1..3 digits; end must leave
     * room for at least one digit, otherwise IllegalStateException.
     */
    public static final ParseExpr buildRepeatSegment(boolean withMinus, Setter setter, String name, int start, int end) {
        if (end >= (withMinus ? 1 : 0) + 1) {
            ListBuilder listBuilder = new ListBuilder(10);
            if (withMinus) {
                listBuilder.add(new Literal("-"));
            }
            listBuilder.add(new ParseGroup(CollectionsKt.listOf(new RepeatMatcher(Integer.valueOf(start - (withMinus ? 1 : 0)), Integer.valueOf(end - (withMinus ? 1 : 0)), setter, name, withMinus))));
            return new ParseExpr(CollectionsKt.build(listBuilder), EmptyList.INSTANCE);
        }
        throw new IllegalStateException("Check failed.");
    }

    /**
     * True when data begins with every byte of prefix; a null prefix or shorter data gives false,
     * and an empty prefix gives true.
     */
    public static boolean startsWithBytes(byte[] data, byte[] prefix) {
        if (prefix == null || data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whitespace anywhere is ignored, so " [ {a=1} ]" counts and "[[{" does not.
     */
    public static final boolean isInlineContainer(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "<this>");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (!CharsKt.isWhitespace(c)) {
                    sb.append(c);
                }
            }
            return sb.toString().startsWith("[{");
        } catch (Throwable th) {
            // rethrow never returns; it passes the throwable on unchanged, and the throw keyword
            // satisfies the compiler.
            throw rethrow(th);
        }
    }

    /**
     * Cuts at the first '#' outside quotes and keeps the whitespace before it: "a = 1 # x" gives
     * "a = 1 ". Without such a '#' the text is returned as is.
     */
    public static final String stripComment(String str, boolean checkFirstQuote) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        int commentIndex = indexOfUnquoted(str, checkFirstQuote, '#', 0);
        if (commentIndex == -1) {
            return str;
        }
        String substring = str.substring(0, commentIndex);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }

    public static final void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    /**
     * Reads attr from the style resource android.R.style.Animation_Activity and returns its
     * resource id, or -1 when the style does not set it; the TypedArray is recycled as the
     * platform requires.
     */
    public static int getThemeResourceId(Context context, int attr) {
        TypedArray attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = attributes.getResourceId(0, -1);
        attributes.recycle();
        return resourceId;
    }

    public abstract View findViewById(int id);

    public abstract boolean isAvailable();

    @Override
    public int hashCode() {
        // With classId 22 the hash comes from toString, so all instances of one subclass share a
        // hash; other ids keep identity hashing.
        switch (this.classId) {
            case 22:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.classId) {
            case 22:
                // Kotlin gives no simple name for anonymous classes, and checkNotNull then throws.
                String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
                Intrinsics.checkNotNull(simpleName);
                return simpleName;
            default:
                return super.toString();
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked exception leave methods that do not
     * declare it; the RuntimeException return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the trimmed text after the first unquoted '#', so "a = 1 # note " gives "note", or
     * an empty string when there is none.
     */
    public static final String extractComment(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        int commentIndex = indexOfUnquoted(str, true, '#', 0);
        return commentIndex == -1 ? "" : StringsKt.trim(StringsKt.drop(str, commentIndex + 1)).toString();
    }

    /**
     * Only when text both starts and ends with delimiter: removes them, then drops a last line
     * made only of spaces, keeping the newline before it. The last line is cut at an index found
     * in the unstripped text from a copy with one leading newline removed, so for newline, "ab",
     * newline, two spaces, index 3 picks the two spaces and the result is newline, "ab", newline.
     */
    public static final String trimMultilineString(String str, String delimiter) {
        if (str.startsWith(delimiter) && str.endsWith(delimiter)) {
            str = StringsKt.removeSuffix(StringsKt.removePrefix(str, delimiter), delimiter);
            int lastNewline = str.lastIndexOf('\n', StringsKt.getLastIndex(str));
            if (lastNewline != -1) {
                String lastLine = StringsKt.removePrefix(str, String.valueOf('\n')).substring(lastNewline);
                Intrinsics.checkNotNullExpressionValue(lastLine, "substring(...)");
                for (int i = 0; i < lastLine.length(); i++) {
                    if (lastLine.charAt(i) != ' ') {
                        return str;
                    }
                }
                String substring = str.substring(0, lastNewline + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                return substring;
            }
        }
        return str;
    }

    /**
     * Strips prefix and suffix only if both are present; "{a=1" comes back unchanged.
     */
    public static final String unwrap(String str, String prefix, String suffix) {
        return (str.startsWith(prefix) && str.endsWith(suffix)) ? StringsKt.removeSuffix(StringsKt.removePrefix(str, prefix), suffix) : str;
    }

    /**
     * Rejects blank names and any name already used by the descriptor of a built-in serializer.
     */
    public static final PrimitiveSerialDescriptor createDescriptor(String serialName) {
        // The kind is fixed to PrimitiveKind.STRING.
        PrimitiveKind kind = PrimitiveKind.STRING.INSTANCE;
        if (StringsKt.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        PrimitivesKt.checkNameIsNotAPrimitive(serialName);
        return new PrimitiveSerialDescriptor(serialName, kind);
    }

    /**
     * Applies only the mirroring EXIF orientations; NORMAL and the plain rotations return source
     * unchanged, and a null bitmap gives null.
     */
    public static Bitmap applyExifOrientation(Bitmap source, int orientation) {
        if (source == null) {
            return null;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                return source;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                int width = source.getWidth();
                int height = source.getHeight();
                Matrix matrix = new Matrix();
                // FLIP_HORIZONTAL and TRANSVERSE mirror left-right, FLIP_VERTICAL and TRANSPOSE
                // mirror top-bottom; the scale pivots on the centre.
                if (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                    matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                } else if (orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL || orientation == ExifInterface.ORIENTATION_TRANSPOSE) {
                    matrix.setScale(1.0f, -1.0f, width / 2.0f, height / 2.0f);
                } else {
                    return source;
                }
                // When createBitmap returns a new bitmap the source is recycled, so callers must
                // use only the returned one afterwards.
                Bitmap flipped = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
                if (flipped != source) {
                    source.recycle();
                }
                return flipped;
            }
            default:
                // Any other value, ORIENTATION_UNDEFINED included, is logged and source returned.
                Log.e("ImageUtils", "Unknown EXIF orientation: " + orientation);
                return source;
        }
    }

    /**
     * Appends the values of CharNode leaves in left-to-right order: alternation items in turn,
     * wrapper and capture bodies, and a sequence's head before its tail; EmptyNode and any other
     * node type add nothing. A sequence of 'a' then an alternation of 'b' and 'c' gives a, b, c.
     */
    public static final void collectLeaves(ListBuilder listBuilder, RegexNode regexNode) {
        if (regexNode instanceof CharNode) {
            listBuilder.add(((CharNode) regexNode).value);
            return;
        }
        if (regexNode instanceof AlternationNode) {
            Iterator it = ((AlternationNode) regexNode).items.iterator();
            while (it.hasNext()) {
                collectLeaves(listBuilder, (ElementNode) it.next());
            }
            return;
        }
        if (regexNode instanceof EmptyNode) {
            return;
        }
        if (regexNode instanceof WrapperNode) {
            collectLeaves(listBuilder, ((WrapperNode) regexNode).inner);
            return;
        }
        if (regexNode instanceof SequenceNode) {
            SequenceNode sequenceNode = (SequenceNode) regexNode;
            collectLeaves(listBuilder, sequenceNode.head);
            ArrayList tail = sequenceNode.tail;
            int size = tail.size();
            for (int i = 0; i < size; i++) {
                collectLeaves(listBuilder, (RegexNode) tail.get(i));
            }
            return;
        }
        if (regexNode instanceof CaptureNode) {
            collectLeaves(listBuilder, ((CaptureNode) regexNode).body);
        }
    }

    /**
     * builderAction runs before the element count is read from the builder, so every element it
     * adds is counted. A kind equal to StructureKind.CLASS is rejected.
     */
    public static final SerialDescriptorImpl buildClassDescriptor(String serialName, SerialKind kind, SerialDescriptor[] typeParameters, Function1 builderAction) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        if (StringsKt.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        if (kind.equals(StructureKind.CLASS.INSTANCE)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        }
        ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
        builderAction.invoke(builder);
        return new SerialDescriptorImpl(serialName, kind, builder.getElementNames$org_jetbrains_kotlinx_kotlinx_serialization_core().size(), ArraysKt.asList(typeParameters), builder);
    }

    /**
     * Passes when value is non-blank, or when allowEmptyValues is set and the label is not "key";
     * so " = 1" always throws, while "a = " passes only with allowEmptyValues.
     */
    public static final void checkNotEmpty(String value, String label, String source, TomlConfig tomlConfig, int line) {
        if ((tomlConfig.allowEmptyValues && !label.equals("key")) || !StringsKt.isBlank(value)) {
            return;
        }
        throw new TomlParseException("Incorrect format of Key-Value pair. It has empty " + label + ": " + source, line, 5);
    }

    /**
     * Joins the list into one sequence by folding from the last item to the first: [A, B, C]
     * becomes combineWith(A, combineWith(B, combineWith(C, empty))), which distributeSuffix then
     * normalizes with an empty suffix. An empty list gives the normalized empty expression.
     */
    public static final ParseExpr concatSequences(List list) {
        EmptyList emptyList = EmptyList.INSTANCE;
        ParseExpr parseExpr = new ParseExpr(emptyList, emptyList);
        if (!list.isEmpty()) {
            ListIterator listIterator = list.listIterator(list.size());
            while (listIterator.hasPrevious()) {
                parseExpr = combineWith((ParseExpr) listIterator.previous(), parseExpr);
            }
        }
        return distributeSuffix(parseExpr, emptyList);
    }

    /**
     * A ParseExpr means its elements followed by one of its alternatives, if any. With no
     * alternatives, next's elements are appended and its alternatives adopted; otherwise next goes
     * inside every alternative, so x then (p | q), followed by y, becomes x then (p y | q y).
     */
    public static final ParseExpr combineWith(ParseExpr parseExpr, ParseExpr next) {
        List alternatives = parseExpr.alternatives;
        List elements = parseExpr.elements;
        if (alternatives.isEmpty()) {
            return new ParseExpr(CollectionsKt.plus(elements, next.elements), next.alternatives);
        }
        ArrayList combined = new ArrayList(CollectionsKt.collectionSizeOrDefault(alternatives, 10));
        Iterator it = alternatives.iterator();
        while (it.hasNext()) {
            combined.add(combineWith((ParseExpr) it.next(), next));
        }
        return new ParseExpr(elements, combined);
    }

    /**
     * Normalizes a tree: consecutive ParseGroup items merge into one group, Anchor elements are
     * taken out and carried in list down to the leaves where they end each final alternative, and
     * other elements keep their order.
     */
    public static final ParseExpr distributeSuffix(ParseExpr parseExpr, List list) {
        ArrayList elements = new ArrayList();
        List suffix = CollectionsKt.toMutableList(list);
        List pendingGroup = null;
        Iterator it = parseExpr.elements.iterator();
        while (it.hasNext()) {
            ParseElement parseElement = (ParseElement) it.next();
            if (parseElement instanceof ParseGroup) {
                if (pendingGroup != null) {
                    pendingGroup.addAll(((ParseGroup) parseElement).items);
                } else {
                    pendingGroup = CollectionsKt.toMutableList(((ParseGroup) parseElement).items);
                }
            } else if (parseElement instanceof Anchor) {
                suffix.add(parseElement);
            } else {
                if (pendingGroup != null) {
                    elements.add(new ParseGroup(pendingGroup));
                    pendingGroup = null;
                }
                elements.add(parseElement);
            }
        }
        ArrayList flattened = new ArrayList();
        List alternatives = flattened;
        Iterator it2 = parseExpr.alternatives.iterator();
        while (it2.hasNext()) {
            // An alternative that comes back with no elements but its own alternatives is spliced
            // in flat, lifting those one level up.
            ParseExpr distributed = distributeSuffix((ParseExpr) it2.next(), suffix);
            Collection collection;
            if (distributed.elements.isEmpty() && (!distributed.alternatives.isEmpty())) {
                collection = distributed.alternatives;
            } else {
                collection = CollectionsKt.listOf(distributed);
            }
            CollectionsKt.addAll(flattened, collection);
        }
        // A leaf gets one alternative made of the collected anchors, even when that list is empty.
        if (flattened.isEmpty()) {
            alternatives = CollectionsKt.listOf(new ParseExpr(suffix, EmptyList.INSTANCE));
        }
        // A group still open at the end either merges into the leading groups of the alternatives
        // or is appended to elements.
        if (pendingGroup == null) {
            return new ParseExpr(elements, alternatives);
        }
        if (!alternatives.isEmpty()) {
            Iterator it3 = alternatives.iterator();
            while (it3.hasNext()) {
                ParseElement firstElement = (ParseElement) CollectionsKt.firstOrNull(((ParseExpr) it3.next()).elements);
                // If any alternative starts with a group, the pending group goes in front of every
                // alternative: merged into its leading group, or as a new group before its other
                // elements.
                if (firstElement != null && (firstElement instanceof ParseGroup)) {
                    // Merge the trailing group into the leading group of every alternative
                    ArrayList merged = new ArrayList(CollectionsKt.collectionSizeOrDefault(alternatives, 10));
                    Iterator it4 = alternatives.iterator();
                    while (it4.hasNext()) {
                        ParseExpr alternative = (ParseExpr) it4.next();
                        List altElements = alternative.elements;
                        List altAlternatives = alternative.alternatives;
                        ParseElement head = (ParseElement) CollectionsKt.firstOrNull(altElements);
                        ParseExpr mergedExpr;
                        if (head instanceof ParseGroup) {
                            List groupList = CollectionsKt.listOf(new ParseGroup(CollectionsKt.plus(pendingGroup, ((ParseGroup) head).items)));
                            // rest is the alternative's elements after the first, copied by index
                            // or by iterator.
                            int restCount = altElements.size() - 1;
                            List rest;
                            if (restCount <= 0) {
                                rest = EmptyList.INSTANCE;
                            } else if (restCount == 1) {
                                rest = CollectionsKt.listOf(CollectionsKt.last(altElements));
                            } else {
                                ArrayList restList = new ArrayList(restCount);
                                if (altElements instanceof RandomAccess) {
                                    int size = altElements.size();
                                    for (int i = 1; i < size; i++) {
                                        restList.add(altElements.get(i));
                                    }
                                } else {
                                    Iterator restIterator = altElements.listIterator(1);
                                    while (restIterator.hasNext()) {
                                        restList.add(restIterator.next());
                                    }
                                }
                                rest = restList;
                            }
                            mergedExpr = new ParseExpr(CollectionsKt.plus(groupList, rest), altAlternatives);
                        } else if (head == null) {
                            mergedExpr = new ParseExpr(CollectionsKt.listOf(new ParseGroup(pendingGroup)), altAlternatives);
                        } else {
                            mergedExpr = new ParseExpr(CollectionsKt.plus(CollectionsKt.listOf(new ParseGroup(pendingGroup)), altElements), altAlternatives);
                        }
                        merged.add(mergedExpr);
                    }
                    return new ParseExpr(elements, merged);
                }
            }
        }
        // No alternative starts with a group, so the pending group closes this level's elements.
        elements.add(new ParseGroup(pendingGroup));
        return new ParseExpr(elements, alternatives);
    }

    /**
     * Splits at backslash-newline and joins the pieces after stripping leading whitespace from
     * each, the first included: "ab", backslash, newline, "   cd" gives "abcd". Text with no
     * continuation is returned untouched.
     */
    public static final String joinLineContinuations(String str) {
        List lines = StringsKt.split(str, new String[]{"\\\n"}, false, 0);
        if (lines.size() == 1) {
            return str;
        }
        return CollectionsKt.joinToString(lines, "", "", "", -1, "...", line -> StringsKt.trimStart((String) line));
    }

    /**
     * Widens an int array into a new long array, returns a long array as it is, and gives null for
     * anything else, null included.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }

    /**
     * Splits a dotted key: the key-value node keeps only its last segment, and the returned
     * table's path is the parent table's full key followed by the other segments. Under table
     * server, key a.b.c gives node key c and table path server.a.b.
     */
    public static TomlTableNode createChildNode(TomlKeyValueNode keyValueNode, TomlNode parentNode) {
        EmptyList emptyList = EmptyList.INSTANCE;
        List segments = keyValueNode.getKey().segments;
        Intrinsics.checkNotNullParameter(segments, "<this>");
        // All segments but the last; a single-segment key leaves none, so the path is just the
        // parent's key.
        int count = segments.size() - 1;
        if (count < 0) {
            count = 0;
        }
        if (count < 0) {
            throw new IllegalArgumentException(("Requested element count " + count + " is less than zero.").toString());
        }
        // All key segments except the last one
        List parentSegments;
        // Takes the first count segments, as take(count) would.
        if (count != 0) {
            if (count >= segments.size()) {
                parentSegments = CollectionsKt.toList(segments);
            } else if (count == 1) {
                parentSegments = CollectionsKt.listOf(CollectionsKt.first(segments));
            } else {
                ArrayList taken = new ArrayList(count);
                Iterator it = segments.iterator();
                int added = 0;
                while (it.hasNext()) {
                    taken.add(it.next());
                    if (++added == count) {
                        break;
                    }
                }
                int size = taken.size();
                if (size != 0) {
                    parentSegments = size != 1 ? taken : CollectionsKt.listOf(taken.get(0));
                } else {
                    parentSegments = emptyList;
                }
            }
        } else {
            parentSegments = emptyList;
        }
        // Must run after parentSegments is built, since it replaces the key and so changes
        // keyValueNode itself.
        keyValueNode.setKey(new TomlKey(CollectionsKt.listOf(keyValueNode.getKey().lastSegment())));
        // A parent that is not a TomlTableNode adds no segments.
        List ancestorSegments = parentNode instanceof TomlTableNode ? ((TomlTableNode) parentNode).fullTableKey.segments : emptyList;
        return new TomlTableNode(new TomlKeyPath(CollectionsKt.plus(ancestorSegments, parentSegments)), keyValueNode.getLineNo(), NodeKind.PRIMITIVE, keyValueNode.value, keyValueNode.inlineComment, true);
    }

    public static final EnumEntries createEnumEntries(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return EnumEntriesKt.enumEntries(entries);
    }

    /**
     * Counts non-overlapping matches as pieces minus one: "a'''b'''" holds two "'''".
     */
    public static final int countOccurrences(String str, String delimiter) {
        return StringsKt.split(str, new String[]{delimiter}, false, 0).size() - 1;
    }

    /**
     * Maps a primitive class to its wrapper, so int gives Integer; other classes are returned
     * unchanged. The cast requires kClass to be a ClassReference.
     */
    public static final Class toBoxedClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class jClass = ((ClassReference) kClass).getJClass();
        if (jClass.isPrimitive()) {
            switch (jClass.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return jClass;
    }

    /**
     * Tells whether a line opens a value that continues on later lines; the value is the trimmed
     * text after the first '=' once the comment is cut.
     */
    public static MultilineType detectMultilineType(String line, TomlConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        String withoutComment = stripComment(line, true);
        int length = withoutComment.length();
        int i = 0;
        // This '=' search ignores quotes, unlike the comment cut above it.
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            }
            if (withoutComment.charAt(i) == '=') {
                break;
            }
            i++;
        }
        // A line without '=' is never multi-line.
        if (i == -1) {
            return MultilineType.NOT_A_MULTILINE;
        }
        String substring = withoutComment.substring(i + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        String value = StringsKt.trim(substring).toString();
        // "a = [1," opens an ARRAY; a value opening with three double quotes and holding no second
        // triple opens a BASIC_STRING, while one that closes on the same line does not; three
        // single quotes work the same way for LITERAL_STRING.
        if (value.startsWith("[") && !value.endsWith("]")) {
            return MultilineType.ARRAY;
        }
        if (value.startsWith("\"\"\"") && countOccurrences(value, "\"\"\"") == 1) {
            return MultilineType.BASIC_STRING;
        }
        return (!value.startsWith("'''") || countOccurrences(value, "'''") != 1) ? MultilineType.NOT_A_MULTILINE : MultilineType.LITERAL_STRING;
    }

    /**
     * Last value reached by a progression from start towards end by step: 0 to 10 by 3 gives 9, 1
     * to 10 by 3 gives 10, and 10 down to 0 by -3 gives 1. An empty progression returns end
     * unchanged, and a zero step throws.
     */
    public static final int getProgressionLast(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // Java's % keeps the sign of the dividend, so each remainder is shifted into
                // 0..step-1; -7 % 3 is -1 and becomes 2.
                int endMod = end % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                // difference is how far end overshoots the last reachable value: for 0 to 10 by 3,
                // (1 - 0) mod 3 is 1, so 10 - 1 = 9.
                int difference = (endMod - startMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                return end - difference;
            }
            return end;
        }
        if (step < 0) {
            if (start > end) {
                int magnitude = -step;
                int startMod = start % magnitude;
                if (startMod < 0) {
                    startMod += magnitude;
                }
                int endMod = end % magnitude;
                if (endMod < 0) {
                    endMod += magnitude;
                }
                // Mirror of the positive case: for 10 down to 0 by -3, startMod 1 and endMod 0
                // give 1, so the last value is 0 + 1.
                int difference = (startMod - endMod) % magnitude;
                if (difference < 0) {
                    difference += magnitude;
                }
                return difference + end;
            }
            return end;
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    /**
     * Returns the index in str of the first target outside quotes at or after startIndex, or -1;
     * quote state starts fresh at startIndex. For "k = 'a#b' # c" and '#' it returns 10, skipping
     * the '#' inside quotes.
     */
    public static final int indexOfUnquoted(String str, boolean checkFirstQuote, char target, int startIndex) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Masking keeps the length, so i + startIndex maps straight back into str.
        String maskedText = replaceEscapedQuotes(StringsKt.drop(str, startIndex), checkFirstQuote);
        int length = maskedText.length();
        Character quote = null;
        for (int i = 0; i < length; i++) {
            char c = maskedText.charAt(i);
            // The target is tested before the quote toggle, so a target that is itself a quote
            // character is found at the first quote.
            if (c == target && quote == null) {
                return i + startIndex;
            }
            if (c == '\"' || c == '\'') {
                if (quote == null) {
                    quote = Character.valueOf(c);
                } else if (quote.charValue() == c) {
                    quote = null;
                }
            }
        }
        return -1;
    }

    /**
     * True only when the application's manifest meta-data holds the shown boolean key set to true;
     * a missing package entry, bundle or key gives false.
     */
    public static boolean isContentSizingEnabled(Context context) {
        BaseBundle bundle;
        Context applicationContext = context.getApplicationContext();
        try {
            // Without GET_META_DATA the metaData bundle is not filled.
            bundle = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ContentSizingFlag", "Could not get metadata");
            bundle = null;
        }
        if (bundle != null) {
            return bundle.getBoolean("io.flutter.embedding.android.EnableContentSizing", false);
        }
        return false;
    }

    /**
     * Runs the pattern against the whole input by depth-first backtracking and returns the
     * container of the first branch that consumes every character; if all fail, throws
     * ParseException listing the collected errors.
     */
    public static ParseContainer parseInput(ParseExpr parseExpr, CharSequence input, ParseContainer initialContainer) {
        try {
            Intrinsics.checkNotNullParameter(input, "input");
            Intrinsics.checkNotNullParameter(initialContainer, "initialContainer");
            ArrayList errors = new ArrayList();
            // Each stack entry holds a container, a pattern and a start position; the stack starts
            // with the whole pattern at 0.
            ArrayList stack = CollectionsKt.arrayListOf(new ParseState(initialContainer, parseExpr, 0));
            Outer:
            while (true) {
                // Pops the most recent state; an empty stack means every branch failed.
                ParseState parseState = (ParseState) (stack.isEmpty() ? null : stack.remove(CollectionsKt.getLastIndex(stack)));
                if (parseState == null) {
                    if (errors.size() > 1) {
                        Collections.sort(errors, new PositionComparator(0));
                    }
                    String message;
                    if (errors.size() == 1) {
                        // One error gives "Position N: " plus its expected text; several are
                        // sorted by PositionComparator and joined with ", " using their own
                        // toString.
                        message = "Position " + ((ParseError) errors.get(0)).position + ": " + (String) ((ParseError) errors.get(0)).expected.invoke();
                    } else {
                        StringBuilder sb = new StringBuilder(errors.size() * 33);
                        CollectionsKt.joinTo(errors, sb, ", ", "", "", -1, "...", null);
                        message = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
                    }
                    throw new ParseException(message);
                }
                ParseContainer container = (ParseContainer) parseState.container.getValue();
                int position = parseState.position;
                ParseExpr expr = parseState.expr;
                List elements = expr.elements;
                List alternatives = expr.alternatives;
                int size = elements.size();
                int i = 0;
                while (i < size) {
                    // Each element returns the next position as an Integer or a ParseError; an
                    // error drops this branch and moves on to the next stacked state, and anything
                    // else throws IllegalStateException.
                    Object result = ((ParseElement) elements.get(i)).parse(container, input, position);
                    if (result instanceof Integer) {
                        position = ((Number) result).intValue();
                        i++;
                    } else {
                        if (result instanceof ParseError) {
                            errors.add((ParseError) result);
                            continue Outer;
                        }
                        throw new IllegalStateException(("Unexpected parse result: " + result).toString());
                    }
                }
                if (!alternatives.isEmpty()) {
                    // Alternatives are pushed last to first, so the first alternative is popped
                    // and tried first, and an earlier match wins over a later one.
                    for (int lastIndex = alternatives.size() - 1; -1 < lastIndex; lastIndex--) {
                        stack.add(new ParseState(container, (ParseExpr) alternatives.get(lastIndex), position));
                    }
                } else {
                    // A branch with no alternatives succeeds only if it ended exactly at the
                    // input's end; otherwise an END error is recorded.
                    if (position == input.length()) {
                        return container;
                    }
                    errors.add(new ParseError(position, ExpectedKind.END));
                }
            }
        } catch (Throwable th) {
            // Propagates any throwable unchanged, the ParseException above included.
            throw rethrow(th);
        }
    }
}
