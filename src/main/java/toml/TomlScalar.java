/*
 * Holds a TOML scalar in one of two modes. In mode 0, from the no-argument constructor, it holds a
 * Boolean that is assigned afterward through the value field. In mode 1 it parses text into one of
 * four date/time types. getValue and write branch on mode: a boolean is written as true or false,
 * and a date/time is written through its toString. In mode 0, value has to hold a Boolean before
 * getValue or write is called.
 */
package toml;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import writer.TomlWriter;

import kotlin.text.StringsKt;

import strings.StringUtilsKt;

import datetime.LocalDateTimeParser;
import datetime.LocalDateTimeValue;
import datetime.OffsetDateTimeParser;
import datetime.OffsetDateTimeValue;
import datetime.LocalTimeParser;
import datetime.LocalTimeValue;
import datetime.DateTimeParser;
import datetime.DateTimeValue;

import settings.WriterConfig;

import errors.TomlException;

public final class TomlScalar extends TomlValue {
    /**
     * Holds a Boolean in mode 0 and a parsed date/time object in mode 1.
     */
    public Comparable<?> value;
    public final int mode;

    public TomlScalar() {
        super();
        this.mode = 0;
    }

    public TomlScalar(String content) {
        super();
        this.mode = 1;
        Intrinsics.checkNotNullParameter(content, "content");
        // Surrounding whitespace is trimmed before parsing, so " 07:32:00 " is parsed like
        // "07:32:00".
        String trim = StringsKt.trim(content).toString();
        Comparable<?> parsed = trim;
        // Try each date/time form in turn; the last failure propagates
        try {
            // The local and offset date-time attempts see normalized input; the other parsers get
            // the trimmed text as is.
            parsed = LocalDateTimeParser.parse(LocalDateTimeValue.Companion, StringUtilsKt.normalize(trim));
        } catch (IllegalArgumentException ex) {
            // Order matters here: text accepted by an earlier parser never reaches a later one.
            try {
                parsed = LocalTimeParser.parse(LocalTimeValue.Companion, trim);
            } catch (IllegalArgumentException ex2) {
                try {
                    parsed = OffsetDateTimeParser.parse(OffsetDateTimeValue.Companion, StringUtilsKt.normalize(trim));
                } catch (IllegalArgumentException ex3) {
                    parsed = DateTimeParser.parse(DateTimeValue.Companion, trim);
                }
            }
        }
        Intrinsics.checkNotNullParameter(parsed, "content");
        this.value = parsed;
    }

    @Override // toml.TomlValue
    public final Object getValue() {
        switch (this.mode) {
            case 0:
                return (Boolean) this.value;
            default:
                return this.value;
        }
    }

    @Override // toml.TomlValue
    public final void write(TomlWriter toml, WriterConfig config) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(config, "config");
                toml.append(String.valueOf(((Boolean) this.value).booleanValue()));
                return;
            default:
                Intrinsics.checkNotNullParameter(config, "config");
                Comparable date = this.value;
                if (date instanceof LocalDateTimeValue) {
                    toml.append(date.toString());
                    return;
                }
                if (date instanceof LocalTimeValue) {
                    toml.append(date.toString());
                    return;
                } else if (date instanceof OffsetDateTimeValue) {
                    toml.append(date.toString());
                    return;
                } else if (date instanceof DateTimeValue) {
                    toml.append(date.toString());
                    return;
                } else {
                    // Any other type found in value ends the write with a TomlException that names
                    // its class and value.
                    throw new TomlException("Unknown date type " + Reflection.getOrCreateKotlinClass(date.getClass()).getSimpleName() + " of <" + date + ">");
                }
        }
    }
}
