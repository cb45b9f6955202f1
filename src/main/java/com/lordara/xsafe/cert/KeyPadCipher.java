package com.lordara.xsafe.cert;

/**
 * Hides the parent's static getDecryptedString and forwards every call to it unchanged.
 */
public class KeyPadCipher extends com.lordara.xsafe.util.KeyPadCipher {

	/**
	 * Modes below 100 name keypad input sources; modes from 100 up name other input sources. The
	 * values are passed through as they are.
	 */
	public static final int MODE_NONE = 0;			/* Nothing */
	public static final int MODE_NFILTER = 1;		/* nFilter */
	public static final int MODE_SPINPAD = 2;		/* Spinpad */
	public static final int MODE_MTRANSKEY = 3;	/* Mtranskey */
	public static final int MODE_EVERSAFE = 4;		/* Eversafe */
	public static final int MODE_EXTRUS = 5;			/* Extrus */
	public static final int MODE_FINGERPRINT = 100;	/* Fingerprint */
	public static final int MODE_CARD_NFC = 101;		/* CardReader */
	public static final int MODE_SMARTSIGN = 102; 	/* Smart Sign */
	
	/** 
	 * 암호화된 문자열을 복호화합니다.
	 * @param encrypted 암호화된 문자열
	 * @param mode 모드
	 * @return 복호화된 문자
	 * @throws INIXSAFEException throws exception
	 */
	public static char[] getDecryptedCharP8Ext(char[] encrypted, final int mode) throws INIXSAFEException {
		return com.lordara.xsafe.util.KeyPadCipher.getDecryptedString(encrypted, mode);
	}
	
	/** 
	 * decrypt string.<br>
	 * @param encrypted encrypted string
	 * @param mode keypad mode
	 * @return result string
	 * @throws INIXSAFEException throws exception
	 */
	public static char[] getDecryptedString(char[] encrypted, final int mode)  throws INIXSAFEException {
		return com.lordara.xsafe.util.KeyPadCipher.getDecryptedString(encrypted, mode);
	}
	
	/**
	 * Decrypt data encrypted by the keypad.<br>
	 * @param encrypted encrypted string
	 * @param mode keypad mode
	 * @return result string
	 * @throws INIXSAFEException throws exception
	 */
	@Deprecated
	public static char[] getDecryptedCharP8Ext(String encrypted, final int mode) throws INIXSAFEException {
		return com.lordara.xsafe.util.KeyPadCipher.getDecryptedString(encrypted.toCharArray(), mode);
	}

}
