/*
 * Keeps an ordered list of tagged UTF8String values and converts the whole list to and from one
 * byte stream. The byte constructor cuts its range at the offsets found by findTagBoundary and
 * parses each piece with UTF8String's byte constructor. getBytes writes the values back in order
 * and leaves out the tag of any string whose tag equals the previous one, so a run of same-tag
 * strings shares one tag header.
 */
package com.lordara.pkix.cmp.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

public final class UTF8Strings {
    /**
     * Raw Vector of UTF8String elements in append order; getBytes and toString cast each element
     * back.
     */
    public Vector strings;

    public UTF8Strings() {
        strings = new Vector(4);
    }

    /**
     * The text is not scanned for tags; it is appended as one value under the default locale
     * language.
     */
    public UTF8Strings(String taggedString) {
        this();
        append(taggedString);
    }

    public UTF8Strings(String value, String tag) {
        this();
        append(value, tag);
    }

    public UTF8Strings(byte[] taggedStrings) {
        this(taggedStrings, 0, taggedStrings.length);
    }

    public UTF8Strings(byte[] taggedStrings, int offset, int length) {
        this();
        UTF8String tmp = null;
        // Bytes left from i to the end of the range, passed as the scan length.
        int remaining = length;
        // Each segment runs to the next tag boundary or to the end of the range.
        for (int i = offset, j; i < offset + length;) {
            j = findTagBoundary(taggedStrings, i, remaining);
            // -1 means no further boundary exists, so the rest of the range is one segment.
            if (j == -1) {
                int segmentLength = offset + length - i;
                tmp = new UTF8String(taggedStrings, i, segmentLength);
                append(tmp);
                remaining -= segmentLength;
                i += segmentLength;
            } else {
                // findTagBoundary returns an offset only after stepping past at least one non-tag
                // sequence, so j is greater than i and the loop always advances.
                int segmentLength = j - i;
                tmp = new UTF8String(taggedStrings, i, segmentLength);
                append(tmp);
                remaining -= segmentLength;
                i += segmentLength;
            }
        }
    }

    /**
     * Returns the offset of the first tag group that follows non-tag text, or -1; groups at the
     * start count as the current segment's header. For example, 12 header bytes, then "hi", then
     * another group gives start + 14.
     */
    public static int findTagBoundary(byte[] bytes, int boundaryIndex,
            int length) {
        int offset = boundaryIndex;
        boolean begin_tag = false;
        boolean end_tag = false;
        int checkCnt = -1;
        // keeps the previous sequence length for bytes that match no lead pattern
        int bitLength = 1;
        // Steps by the sequence length read from each lead byte; the masks are sign-extended
        // because Java bytes are signed.
        while (offset < boundaryIndex + length) {
            if ((bytes[offset] & 0x80) == 0x00) {
                bitLength = 1;
            } else if ((bytes[offset] & 0xFFFFFFE0) == 0xFFFFFFC0) {
                bitLength = 2;
            } else if ((bytes[offset] & 0xFFFFFFF0) == 0xFFFFFFE0) {
                bitLength = 3;
            } else if ((bytes[offset] & 0xFFFFFFF8) == 0xFFFFFFF0) {
                bitLength = 4;
            }
            // Only 4-byte sequences starting with TAG_CHAR whose third byte is 100xxxxx count as
            // a boundary; any other sequence marks that ordinary text has begun.
            if (bitLength == 4
                    && offset + 2 < boundaryIndex + length
                    && bytes[offset] == UTF8String.TAG_CHAR[0]
                    && bytes[offset + 1] == UTF8String.TAG_CHAR[1]
                    && (bytes[offset + 2] & 0xFFFFFFE0) == 0xFFFFFF80) {
                if (begin_tag == true) {
                    end_tag = true;
                    checkCnt = offset;
                    break;
                }
            } else {
                begin_tag = true;
            }
            offset += bitLength;
        }

        if (end_tag != true) {
            checkCnt = -1;
        }
        return checkCnt;
    }

    public final void append(UTF8String taggedString) {
        strings.addElement(taggedString);
    }

    public final void append(String value) {
        String defaultTag = Locale.getDefault().getLanguage();
        // Same default as UTF8String(String): the locale language, or "en" when it is empty.
        if (defaultTag.length() == 0) {
            defaultTag = "en";
        }
        append(new UTF8String(value, defaultTag));
    }

    public final void append(String value, String tag) {
        append(new UTF8String(value, tag));
    }

    public final byte[] getBytes() {
        byte[] bytes = null;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            String previousTag = null;
            UTF8String tmp = null;
            // Strings tagged en, en, fr are written full, content-only, full; the first is always
            // full because previousTag starts as null.
            for (int i = 0; i < strings.size(); i++) {
                tmp = (UTF8String) strings.elementAt(i);

                // same language tag as the previous string: write it without the tag
                if (previousTag != null && previousTag.equals(tmp.getLanguageTag())) {
                    bos.write(tmp.getBytesWithOutTag());
                } else {
                    bos.write(tmp.getBytes());
                }

                previousTag = tmp.getLanguageTag();
            }

            bytes = bos.toByteArray();
        } catch (IOException ioe) {
        }

        // null when a write fails.
        return bytes;
    }

    final public String getString() {
        return toString();
    }

    final public String toString() {
        StringBuffer sb = new StringBuffer();
        // Concatenates the content of each string; tags are dropped.
        for (int i = 0; i < strings.size(); i++) {
            sb.append(((UTF8String) strings.elementAt(i)).getString());
        }

        return sb.toString();
    }
}
