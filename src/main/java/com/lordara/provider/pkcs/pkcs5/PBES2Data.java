package com.lordara.provider.pkcs.pkcs5;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * PBES2 parameters of PKCS#5 v2.0:
 * <pre>
 * PBES2-params ::= SEQUENCE {
 *     keyDerivationFunc AlgorithmIdentifier {PBKDF2, PBKDF2-params},
 *     encryptionScheme  AlgorithmIdentifier }
 * PBKDF2-params ::= SEQUENCE {
 *     salt           OCTET STRING,
 *     iterationCount INTEGER,
 *     keyLength      INTEGER OPTIONAL,
 *     prf            AlgorithmIdentifier DEFAULT hmacWithSHA1 }
 * </pre>
 */
public class PBES2Data extends ASN1Object {

    private static final String PBKDF2_OID = "1.2.840.113549.1.5.12";

    private byte[] salt;
    private int iterationCount;
    /** -1 when the parameters give no key length */
    private int keyLength = -1;
    private AlgorithmID prf = AlgorithmID.HMACWithSHA1;
    private AlgorithmID encryptionScheme;

    public PBES2Data(byte[] bytes) throws ASN1Exception {
        decode(new BERDecoder(bytes));
        encoded = bytes.clone();
        modified = false;
    }

    public byte[] getSalt() {
        return salt;
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public AlgorithmID getPRFAlgorithm() {
        return prf;
    }

    public AlgorithmID getEncryptionScheme() {
        return encryptionScheme;
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        int kdf = decoder.decodeSequence();
        String oid = decoder.decodeObjectIdentifier().get();
        if (!PBKDF2_OID.equals(oid)) {
            throw new ASN1Exception("keyDerivationFunc is not PBKDF2: " + oid);
        }
        int params = decoder.decodeSequence();
        salt = decoder.decodeOctetString();
        iterationCount = decoder.decodeIntegerAsInt();
        if (!decoder.nextIsOptional(2)) {
            keyLength = decoder.decodeIntegerAsInt();
        }
        if (!decoder.nextIsOptional(16)) {
            prf = new AlgorithmID();
            prf.decode(decoder);
        }
        decoder.endOf(params);
        decoder.endOf(kdf);
        encryptionScheme = new AlgorithmID();
        encryptionScheme.decode(decoder);
        decoder.endOf(seq);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        int kdf = encoder.encodeSequence();
        encoder.encodeObjectIdentifier(PBKDF2_OID);
        int params = encoder.encodeSequence();
        encoder.encodeOctetString(salt);
        encoder.encodeInteger(iterationCount);
        if (keyLength != -1) {
            encoder.encodeInteger(keyLength);
        }
        prf.encode(encoder);
        encoder.endOf(params);
        encoder.endOf(kdf);
        encryptionScheme.encode(encoder);
        encoder.endOf(seq);
    }
}
