/*
 * Makes random hex key strings and holds one in a shared static field. makeSecureRandomKey only
 * returns its result; callers store it with setSecureRandomKey.
 */
package com.lordara.xsafe.util;

import java.security.SecureRandom;

public class MTransKeyXSafeRandomKey
{
    /**
     * The field starts empty and is shared by all callers.
     */
    public static String secureRandomKey = "";

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte aSrc : b) {
            // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, e.g. 0x05
            // becomes "105" and then "05".
            sb.append(Integer.toHexString((aSrc & 0xff) + 0x100).substring(1));
        }
        return sb.toString();
    }
    
    public static String getSecureRandomKey() {
        return MTransKeyXSafeRandomKey.secureRandomKey;
    }

    public static void setSecureRandomKey(String secureRandomKey) {
        MTransKeyXSafeRandomKey.secureRandomKey = secureRandomKey;
    }
    
    public static String makeSecureRandomKey() {
        byte[] bRandomKey   = new byte[10];
        SecureRandom random = new SecureRandom();

        for(int i = 0; i < 10; i++)
            bRandomKey[i] = (byte)random.nextInt(256);

        // Ten random bytes always give 20 lowercase hex characters.
        return toHexString(bRandomKey);
    }
}
