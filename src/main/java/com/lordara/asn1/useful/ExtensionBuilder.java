package com.lordara.asn1.useful;

/**
 * Turns a decoded plain Extension into the typed extension for its OID.
 */
public interface ExtensionBuilder {

    /**
     * @return the typed extension, or ext itself when its OID has none
     */
    Extension build(Extension ext);
}
