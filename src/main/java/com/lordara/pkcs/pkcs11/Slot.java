package com.lordara.pkcs.pkcs11;

/**
 * A slot of a PKCS#11 module.
 */
public class Slot
{
	public PKCS11 module;
	public long slotID;

	public Slot(PKCS11 module, long slotID)
	{
		this.module = module;
		this.slotID = slotID;
	}

	public long getSlotID()
	{
		return slotID;
	}

	public SlotInfo getSlotInfo() throws PKCS11Exception
	{
		return new SlotInfo(module.C_GetSlotInfo(slotID));
	}

	public Token getToken()
	{
		// A new Token is made on each call; use isTokenPresent on getSlotInfo to check for one
		// first.
		return new Token(module, slotID);
	}
}
