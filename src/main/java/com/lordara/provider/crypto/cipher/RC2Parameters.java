/*
 * Holds RC2 algorithm parameters, an effective key size in bits and an 8-byte IV, and converts
 * them between parameter specs and an ASN.1 form. The encoding is a SEQUENCE of an optional
 * INTEGER version and the IV as an OCTET STRING. Versions 160, 120 and 58 stand for 40, 64 and 128
 * bits, values of 256 and above are bit counts, and an absent version means 128. _engineGetEncoded
 * encodes with DER and _engineInit(byte[]) decodes with BER.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.AlgorithmParametersSpi;
import com.lordara.cryptox.spec.RC2ParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.spec.KeySizeSpec;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class RC2Parameters
        extends AlgorithmParametersSpi
        implements ASN1Type {

    private static final long serialVersionUID = -9201606531880533594L;

    public void RC2Paramteres() {
    }

    /**
     * Decodes BER bytes into the fields and lets ASN1Exception through instead of wrapping it in
     * IOException.
     */
    public void RC2Paramteres(byte[] encoded) throws ASN1Exception {
        decode(new BERDecoder(encoded));
    }

    protected int effectiveKeyBits;
    protected byte[] initialVector;

    @Override
    protected byte[] _engineGetEncoded() throws IOException {
        try {
            DEREncoder encoder = new DEREncoder();
            encode(encoder);
            return encoder.toByteArray();
        } catch (ASN1Exception e) {
            // ASN.1 errors surface as IOException, the type this method declares.
            throw new IOException(e.toString());
        }
    }

    @Override
    protected byte[] _engineGetEncoded(String s) throws IOException {
        // The format name is ignored, and the same ASN.1 encoding is returned.
        return engineGetEncoded();
    }

    @Override
    protected AlgorithmParameterSpec _engineGetParameterSpec(Class paramSpec)
            throws InvalidParameterSpecException {
        if (RC2ParameterSpec.class.isAssignableFrom(paramSpec)) {
            return new RC2ParameterSpec(effectiveKeyBits, initialVector);
        } else if (KeySizeSpec.class.isAssignableFrom(paramSpec)) {
            // KeySizeSpec takes a size in bytes: 128 effective bits give 16.
            return new KeySizeSpec(effectiveKeyBits / 8);
        } else {
            throw new InvalidParameterSpecException(
                    "Not a RC2ParameterSpec assignable spec");
        }
    }

    @Override
    protected void _engineInit(AlgorithmParameterSpec spec)
            throws InvalidParameterSpecException {
        // The type check and the values read apply to the result of AutoJCE.toJCEX; the IV array
        // is stored as getIV returns it.
        AlgorithmParameterSpec sp = (AlgorithmParameterSpec)AutoJCE.toJCEX(spec);
        if (!(sp instanceof RC2ParameterSpec)) {
            throw new InvalidParameterSpecException("Not a RC2ParameterSpec");
        }
        RC2ParameterSpec RC2spec = (RC2ParameterSpec) sp;
        effectiveKeyBits = RC2spec.getEffectiveKeyBits();
        initialVector = RC2spec.getIV();
    }

    @Override
    protected void _engineInit(byte[] encoded) throws IOException {
        try {
            decode(new BERDecoder(encoded));
        } catch (ASN1Exception e) {
            throw new IOException(e.toString());
        }
    }

    @Override
    protected void _engineInit(byte[] encoded, String s) throws IOException {
        // The format name is ignored.
        _engineInit(encoded);
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int cookie = decoder.decodeSequence();
        // tag 2: optional INTEGER version
        if (!decoder.nextIsOptional(2)) {
            // Version 160 maps to 40 bits, 120 to 64, 58 to 128, and 256 or more is the bit count
            // itself; e.g. 120 decodes to 64 bits. Any other value is rejected.
            int version = decoder.decodeIntegerAsInt();
            if (version == 160) {
                effectiveKeyBits = 40;
            } else if (version == 120) {
                effectiveKeyBits = 64;
            } else if (version == 58) {
                effectiveKeyBits = 128;
            } else if (version >= 256) {
                effectiveKeyBits = version;
            } else {
                throw new ASN1Exception("RC2 version is not recognized.");
            }
        } else {
            // An absent version means 128 bits, which encode relies on when it omits the version.
            effectiveKeyBits = 128;
        }
        initialVector = decoder.decodeOctetString();
        // The IV must be exactly 8 bytes.
        if (initialVector.length != 8) {
            throw new ASN1Exception("RC2 Initial vector length: " +
                    new Integer(initialVector.length) + " which should be 8");
        }
        decoder.endOf(cookie);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int cookie = encoder.encodeSequence();
        int version = effectiveKeyBits;
        // 128 bits is written with no version, matching the decoder's default. 40 and 64 map back
        // (40 becomes 160), 256 and above are written as they are, and other values below 256
        // throw.
        if (version != 128) {
            if (version == 40) {
                version = 160;
            } else if (version == 64) {
                version = 120;
            } else if (version == 128) {
                version = 58;
            } else if (version < 256) {
                throw new ASN1Exception("RC2 version is not recognized.");
            }
            encoder.encodeInteger(version);
        }
        encoder.encodeOctetString(initialVector);
        encoder.endOf(cookie);
    }

    protected String _engineToString() {
        return "Lordara RC2Parameters (ASN.1 Encoding)";
    }
}
