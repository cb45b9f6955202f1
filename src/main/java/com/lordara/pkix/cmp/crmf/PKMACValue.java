package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.Mac;
import com.lordara.pkix.cmp.PBMParameter;
import com.lordara.provider.pkix.mac.CMPMacKey;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

/**
 * <pre>
 * PKMACValue ::= SEQUENCE {
 *   algId  AlgorithmIdentifier,   -- PasswordBasedMac with PBMParameter
 *   value  BIT STRING }
 * </pre>
 * value is the password-based MAC of the DER SubjectPublicKeyInfo of the requested key.
 */
public class PKMACValue implements ASN1Type {

    /**
     * Defaults for decode; the MAC constructor replaces both fields.
     */
    public AlgorithmID algId = new AlgorithmID();
    public ASN1BitString value = new ASN1BitString();

    public PKMACValue() {
    }

    /**
     * MACs the public key with the shared secret, using the PBMParameter set of setETRIParam and
     * the same engine as PKIMessage.mac.
     *
     * @param password the shared secret (the authorization code)
     * @param key the public key being certified
     */
    public PKMACValue(byte[] password, PublicKey key)
            throws ASN1Exception, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        PBMParameter pbm = new PBMParameter();
        pbm.setETRIParam();
        // The encoded PBMParameter travels with the OID so the receiver can derive the MAC key
        // from the same parameters.
        algId = new AlgorithmID("1.2.840.113533.7.66.13", pbm.getEncoded());

        Mac mac = Mac.getInstance("PasswordBasedMacETRI");
        mac.init(new CMPMacKey(password), pbm);
        // The MAC covers the DER SubjectPublicKeyInfo of the key. The receiver must MAC the same
        // encoding, so the key in the template must encode identically.
        mac.update(new PublicKeyInfo(key).getEncoded());
        // 0 unused bits, because the MAC output is whole bytes.
        value = new ASN1BitString(0, mac.doFinal());
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        algId.decode(decoder);
        value = decoder.decodeBitString();
        decoder.endOf(seq);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        algId.encode(encoder);
        encoder.encodeBitString(value);
        encoder.endOf(seq);
    }
}
