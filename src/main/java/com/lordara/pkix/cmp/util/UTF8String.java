/*
 * Holds a UTF-8 text value with a language tag and converts between that pair and one byte form:
 * LANGUAGE_TAG, then one 4-byte group per tag character, then the UTF-8 content. The string
 * constructors store the content and a lowercased tag, while the byte constructor parses the tag
 * groups off the front of a range. getBytes builds the tag groups lazily through encodeTagBytes,
 * caches the whole encoding in encodedBytes and hands out copies.
 */
package com.lordara.pkix.cmp.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class UTF8String {
    /**
     * Added to each ISO-8859-1 tag byte, and the sum is split into the last two bytes of a group;
     * for 'e' (101) this gives 32997, bytes 0x80 and 0xE5, and the parser subtracts it back to
     * 101.
     */
    public static final int TAG_BASE = 32896;

    public static final byte[] LANGUAGE_TAG;

    public static final byte[] CANCEL_TAG;

    public static final byte[] TAG_CHAR;

    /**
     * Cached result of getBytes; once it is set, later changes to languageTag, tagBytes or
     * contentBytes no longer show in getBytes.
     */
    public byte[] encodedBytes;

    public byte[] contentBytes;

    public byte[] tagBytes;

    public String languageTag;

    public UTF8String(String value) {
        String defaultTag = Locale.getDefault().getLanguage();

        // An empty locale language falls back to "en".
        if (defaultTag.length() == 0) {
            defaultTag = "en";
        }

        try {
            contentBytes = value.getBytes("UTF8");
            languageTag = defaultTag.toLowerCase();
        } catch (UnsupportedEncodingException uee) {
        }
    }

    public UTF8String(String value, String tag) {
        try {
            contentBytes = value.getBytes("UTF8");
            languageTag = tag.toLowerCase();
        } catch (UnsupportedEncodingException uee) {
        }
    }

    public UTF8String(byte[] taggedString) {
        this(taggedString, 0, taggedString.length);
    }

    public UTF8String(byte[] taggedString, int offset, int length) {
        int i = offset;
        // count TAG_CHARs
        int tagCount = 0;
        // Counts consecutive 4-byte groups that start with TAG_CHAR and whose third byte is
        // 100xxxxx; the bound keeps all four bytes of a group inside the range.
        while (i + 3 < offset + length
                && taggedString[i] == TAG_CHAR[0]
                && taggedString[i + 1] == TAG_CHAR[1]
                && ((taggedString[i + 2] & 0xE0) == 0x80)) {
            tagCount++;
            i++;
            i++;
            i++;
            i++;
        }

        // With no groups the tag defaults to "en" and the whole range becomes content.
        if (tagCount == 0) {
            languageTag = "en";
        } else {
            // The first counted group is skipped (j starts at 1), so a single group yields an
            // empty tag; this local array shadows the field, which stays null, so getBytes
            // re-encodes from languageTag.
            byte[] tagBytes = new byte[tagCount - 1];
            for (int j = 1; j < tagCount; j++) {
                int c = ((0x00FF & taggedString[offset + j * 4 + 2]) << 8)
                        | (0x00FF & taggedString[offset + j * 4 + 3]);
                tagBytes[j - 1] = (byte) (c - TAG_BASE);
            }

            try {
                languageTag = new String(tagBytes, "8859_1");
            } catch (UnsupportedEncodingException uee) {
            }
        }

        // Content is whatever follows the groups; for example, 12 bytes of groups in a 17-byte
        // range leave 5 content bytes.
        contentBytes = new byte[length - tagCount * 4];
        System.arraycopy(taggedString, offset + tagCount * 4, contentBytes, 0,
                length - tagCount * 4);
    }

    // set language tag bytes using current language tag string
    public final void encodeTagBytes() {
        try {
            byte[] bytes = languageTag.getBytes("8859_1");

            // Four bytes per tag character: the two TAG_CHAR bytes, then the high and low byte of
            // the character plus TAG_BASE; the leading LANGUAGE_TAG is not included here.
            tagBytes = new byte[bytes.length * 4];
            for (int i = 0, j = 0; i < bytes.length; i++) {
                System.arraycopy(TAG_CHAR, 0, tagBytes, j, 2);
                int c = bytes[i] + TAG_BASE;
                tagBytes[j + 2] = (byte) ((c >>> 8) & 0xFF);
                tagBytes[j + 3] = (byte) (c & 0xFF);
                j += 4;
            }
        } catch (UnsupportedEncodingException uee) {
        }
    }

    public final byte[] getBytes() {
        if (encodedBytes != null) {
            // A copy is returned so callers cannot change the cached array.
            return encodedBytes.clone();
        }

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // LANGUAGE_TAG goes ahead of the tag groups; it is the leading group that the byte
            // constructor skips when it decodes the tag.
            bos.write(LANGUAGE_TAG);
            if (tagBytes == null) {
                encodeTagBytes();
            }
            bos.write(tagBytes);

            bos.write(contentBytes);
            encodedBytes = bos.toByteArray();

            return encodedBytes.clone();
        } catch (IOException e) {
            encodedBytes = null;
        }
        // Reached only when a write fails, in which case the cache stays empty.
        return null;
    }

    public final byte[] getBytesWithOutTag() {
        // Content only, as a copy; UTF8Strings writes this form when a string has the same tag as
        // the one before it.
        return contentBytes.clone();
    }

    public final String getLanguageTag() {
        return languageTag;
    }

    public final String getString() {
        try {
            return new String(contentBytes, "UTF8");
        } catch (UnsupportedEncodingException uee) {
        }
        return null;
    }

    final public String toString() {
        return getString();
    }

    static {
        LANGUAGE_TAG = new byte[] { (byte) 0xF3, (byte) 0xA0, (byte) 0x80,
                (byte) 0x81 };
        CANCEL_TAG = new byte[] { (byte) 0xF3, (byte) 0xA0, (byte) 0x81,
                (byte) 0xBF };
        TAG_CHAR = new byte[] { (byte) 0xF3, (byte) 0xA0 };
    }
}
