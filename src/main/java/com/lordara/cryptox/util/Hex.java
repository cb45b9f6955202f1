package com.lordara.cryptox.util;

import java.io.ByteArrayOutputStream;

/**
 * Hexadecimal text of byte arrays.
 */
public class Hex {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    protected Hex() {
    }

    /**
     * @return the upper case hex digits of data, two a byte, without separators
     */
    public static String dumpHex(byte[] data) {
        if (data == null) return "null";
        return dumpHex(data, 0, data.length);
    }

    /**
     * @return the two upper case hex digits of one byte
     */
    public static String dumpHex(byte b) {
        // The mask drops the sign bits that >> copies into a negative byte, so 0xA5 gives "A5".
        return new String(new char[] {DIGITS[(b >> 4) & 0x0f], DIGITS[b & 0x0f]});
    }

    /**
     * A range past the end of data throws ArrayIndexOutOfBoundsException.
     */
    public static String dumpHex(byte[] data, int offset, int length) {
        if (data == null) return "null";
        StringBuffer sb = new StringBuffer(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(DIGITS[(data[i] >> 4) & 0x0f]).append(DIGITS[data[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * @return the hex digits of data with the separator between bytes
     */
    public static String dumpHex(byte[] data, char separator) {
        if (data == null) return "null";
        // Three characters a byte leaves room for the separators.
        StringBuffer sb = new StringBuffer(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(DIGITS[(data[i] >> 4) & 0x0f]).append(DIGITS[data[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Appends the hex digits of data[offset..offset+length) with the separator between bytes.
     */
    public static void dumpHex(StringBuffer sb, byte[] data, int offset, int length, char separator) {
        // The separator goes before every byte except the first of the range, and length 0 writes
        // nothing.
        for (int i = offset; i < offset + length; i++) {
            if (i > offset) sb.append(separator);
            sb.append(DIGITS[(data[i] >> 4) & 0x0f]).append(DIGITS[data[i] & 0x0f]);
        }
    }

    /**
     * @param hex hex digits; white space and ':' between them are skipped
     */
    public static byte[] hexToByteArray(String hex) {
        // Two digits a byte, so half the text length is enough when no separators are present.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        int high = -1;
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            if (Character.isWhitespace(c) || c == ':') continue;
            // Character.digit takes either case, so "ab" and "AB" give the same byte.
            int d = Character.digit(c, 16);
            if (d < 0) {
                throw new IllegalArgumentException("Invalid hex character : " + c);
            }
            // high holds the first digit of a pair, and is -1 while none is pending.
            if (high < 0) {
                high = d;
            } else {
                bos.write((high << 4) | d);
                high = -1;
            }
        }
        // A digit left over means an odd count, as in "ABC".
        if (high >= 0) {
            throw new IllegalArgumentException("Odd number of hex digits");
        }
        return bos.toByteArray();
    }

    public static byte[] parseHexaString(String hex) {
        return hexToByteArray(hex);
    }

    /**
     * @return the eight big-endian bytes of value
     */
    public static byte[] longToByteArray(long value) {
        byte[] b = new byte[8];
        // Fills from the last byte, so 258 gives 00 00 00 00 00 00 01 02.
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) value;
            value >>>= 8;
        }
        return b;
    }

    /**
     * @return data without its leading zero bytes (one byte stays for zero)
     */
    public static byte[] removeZero(byte[] data) {
        // The loop stops one short of the end, so an all-zero array keeps a single 0 and an empty
        // array stays empty.
        int i = 0;
        while (i < data.length - 1 && data[i] == 0) i++;
        byte[] out = new byte[data.length - i];
        System.arraycopy(data, i, out, 0, out.length);
        return out;
    }

    public static String prettyDump(byte[] data) {
        return prettyDump(data, 48, ' ', 0);
    }

    public static String prettyDump(byte[] data, int width, char separator) {
        return prettyDump(data, width, separator, 0);
    }

    /**
     * Hex dump in lines of at most width characters, each byte as two digits and a separator,
     * every line indented by indent steps of four spaces.
     */
    public static String prettyDump(byte[] data, int width, char separator, int indent) {
        if (data == null) return "null";
        // Each byte takes three characters, so a width of 48 holds 16 bytes a line, with at least
        // one byte a line.
        int perLine = Math.max(1, width / 3);
        // Room for three characters a byte, plus the indent and newline of each line.
        StringBuffer sb = new StringBuffer(data.length * 3 + (data.length / perLine + 1) * (indent * 4 + 1));
        for (int i = 0; i < data.length; i++) {
            if (i % perLine == 0) {
                if (i > 0) sb.append('\n');
                for (int k = 0; k < indent; k++) sb.append("    ");
            }
            sb.append(DIGITS[(data[i] >> 4) & 0x0f]).append(DIGITS[data[i] & 0x0f]);
            // No separator is written after the last byte of a line or of the data.
            if (i < data.length - 1 && (i + 1) % perLine != 0) sb.append(separator);
        }
        return sb.toString();
    }
}
