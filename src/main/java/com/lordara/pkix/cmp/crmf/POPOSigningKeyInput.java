package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.PublicKeyInfo;

/**
 * <pre>
 * POPOSigningKeyInput ::= SEQUENCE {
 *   authInfo   CHOICE { sender [0] GeneralName, publicKeyMAC PKMACValue },
 *   publicKey  SubjectPublicKeyInfo }
 * </pre>
 * ProofOfPossession fills the fields in place, so getEncoded always encodes them afresh.
 */
public class POPOSigningKeyInput implements ASN1Type {

    public AuthInfo authInfo = new AuthInfo();
    public PublicKeyInfo pubki = new PublicKeyInfo();

    public POPOSigningKeyInput() {
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        authInfo.decode(decoder);
        // A new PublicKeyInfo per decode leaves any earlier reference untouched, while authInfo is
        // decoded in place.
        pubki = new PublicKeyInfo();
        pubki.decode(decoder);
        decoder.endOf(seq);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        // Fields go in SEQUENCE order, authInfo then publicKey; decode reads them in the same
        // order.
        int seq = encoder.encodeSequence();
        authInfo.encode(encoder);
        pubki.encode(encoder);
        encoder.endOf(seq);
    }

    /**
     * DER gives one fixed byte form for the same field values.
     */
    public byte[] getEncoded() throws ASN1Exception {
        DEREncoder encoder = new DEREncoder();
        encode(encoder);
        return encoder.toByteArray();
    }
}
