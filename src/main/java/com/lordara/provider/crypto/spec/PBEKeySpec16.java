package com.lordara.provider.crypto.spec;

import javax.crypto.spec.PBEKeySpec;

/**
 * Password whose characters the PKCS5 key factory encodes as 16-bit values.
 */
public class PBEKeySpec16 extends PBEKeySpec {

    /**
     * Only this subclass type selects the 16-bit encoding. PBEKeySpec keeps its own copy of the
     * password.
     */
    public PBEKeySpec16(char[] password) {
        super(password);
    }
}
