package com.lordara.pkix.cmp.info;

/**
 * The value of an InfoTypeAndValue (RFC 4210 section 5.3.19): its OID and DER encoding.
 */
public interface InfoTypeAndValueContent {

    /**
     * The DER encoding of the value alone, without its OID.
     */
    byte[] getEncoded();

    String getOID();
}
