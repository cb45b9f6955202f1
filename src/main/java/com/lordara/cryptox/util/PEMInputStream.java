package com.lordara.cryptox.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the binary contents of one PEM block: the text between "-----BEGIN type-----" and
 * "-----END type-----" is Base64 decoded. Lines before the header (and header fields such as
 * "Proc-Type:") are skipped; the source is read only up to the end line.
 */
public class PEMInputStream extends FilterInputStream {

    public PEMInputStream(InputStream in, String type) throws IOException {
        // FilterInputStream takes its source up front; in is set once the block has been decoded.
        super(null);
        String begin = "-----BEGIN " + type + "-----";
        String end = "-----END " + type + "-----";
        String line;
        do {
            line = readLine(in);
            if (line == null) {
                throw new IOException("PEM header not found : " + begin);
            }
        } while (!line.trim().equals(begin));

        ByteArrayOutputStream text = new ByteArrayOutputStream();
        while (true) {
            line = readLine(in);
            if (line == null) {
                throw new IOException("PEM footer not found : " + end);
            }
            line = line.trim();
            if (line.equals(end)) break;
            // Lines holding ':' are header fields, not Base64, and are dropped.
            if (line.indexOf(':') >= 0) continue;
            // readLine built each char from one byte, so this gives those bytes back unchanged.
            byte[] b = line.getBytes("ISO8859_1");
            text.write(b, 0, b.length);
        }
        // The whole block is decoded here, so malformed text throws IOException from the
        // constructor.
        this.in = new ByteArrayInputStream(Base64Util.decode(text.toByteArray()));
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuffer sb = new StringBuffer(80);
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') return sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        // A last line without '\n' still counts, and null comes only at end of stream with nothing
        // read.
        return sb.length() > 0 ? sb.toString() : null;
    }
}
