package com.lordara.provider.crypto.spec;

import javax.crypto.spec.PBEKeySpec;

/**
 * Password whose characters the PKCS5 key factory encodes as 8-bit values.
 */
public class PBEKeySpec8 extends PBEKeySpec {

    /**
     * Only this subclass type selects the 8-bit encoding. PBEKeySpec keeps its own copy of the
     * password.
     */
    public PBEKeySpec8(char[] password) {
        super(password);
    }
}
