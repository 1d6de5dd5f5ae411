/*
 * Writes a TOML literal string after checking its text against the literal-string rules. The
 * multiline form, chosen by escapeQuotes, lets line terminators through but rejects other control
 * characters. It also rejects any run of three single quotes unless the config allows escaped
 * quotes. The single-line form rejects every control character, and rejects any single quote
 * unless escaping is allowed. A rule broken throws TomlException, and valid text is passed to the
 * writer.
 */
package toml;

import chars.CharUtils;

import kotlin.jvm.internal.Intrinsics;

import writer.TomlWriter;

import kotlin.text.StringsKt;

import settings.WriterConfig;

import errors.TomlException;

public final class TomlLiteralString extends TomlValue {
    public boolean escapeQuotes;
    public String text;

    public TomlLiteralString() {
    }

    @Override // toml.TomlValue
    public final Object getValue() {
        return this.text;
    }

    @Override // toml.TomlValue
    public final void write(TomlWriter toml, WriterConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        boolean allowEscapedQuotes = config.allowEscapedQuotes;
        String text = this.text;
        boolean multiline = this.escapeQuotes;
        if (multiline) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Only \n and \r are let through here. Any other character that CharUtils flags as
                // a control character stops the write.
                if (CharUtils.isControlChar(c) && !StringsKt.contains("\n\r", c, false)) {
                    throw new TomlException("Control characters (excluding tab and line terminators) are not permitted in multiline literal strings. Please check: <" + text + ">");
                }
            }
            if (allowEscapedQuotes) {
                // Each "'''" becomes "''\'", so "a'''b" is written as "a''\'b". The replacement
                // scans left to right without overlap, so "''''" becomes "''\''".
                text = text.replace("'''", "''\\'");
            } else if (StringsKt.indexOf(text, "'''", 0, false) >= 0) {
                throw new TomlException("Three or more consecutive single quotes are not permitted in multiline literal strings. Please check: <" + text + ">");
            }
        } else {
            for (int i = 0; i < text.length(); i++) {
                if (CharUtils.isControlChar(text.charAt(i))) {
                    throw new TomlException("Control characters (excluding tab) are not permitted in literal strings. Please check: <" + text + ">");
                }
            }
            if (StringsKt.contains(text, '\'', false)) {
                if (allowEscapedQuotes) {
                    // Every single quote gets a backslash before it, so "it's" is written as
                    // "it\'s".
                    text = text.replace("'", "\\'");
                } else {
                    throw new TomlException("Single quotes are not permitted in literal string by default. Set allowEscapedQuotesInLiteralStrings to true in the config to ignore this. Please check: <" + text + ">");
                }
            }
        }
        toml.appendString(text, true, multiline);
    }
}
