package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;

/**
 * Base of the ASN.1 structures that keep their DER encoding: <code>encoded</code> holds the
 * last encoding and <code>modified</code> tells that it no longer matches the fields.
 */
public abstract class ASN1Object implements ASN1Type {

    private static final long serialVersionUID = 3395133937389587322L;

    protected byte[] encoded = null;

    protected boolean modified = true;

    /**
     * @return the DER encoding, made again when the fields changed since the last one
     */
    public byte[] getEncoded() throws ASN1Exception {
        if (modified || encoded == null) {
            DEREncoder enc = new DEREncoder();
            encode(enc);
            encoded = enc.toByteArray();
            modified = false;
        }
        return encoded.clone();
    }
}
