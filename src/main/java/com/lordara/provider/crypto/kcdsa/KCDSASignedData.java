package com.lordara.provider.crypto.kcdsa;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.math.BigInteger;

/**
 * DER form of a KCDSA signature: SEQUENCE { BIT STRING r, INTEGER s }.
 */
public class KCDSASignedData extends ASN1Object {

    private static final long serialVersionUID = 1L;

    private byte[] r;
    private BigInteger s;

    public KCDSASignedData(byte[] r, BigInteger s) {
        this.r = r;
        this.s = s;
    }

    public KCDSASignedData(byte[] bytes) throws ASN1Exception {
        decode(new DERDecoder(bytes));
        encoded = bytes.clone();
        modified = false;
    }

    public byte[] getR() {
        return r;
    }

    public BigInteger getS() {
        return s;
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        encoder.encodeBitString(new ASN1BitString(0, r));
        encoder.encodeInteger(s);
        encoder.endOf(seq);
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        r = decoder.decodeBitString().getAsByteArray();
        s = decoder.decodeInteger();
        decoder.endOf(seq);
    }
}
