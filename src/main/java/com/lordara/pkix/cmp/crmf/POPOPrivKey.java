package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;

/**
 * <pre>
 * POPOPrivKey ::= CHOICE {
 *   thisMessage       [0] BIT STRING,
 *   subsequentMessage [1] SubsequentMessage,   -- INTEGER: 0 encrCert, 1 challengeResp
 *   dhMAC             [2] BIT STRING,
 *   agreeMAC          [3] PKMACValue,
 *   encryptedKey      [4] EnvelopedData }
 * </pre>
 * selected names the alternative; bitStr holds alternatives 0 and 2, subSeqMsg alternative 1,
 * and the DER encoding of alternatives 3 and 4 is kept in other.
 */
public class POPOPrivKey implements ASN1Type {

    /**
     * -1 until set or decoded; encode throws while it stays -1.
     */
    public int selected = -1;
    public ASN1BitString bitStr = new ASN1BitString();
    public int subSeqMsg;
    public byte[] other;

    public POPOPrivKey() {
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // The alternative is taken from the next element's tag number, so its context tag alone
        // decides which field is read.
        selected = ASN1Tag.getTagNumber(decoder.peekNextTag());
        switch (selected) {
            case 0:
            case 2:
                decoder.nextIsImplicit(ASN1Tag.makeContextTag(selected));
                bitStr = decoder.decodeBitString();
                break;
            case 1:
                decoder.nextIsImplicit(ASN1Tag.makeContextTag(selected));
                subSeqMsg = decoder.decodeIntegerAsInt();
                break;
            default:
                // Tags 3, 4 and any other number are kept whole, tag included. encode writes back
                // only 3 and 4 and throws for the rest.
                other = decoder.decodeAnyAsByteArray();
                break;
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        switch (selected) {
            case 0:
            case 2:
                encoder.nextIsImplicit(ASN1Tag.makeContextTag(selected));
                encoder.encodeBitString(bitStr);
                break;
            case 1:
                encoder.nextIsImplicit(ASN1Tag.makeContextTag(selected));
                encoder.encodeInteger(subSeqMsg);
                break;
            case 3:
            case 4:
                // other already holds the full DER with its tag, so it is written as it stands.
                encoder.encodeAny(other);
                break;
            default:
                throw new ASN1Exception("Unexpected POPOPrivKey alternative: " + selected);
        }
    }
}
