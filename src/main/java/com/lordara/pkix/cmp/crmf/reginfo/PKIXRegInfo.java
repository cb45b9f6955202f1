package com.lordara.pkix.cmp.crmf.reginfo;

import com.lordara.asn1.ASN1Type;

/**
 * The value of one CRMF registration info entry (RFC 4211 section 7), such as utf8Pairs.
 */
public interface PKIXRegInfo extends ASN1Type {
}
