/*
 * Exception that carries a numeric license error code and looks up its message text in a static
 * table indexed by that code. The static block fills entries 21 to 30 when the class is
 * initialized, before any constructor can run.
 */
package com.lordara.license;

public class LicenseException extends Exception {

	private static final long serialVersionUID = -7531133894289209943L;

	public static final int UNKNOWN_ERROR = 21;

	public static final int NOT_EXIST_FILE = 22;

	public static final int INVALID_SIGN = 23;

	public static final int NOT_GRATED_HOST = 24;

	public static final int NOT_VALID_DATE = 25;

	public static final int NOT_GRANTED_ACCESS = 26;
	
	public static final int INVALID_JAR_SIGN = 27;
	
	public static final int INVALID_PRODUCT = 28;
	
	public static final int INVALID_LICENSEFILE = 29;
	
	public static final int NOT_GRANTED_APPLICATION_ID = 30;

	public static int maxErrorCode = 30;

	/**
	 * Sized maxErrorCode + 1 so a code can index it directly; slots below 21 stay null.
	 */
	public static String[] messages = new String[maxErrorCode + 1];

	public int errorCode;

	public LicenseException(int ec) {
		super("[" + ec + "] " + messages[ec]);
		this.errorCode = ec;
	}

	/**
	 * Builds "[code] text (detail)". For example, INVALID_SIGN with detail x gives "[23] ", then
	 * the slot-23 text, then " (x)".
	 */
	public LicenseException(int ec, String message) {
		super("[" + ec + "] " + messages[ec] + " (" + message + ")");
		this.errorCode = ec;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	static {
		messages[UNKNOWN_ERROR] = "Unexpected error";
		messages[NOT_EXIST_FILE] = "라이센스 파일이 존재하지 않습니다";
		messages[INVALID_SIGN] = "라이센스 파일의 전자서명이 올바르지 않습니다";
		messages[NOT_GRATED_HOST] = "라이센스 정책에 포함된 호스트가 아닙니다";
		messages[NOT_VALID_DATE] = "라이센스 정책의 유효기간이 만료되었습니다";
		messages[NOT_GRANTED_ACCESS] = "라이센스 정책에 허가된 접근이 아닙니다";
		messages[INVALID_JAR_SIGN] = "제품의 전자서명이 올바르지 않습니다";
		messages[INVALID_PRODUCT] = "라이센스 정책에 포함된 제품이 아닙니다";
		messages[INVALID_LICENSEFILE] = "잘못된 라이센스 파일입니다";
		messages[NOT_GRANTED_APPLICATION_ID] = "라이센스 정책에 포함된 ApplicationId가 아닙니다";
	}
}
