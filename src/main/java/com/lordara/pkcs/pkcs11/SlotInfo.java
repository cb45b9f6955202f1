package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_SLOT_INFO;

/**
 * Information about a slot.
 */
public class SlotInfo
{
	/**
	 * Bit masks for CK_SLOT_INFO.flags per Cryptoki; each test is true when its bit is set.
	 */
	private static final long CKF_TOKEN_PRESENT = 0x00000001L;
	private static final long CKF_REMOVABLE_DEVICE = 0x00000002L;
	private static final long CKF_HW_SLOT = 0x00000004L;

	public String slotDescription;
	public String manufacturerID;
	public long flags;

	public SlotInfo(CK_SLOT_INFO info)
	{
		slotDescription = TokenText.of(info.slotDescription);
		manufacturerID = TokenText.of(info.manufacturerID);
		flags = info.flags;
	}

	public long getFlags()
	{
		return flags;
	}

	public String getManufacturerID()
	{
		return manufacturerID;
	}

	public String getSlotDescription()
	{
		return slotDescription;
	}

	public boolean isHardwareSlot()
	{
		// For example, flags 0x5 has bits 1 and 4 set: token present, hardware slot, not
		// removable.
		return (flags & CKF_HW_SLOT) != 0L;
	}

	public boolean isRemovable()
	{
		return (flags & CKF_REMOVABLE_DEVICE) != 0L;
	}

	public boolean isTokenPresent()
	{
		return (flags & CKF_TOKEN_PRESENT) != 0L;
	}
}
