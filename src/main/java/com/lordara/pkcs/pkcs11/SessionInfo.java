package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_SESSION_INFO;

/**
 * Information about a session.
 */
public class SessionInfo
{
	public long slotID;
	public long state;
	public long flags;
	public long deviceError;

	/**
	 * The fields are copied at call time; a later state change needs a new getSessionInfo call.
	 */
	public SessionInfo(CK_SESSION_INFO info)
	{
		slotID = info.slotID;
		state = info.state;
		flags = info.flags;
		deviceError = info.ulDeviceError;
	}

	public long getSlotID()
	{
		return slotID;
	}

	public long getState()
	{
		return state;
	}

	public long getFlags()
	{
		return flags;
	}

	public long getDeviceError()
	{
		return deviceError;
	}
}
