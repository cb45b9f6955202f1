/*
 * Encodes written bytes as Base64, but hands the text to the wrapped stream only on flush.
 * encodeBytes copies input into inputBuffer behind any leftovers and turns each full three-byte
 * group into four characters in encodedBuffer. It keeps the last zero to two bytes at the front of
 * inputBuffer, and bufferPosition holds their count. flush pads those leftovers with '=', writes
 * encodedBuffer out and empties it, so each flush ends one padded block. With lineBreaks set, CR
 * LF follows every 64 characters.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {

    /**
     * Index 64 holds '=', which the decoder relies on to recognise padding.
     */
    public static final byte[] encodingTable
            = { (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G', (byte)'H',
                (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O', (byte)'P',
                (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U', (byte)'V', (byte)'W', (byte)'X',
                (byte)'Y', (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f',
                (byte)'g', (byte)'h', (byte)'i', (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n',
                (byte)'o', (byte)'p', (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v',
                (byte)'w', (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3',
                (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'+', (byte)'/',
                (byte)'=' };

    public static final byte[] lineSeparator
            = { (byte)0x0d, (byte)0x0a };

    /**
     * Encoded text waits here until flush.
     */
    public ByteArrayOutputStream encodedBuffer = new ByteArrayOutputStream();

    public byte[] singleByte = new byte[1];

    public byte[] inputBuffer = new byte[1024];
    public int chunkLength = -1;
    // read position while encoding, afterwards the number of leftover bytes at the buffer start
    public int bufferPosition = 0;

    public boolean lineBreaks = false;
    /**
     * Characters already on the current output line; used only when lineBreaks is set.
     */
    public int lineColumn = 0;


    public Base64OutputStream(OutputStream out) {
        super(out);
    }

    public Base64OutputStream(OutputStream out, boolean lineBreaks) {
        super(out);

        this.lineBreaks = lineBreaks;

        lineColumn = 0;
    }

    public final void encodeBytes(byte[] data, int offset, int length) throws IOException {
        while (length > 0) {
        // Copies at most what fits in the 1024-byte buffer, and the outer loop repeats for larger
        // input. Adding bufferPosition then makes chunkLength the total bytes buffered, leftovers
        // included.
        chunkLength = Math.min(inputBuffer.length - bufferPosition, length);
        System.arraycopy(data, offset, inputBuffer, bufferPosition, chunkLength);
        length -= chunkLength;
        offset += chunkLength;
        chunkLength += bufferPosition;
        bufferPosition = 0;

        while (bufferPosition + 3 <= chunkLength) {
            // Example: 'M','a','n' (77, 97, 110) split into 6-bit values 19, 22, 5, 46, written as
            // "TWFu".
            int b0 = (inputBuffer[bufferPosition] & 0xFC) >> 2;
            int b1 = ((inputBuffer[bufferPosition] & 0x03) << 4) | ((inputBuffer[bufferPosition + 1] & 0xF0) >>> 4);
            int b2 = ((inputBuffer[bufferPosition + 1] & 0x0F) << 2) | ((inputBuffer[bufferPosition + 2] & 0xC0) >>> 6);
            int b3 = inputBuffer[bufferPosition + 2] & 0x3F;

            if (lineBreaks) {
                // At columns 61 to 64, the separator goes after 3, 2, 1 or 0 of the four
                // characters. lineColumn then restarts at the number written after it; at 62, for
                // example, two characters, CR LF and two more leave it at 2.
                switch (lineColumn) {
                    case 0x3D:
                        encodedBuffer.write(encodingTable[b0]);
                        encodedBuffer.write(encodingTable[b1]);
                        encodedBuffer.write(encodingTable[b2]);
                        encodedBuffer.write(lineSeparator);
                        encodedBuffer.write(encodingTable[b3]);

                        lineColumn = 1;
                        break;

                    case 0x3E:
                        encodedBuffer.write(encodingTable[b0]);
                        encodedBuffer.write(encodingTable[b1]);
                        encodedBuffer.write(lineSeparator);
                        encodedBuffer.write(encodingTable[b2]);
                        encodedBuffer.write(encodingTable[b3]);

                        lineColumn = 2;
                        break;

                    case 0x3F:
                        encodedBuffer.write(encodingTable[b0]);
                        encodedBuffer.write(lineSeparator);
                        encodedBuffer.write(encodingTable[b1]);
                        encodedBuffer.write(encodingTable[b2]);
                        encodedBuffer.write(encodingTable[b3]);

                        lineColumn = 3;
                        break;

                    case 0x40:
                        encodedBuffer.write(lineSeparator);
                        encodedBuffer.write(encodingTable[b0]);
                        encodedBuffer.write(encodingTable[b1]);
                        encodedBuffer.write(encodingTable[b2]);
                        encodedBuffer.write(encodingTable[b3]);

                        lineColumn = 4;
                        break;

                    default:
                        encodedBuffer.write(encodingTable[b0]);
                        encodedBuffer.write(encodingTable[b1]);
                        encodedBuffer.write(encodingTable[b2]);
                        encodedBuffer.write(encodingTable[b3]);

                        lineColumn += 4;
                        break;
                }
            } else {
                encodedBuffer.write(encodingTable[b0]);
                encodedBuffer.write(encodingTable[b1]);
                encodedBuffer.write(encodingTable[b2]);
                encodedBuffer.write(encodingTable[b3]);
            }

            bufferPosition += 3;
        }

        // Zeroing the spare slots matters because flush reads inputBuffer[1] or [2] for the last
        // character. Example: after five bytes in, one triple is encoded, bytes 4 and 5 sit in
        // slots 0 and 1, slot 2 is 0 and bufferPosition is 2.
        for (int k = 0; k < 3; ++k) {
            inputBuffer[k] = (byte)(k < chunkLength-bufferPosition ? inputBuffer[bufferPosition+k] : 0);
        }

        bufferPosition = chunkLength - bufferPosition;

        }
    }

    public void flush() throws IOException {
        // One leftover byte gives two characters plus "==", two give three plus "=", and zero adds
        // nothing.
        switch (bufferPosition) {
            case 1:
                encodedBuffer.write(encodingTable[(inputBuffer[0] & 0xFC) >> 2]);
                encodedBuffer.write(encodingTable[((inputBuffer[0] & 0x03) << 4) | ((inputBuffer[1] & 0xF0) >>> 4)]);

                encodedBuffer.write('=');
                encodedBuffer.write('=');
                break;

            case 2:
                encodedBuffer.write(encodingTable[(inputBuffer[0] & 0xFC) >> 2]);
                encodedBuffer.write(encodingTable[((inputBuffer[0] & 0x03) << 4) | ((inputBuffer[1] & 0xF0) >>> 4)]);
                encodedBuffer.write(encodingTable[((inputBuffer[1] & 0x0F) << 2) | ((inputBuffer[2] & 0xC0) >>> 6)]);

                encodedBuffer.write('=');
                break;
        }

        // Cleared so that later writes start a fresh block.
        bufferPosition = 0;

        out.write(encodedBuffer.toByteArray());
        out.flush();
        encodedBuffer.reset();
    }

    /**
     * A lone byte is only buffered; no character appears until three bytes are held.
     */
    public synchronized void write(int b) throws IOException {
        singleByte[0] = (byte)b;
        encodeBytes(singleByte, 0, 1);
    }

    public synchronized void write(byte[] data, int offset, int len) throws IOException {
        encodeBytes(data, offset, len);
    }
}
