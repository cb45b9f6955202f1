package com.lordara.pkcs.pkcs11.data;

/**
 * CK_SLOT_INFO: information about a slot.
 */
public class CK_SLOT_INFO {

    /**
     * Fixed-length, blank-padded text as in CK_INFO; SlotInfo trims it.
     */
    public byte[] slotDescription;

    public byte[] manufacturerID;

    public long flags;

    public CK_VERSION hardwareVersion;

    public CK_VERSION firmwareVersion;
}
