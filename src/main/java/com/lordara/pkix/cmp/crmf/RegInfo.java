/*
 * Pairs an OID with a registration value, built from a structured reginfo object, a string or raw
 * bytes; all the work is done by the AttributeTypeAndValue constructors it calls.
 */
package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.pkix.cmp.crmf.reginfo.PKIXRegInfo;

public class RegInfo extends AttributeTypeAndValue {
    public RegInfo() {
    }

    public RegInfo(ASN1OID oid, PKIXRegInfo info) throws ASN1Exception {
        super(oid, info);
    }

    public RegInfo(ASN1OID oid, String value) throws ASN1Exception {
        super(oid, value);
    }

    public RegInfo(ASN1OID oid, byte[] value) {
        super(oid, value);
    }
}
