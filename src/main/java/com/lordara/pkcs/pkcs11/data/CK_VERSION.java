package com.lordara.pkcs.pkcs11.data;

/**
 * CK_VERSION: major and minor version.
 */
public class CK_VERSION {

    /**
     * Java bytes are signed; mask with 0xFF to read values above 127.
     */
    public byte major;

    public byte minor;
}
