package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.INIXSAFEProtocolException;

/**
 * The util KeyPadCipher under this package's name, with the two forms the plug-in handlers use.
 */
public class KeyPadCipher extends com.lordara.xsafe.util.KeyPadCipher {

	/**
	 * @param isNFilter true when the password comes from the nFilter keypad, false when plain
	 */
	public static char[] getDecryptedStringForNFilter(char[] encrypted, boolean isNFilter)
			throws INIXSAFEException {
		// Only these two modes are reachable from here.
		return getDecryptedString(encrypted, isNFilter ? MODE_NFILTER : MODE_NONE);
	}

	/**
	 * A protocol exception passes through; any other keeps its message, and the error code of an
	 * INIXSAFEException when it is numeric, else INIXSAFEException.UNKNOWN_ERROR.
	 */
	public static INIXSAFEProtocolException toProtocolException(Exception e) {
		if (e instanceof INIXSAFEProtocolException) {
			return (INIXSAFEProtocolException) e;
		}
		// A non-INIXSAFEException leaves code null.
		String code = (e instanceof INIXSAFEException) ? ((INIXSAFEException) e).getErrorCode() : null;
		int errorCode;
		try {
			// Integer.parseInt(null) throws NumberFormatException, so a null or non-numeric code
			// falls through to UNKNOWN_ERROR.
			errorCode = Integer.parseInt(code);
		} catch (NumberFormatException nfe) {
			// UNKNOWN_ERROR must itself parse as an int, or a NumberFormatException leaves this
			// method.
			errorCode = Integer.parseInt(INIXSAFEException.UNKNOWN_ERROR);
		}
		// The cause is not chained; only its message survives.
		return new INIXSAFEProtocolException(e.getMessage(), errorCode);
	}
}
