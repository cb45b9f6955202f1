package com.lordara.pki.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045 alphabet) encoding and decoding. Encoded text is broken into lines of 64
 * characters unless asked otherwise; decoding skips every character outside the alphabet.
 */
public class Base64Util {

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    private static final int[] VALUES = new int[256];

    static {
        java.util.Arrays.fill(VALUES, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            VALUES[ALPHABET[i]] = i;
        }
    }

    protected Base64Util() {
    }

    /**
     * Encodes one group: the first min(count, 3) bytes of in become four characters in out,
     * padded with '=' when fewer than three.
     */
    public static void encodeBlock(byte[] in, int count, byte[] out) {
        int n = Math.min(count, 3);
        int b0 = in[0] & 0xff;
        int b1 = n > 1 ? in[1] & 0xff : 0;
        int b2 = n > 2 ? in[2] & 0xff : 0;
        out[0] = ALPHABET[b0 >> 2];
        out[1] = ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)];
        out[2] = n > 1 ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : (byte) '=';
        out[3] = n > 2 ? ALPHABET[b2 & 0x3f] : (byte) '=';
    }

    /**
     * @return the Base64 text of data in lines of 64 characters
     */
    public static byte[] encode(byte[] data) {
        return encode(data, true, 64);
    }

    public static byte[] encode(byte[] data, boolean newLines) {
        return encode(data, newLines, 64);
    }

    /**
     * @param newLines whether to end each line of lineLength characters with '\n'
     */
    public static byte[] encode(byte[] data, boolean newLines, int lineLength) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream((data.length + 2) / 3 * 4 + data.length / 48 + 2);
        byte[] in = new byte[3];
        byte[] out = new byte[4];
        int column = 0;
        for (int i = 0; i < data.length; i += 3) {
            int n = Math.min(3, data.length - i);
            System.arraycopy(data, i, in, 0, n);
            encodeBlock(in, n, out);
            bos.write(out, 0, 4);
            column += 4;
            if (newLines && column >= lineLength && i + 3 < data.length) {
                bos.write('\n');
                column = 0;
            }
        }
        return bos.toByteArray();
    }

    public static byte[] decode(String text) {
        return decode(text.getBytes());
    }

    public static byte[] decode(byte[] text) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(text.length * 3 / 4);
        int bits = 0;
        int count = 0;
        for (int i = 0; i < text.length; i++) {
            int c = text[i] & 0xff;
            if (c == '=') break;
            int v = VALUES[c];
            if (v < 0) continue;
            bits = (bits << 6) | v;
            count++;
            if (count == 4) {
                bos.write(bits >> 16);
                bos.write(bits >> 8);
                bos.write(bits);
                bits = 0;
                count = 0;
            }
        }
        if (count == 2) {
            bos.write(bits >> 4);
        } else if (count == 3) {
            bos.write(bits >> 10);
            bos.write(bits >> 2);
        }
        return bos.toByteArray();
    }

    /**
     * Decodes all Base64 text of in into out.
     */
    public static void decode(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            text.write(buf, 0, n);
        }
        out.write(decode(text.toByteArray()));
    }
}
