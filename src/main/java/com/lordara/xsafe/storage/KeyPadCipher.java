/*
 * Exposes the util KeyPadCipher password decryption under this package, forwarding the encrypted
 * chars and cipher id unchanged.
 */
package com.lordara.xsafe.storage;

import com.lordara.xsafe.cert.INIXSAFEException;

public class KeyPadCipher extends com.lordara.xsafe.util.KeyPadCipher {

    public static char[] getDecryptedString(char[] encPwdArr, int cipher)
            throws INIXSAFEException{
        return com.lordara.xsafe.util.KeyPadCipher.getDecryptedString(encPwdArr, cipher);
    }
}
