/*
 * Decodes Base64 text from the wrapped stream into bytes. read(byte[],int,int) alternates between
 * handing out bytes of the current quad and refilling it: four significant characters go into
 * rawBlock and are mapped through decodingTable to 6-bit values in decodedQuad, and validBytes is
 * set from the padding. quadPosition and validBytes carry a partly used quad across calls. CR and
 * LF are skipped anywhere, and a clean end between quads sets endOfStream.
 */
package com.lordara.license.crypto.asn1;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends FilterInputStream {

   
    /**
     * Maps a character byte to its 6-bit value: 64 for '=', -2 for CR/LF, -1 otherwise.
     */
    public int[] decodingTable;
    public byte[] singleByte = new byte[1];

    public byte[] decodedQuad = new byte[4];
    public byte[] rawBlock = new byte[4];

    public boolean ignoreInvalidCharacters = false;
    public boolean endOfStream = false;

    /**
     * Both start at 0, so the first read goes straight to refilling the quad.
     */
    public int quadPosition;
    public int validBytes;

    public Base64InputStream(InputStream in) {
        super(in);

        decodingTable = new int[256];
        initDecodingTable(decodingTable);
    }

    public Base64InputStream(InputStream in, boolean ignoreInvalidCharacters) {
        super(in);
        this.endOfStream = false;

        this.ignoreInvalidCharacters = ignoreInvalidCharacters;

        decodingTable = new int[256];
        initDecodingTable(decodingTable);
    }

    public static void initDecodingTable(int[] decodingTable) {
        for (int i = 0; i < decodingTable.length; i++) {
            decodingTable[i] = -1;
        }

        byte encodingTable[] = Base64OutputStream.encodingTable;

        for (int i = 0; i < encodingTable.length; i++) {
            // Index 64 of the encoding table is '=', so padding decodes to 0x40 rather than -1.
            decodingTable[encodingTable[i]] = i;
        }

        decodingTable[0x0d] = -2;   // CR
        decodingTable[0x0a] = -2;   // LF
    }

    public void notify(byte[] dataBuff) throws IOException {}

    /**
     * Masking returns 0..255, so a decoded 0xFF is not mistaken for the -1 end marker.
     */
    public int read() throws IOException, Base64Exception {

        if (read(this.singleByte, 0, 1) < 0) {
            return -1;
        }

        return this.singleByte[0]&0xFF;
    }

    public int read(byte[] out, int offset, int len) throws IOException, Base64Exception {
        if (endOfStream) {
            return -1;
        }

        int i = 0, j = 0, b = 0;

        while (true) {
            // Example: "TWFu" maps to 19, 22, 5, 46; case 0 gives 19<<2 | 22>>4 = 77, case 1 gives
            // 6<<4 | 5>>2 = 97, and case 2 gives 1<<6 | 46 = 110.
            while (quadPosition < validBytes) {
                switch (quadPosition++) {
                    case 0:
                        b = ((decodedQuad[0] & 0x3F) << 2) | ((decodedQuad[1] & 0x30) >>> 4);
                        break;
                    case 1:
                        b = ((decodedQuad[1] & 0x0F) << 4) | ((decodedQuad[2] & 0x3C) >>> 2);
                        break;
                    case 2:
                        b = ((decodedQuad[2] & 0x03) << 6) | (decodedQuad[3] & 0x3F);
                        break;
                    default:
                        b = 0;
                        break;
                }

                out[offset + i++] = (byte) b;

                if (i >= len) {
                    return i;
                }
            }

            quadPosition = 0;
            j = 0;

            while (j < 4) {
                // Asks only for the characters still missing, so j never passes 4; short reads and
                // skipped CR/LF just loop.
                int nRead = in.read(rawBlock, 0, 4 - j);
                if (nRead == -1) {
                    // Ending inside a quad is an error; ending on a boundary returns the bytes
                    // already copied in this call.
                    if (j != 0) {
                        throw new Base64Exception("\uae38\uc774\uac00 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                    }
                    endOfStream = true;

                    return (i != 0) ? i : -1;
                }

                for (int bi = 0; bi < nRead; bi++) {
                    if ((b = decodingTable[rawBlock[bi]]) >= 0) {
                        decodedQuad[j++] = (byte) b;
                    } else if ((b == -1) && (ignoreInvalidCharacters == false)) {
                        throw new Base64Exception("Base64에서 사용되지 않는 문자 '"+ (char)(rawBlock[bi]) + "'가 발견되었습니다.");
                    } else if (b == -3) {
                        if (j != 0) {
                            throw new Base64Exception("Base64에서 사용되지 않는 문자 '"+(char)(rawBlock[bi])+ "'가 발견되었습니다.");
                        }
                	notify(rawBlock);
                        break;
                    }
                }
            }

            // "TQ==" maps to 19, 16, 64, 64 and yields one byte (77), "TWE=" yields two, and '='
            // in slot 2 alone is rejected.
            if (decodedQuad[2] == (byte)0x40) {
                if (decodedQuad[3] == (byte)0x40) {
                    validBytes = 1;
                } else {
                    throw new Base64Exception("패딩이 유효하지 않습니다.");
                }
            } else if (decodedQuad[3] == (byte)0x40) {
                validBytes = 2;
            } else {
                validBytes = 3;
            }
        }
    }

    public void setIgnoreInvalidCharacters(boolean ignoreInvalidCharacters) {
        this.ignoreInvalidCharacters = ignoreInvalidCharacters;
    }
}
