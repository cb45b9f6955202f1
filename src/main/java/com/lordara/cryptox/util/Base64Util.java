package com.lordara.cryptox.util;

import java.io.IOException;

/**
 * Base64 coder of the cryptox package: unlike com.lordara.pki.util.Base64Util it reports
 * malformed text with an IOException instead of skipping it.
 */
public class Base64Util {

    protected Base64Util() {
    }

    public static byte[] encode(byte[] data) throws IOException {
        return com.lordara.pki.util.Base64Util.encode(data);
    }

    public static byte[] encode(byte[] data, boolean newLines) throws IOException {
        return com.lordara.pki.util.Base64Util.encode(data, newLines);
    }

    /**
     * @throws IOException when the text holds a character other than the Base64 alphabet, white
     *         space and trailing '=' padding
     */
    public static byte[] decode(byte[] text) throws IOException {
        // Set at the first '='; any alphabet character after it makes the text malformed.
        boolean padding = false;
        for (int i = 0; i < text.length; i++) {
            // Masked so bytes above 127 read as 128 to 255 and are refused.
            int c = text[i] & 0xff;
            if (c == '=') {
                padding = true;
            } else if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                continue;
            } else if (padding || !((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                    || (c >= '0' && c <= '9') || c == '+' || c == '/')) {
                throw new IOException("Invalid Base64 character at " + i);
            }
        }
        // Only checking happens here; the decoding itself is left to the pki coder.
        return com.lordara.pki.util.Base64Util.decode(text);
    }
}
