package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.GeneralName;

/**
 * The authInfo CHOICE of POPOSigningKeyInput; selected is 0 for sender, 1 for publicKeyMAC.
 * <pre>
 * authInfo CHOICE {
 *   sender        [0] GeneralName,
 *   publicKeyMAC  PKMACValue }
 * </pre>
 */
public class AuthInfo implements ASN1Type {

    /**
     * encode writes sender only for 0; any other value writes pMac.
     */
    public int selected = 0;
    public GeneralName sender = new GeneralName();
    /**
     * Both alternatives are kept. decode replaces only the one it reads, so the other keeps its
     * earlier value.
     */
    public PKMACValue pMac = new PKMACValue();

    public AuthInfo() {
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        if (decoder.peekNextTag() == ASN1Tag.makeExplicitTag(0)) {
            // GeneralName is a CHOICE, so the [0] tag is explicit
            int explicit = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
            sender = new GeneralName();
            sender.decode(decoder);
            decoder.endOf(explicit);
            selected = 0;
        } else {
            pMac = new PKMACValue();
            pMac.decode(decoder);
            selected = 1;
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        if (selected == 0) {
            int explicit = encoder.encodeExplicit(ASN1Tag.makeExplicitTag(0));
            sender.encode(encoder);
            encoder.endOf(explicit);
        } else {
            pMac.encode(encoder);
        }
    }
}
