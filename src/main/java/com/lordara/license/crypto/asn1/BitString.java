/*
 * Holds an ASN.1 BIT STRING as bytes plus a count of unused low-order bits in the last byte. The
 * String and boolean[] constructors pack bits most-significant first, and getBinaryString unpacks
 * them without the padding. decode takes the padding count from the first content byte and the
 * rest as data.
 */
package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitString extends ASN1 {
    public byte[] data;
    public int paddingBits;

    public BitString() {
        super();
        TYPE = ASN1Type.BitString;
        data = null;
    }

    public BitString(byte[] data) {
        this();
        this.data = data;
        this.paddingBits = 0;
    }

    public BitString(byte[] data, int paddingBits) {
        this();
        this.data = data;
        this.paddingBits = paddingBits;
    }

    public BitString(String bitStr) {
        this();

        int nbit = bitStr.length();
        // Example: "101" has 3 bits, so padding is 5 and one byte is allocated; the loop builds
        // 0b101 and the final shift makes it 0xA0.
        paddingBits = (8 - (nbit % 8)) % 8;
        int i = 0;

        data = new byte[(nbit + 7) / 8];

        for (i = 0; i < nbit; i++) {
            data[i / 8] <<= 1;
            if (bitStr.charAt(i) == '1') {
                data[i / 8]++;
            }
        }

        // After the loop i equals nbit, so i / 8 is the last, partly filled byte.
        if (paddingBits > 0) {
            data[i / 8] <<= paddingBits;
        }
    }

    public BitString(boolean[] binary) {
        this();

        int nbit = binary.length;
        paddingBits = (8 - (nbit % 8)) % 8;
        int i = 0;

        data = new byte[(nbit + 7) / 8];

        for (i = 0; i < nbit; i++) {
            data[i / 8] <<= 1;
            if (binary[i]) {
                data[i / 8]++;
            }
        }

        if (paddingBits > 0) {
            data[i / 8] <<= paddingBits;
        }
    }

    public void decode(InputStream in, int contentLen) throws IOException {

        if (contentLen < 1) {
            throw new IOException("BitString 길이가 잘못되었습니다: " + contentLen);
        }

        paddingBits = in.read();
        // The first content byte is the padding count, so data gets contentLen - 1 bytes.
        data = new byte[contentLen - 1];
        ASN1Util.fillArray(data, in);

    }

    public void encode(OutputStream out) throws IOException {

        out.write(data);
        out.write(paddingBits);
    }

    public String getBinaryString() {

        StringBuffer sb = new StringBuffer();
        int i = 0;

        for (i = 0; i < data.length - 1; i++) {
            for (int j = 7; j >= 0; j--) {
                if ((data[i] & (1 << j)) != 0) {
                    sb.append('1');
                } else {
                    sb.append('0');
                }
            }
        }

        // The last byte stops at bit paddingBits, so 0xA0 with padding 5 yields only bits 7 to 5,
        // "101".
        for (int j = 7; j >= paddingBits; j--) {
            if ((data[i] & (1 << j)) != 0) {
                sb.append('1');
            } else {
                sb.append('0');
            }
        }

        return sb.toString();
    }

    public int getPaddingBitSize() {

        return paddingBits;
    }

    public Object getValue() {

        return data;
    }

    public void setValue(Object data) {

        this.data = (byte[]) data;
    }

    public String toString() {
        return super.toString() + data.length + " 바이트(" + paddingBits + " 비트 패딩 포함)";
    }
}
