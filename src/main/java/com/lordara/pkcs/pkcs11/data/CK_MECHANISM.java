package com.lordara.pkcs.pkcs11.data;

/**
 * CK_MECHANISM: mechanism type and its parameter.
 */
public class CK_MECHANISM {

    public long type;

    /**
     * Held as Object; the form it needs depends on the mechanism type.
     */
    public Object pParameter;
}
