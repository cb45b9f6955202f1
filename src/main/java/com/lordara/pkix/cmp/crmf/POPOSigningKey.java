package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * <pre>
 * POPOSigningKey ::= SEQUENCE {
 *   poposkInput          [0] POPOSigningKeyInput OPTIONAL,
 *   algorithmIdentifier  AlgorithmIdentifier,
 *   signature            BIT STRING }
 * </pre>
 * ski is null when poposkInput is absent.
 */
public class POPOSigningKey extends ASN1Object {

    /**
     * Starts non-null, so a new object encodes poposkInput; set it to null to leave that field
     * out.
     */
    public POPOSigningKeyInput ski = new POPOSigningKeyInput();
    public AlgorithmID algId = new AlgorithmID();
    public ASN1BitString signature = new ASN1BitString();

    public POPOSigningKey() {
    }

    /**
     * Marks the cached encoding stale after ProofOfPossession changed the fields in place.
     */
    public void itsModified() {
        modified = true;
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        if (decoder.peekNextTag() == ASN1Tag.makeExplicitTag(0)) {
            // poposkInput is [0] IMPLICIT on the POPOSigningKeyInput SEQUENCE.
            decoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
            ski = new POPOSigningKeyInput();
            ski.decode(decoder);
        } else {
            // Null marks poposkInput as absent, so encode then starts with algId.
            ski = null;
        }
        algId = new AlgorithmID();
        algId.decode(decoder);
        signature = decoder.decodeBitString();
        decoder.endOf(seq);
        modified = true;
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        if (ski != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
            ski.encode(encoder);
        }
        algId.encode(encoder);
        encoder.encodeBitString(signature);
        encoder.endOf(seq);
    }
}
