package com.lordara.pkix.cmp.crmf.control;

import com.lordara.asn1.ASN1Type;

/**
 * The value of one CRMF control (RFC 4211 section 6), such as oldCertID or publicationInfo.
 */
public interface PKIXControl extends ASN1Type {
}
