package com.lordara.pkcs.pkcs11;

/**
 * Error of a PKCS#11 module or of this binding; a module error carries its CKR_ return value.
 */
public class PKCS11Exception extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the exception is built from a message, i.e. an error of this binding.
     */
    private long errorCode;

    public PKCS11Exception(String message) {
        super(message);
    }

    /**
     * Thrown by the native binding with the module's return value.
     */
    public PKCS11Exception(long errorCode) {
        // For example, 0xA0 gives "CKR 0xa0": lowercase, without leading zeros.
        super("CKR 0x" + Long.toHexString(errorCode));
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
