package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.cert.INIXSAFEProtocolException;

/**
 * Fetches the server's time, which the plug-in protocol puts into its requests.
 */
public interface InterfaceServerTimeManager {

	/**
	 * A failed exchange comes back as INIXSAFEProtocolException with a numeric error code.
	 */
	public String getServerTime() throws INIXSAFEProtocolException;

	public void setTimeout(int timeout);
}
