package com.lordara.pkcs.pkcs11.data;

/**
 * CK_MECHANISM_INFO: key size range and flags of a mechanism.
 */
public class CK_MECHANISM_INFO {

    public long ulMinKeySize;

    public long ulMaxKeySize;

    /**
     * A bit set of CKF_ values telling which operations the mechanism supports.
     */
    public long flags;
}
