/*
 * Exception carrying a string error code alongside its message, with the codes defined as string
 * constants on the class itself. The two-argument constructor is the one that fills both fields,
 * as the private-key saver does with FILE_NOT_FOUND and FAIL_TO_IO. The other constructors leave
 * errorCode at its initial value and errorMessage null, so getErrorMessage can be null while
 * getMessage is not. Both fields are public and also have setters, so a caller may change them
 * after construction.
 */
package com.lordara.xsafe.cert;

/**
 * 에러 코드와 에러 메시지를 가진 Exception 입니다.
 */
public class INIXSAFEException extends Exception {

	private static final long serialVersionUID = -6297933331308984190L;

	/**
	 * Codes are kept as strings, not ints, and are not in numeric order here (for example 2002 is
	 * followed by 4003). Every value in the list is distinct, so when adding one check the whole
	 * list rather than the neighbouring lines.
	 */
	public final static String NULL_PARAMETER = "3000";
	public final static String UNKNOWN_ERROR = "9999";
	
	public final static String FAIL_TO_ENCRYPT = "1000";
	public final static String FAIL_TO_DECRYPT = "1001";
	public final static String FAIL_TO_CERT_ENCODE = "1002";
	public final static String FAIL_TO_R_ENCODE = "1003";
	public final static String FAIL_TO_GET_VID_RANDOM = "1004";
	public final static String FAIL_TO_ADD_VID_RANDOM = "1005";

	public final static String FAIL_TO_GET_CERT = "2002";
	public final static String INVALID_PKCS12_FORMAT = "4003";

	public final static String FAIL_TO_HASH = "3001"; 
	public final static String DUPLICATED_SESSIONKEY_ID = "3002";
	public final static String INVALID_PARAMETER = "3003";
	public final static String FAIL_TO_GET_RANDOM = "3004";
	
	public final static String FAIL_TO_ENC_ENVELOPED_DATA = "3006";	
	public final static String FAIL_TO_NFILTER_DECRYPT= "3007";
	public final static String FAIL_TO_READ_ENCINFO = "2004";
	public final static String FAIL_TO_FIND_VALUE = "3005";
	public final static String SPECIAL_CHARACTER_INVALID_ARGUMENT_ERROR = "5000";
	public final static String NO_PROVIDER = "4002";
	public final static String NO_ALGORITHM = "4001"; 
	public final static String INVALID_ASN1_FORMAT = "4004";

	public final static String FILE_NOT_FOUND = "2003";
	public final static String FAIL_TO_IO = "2005";
	public final static String NO_FILE_PATH = "2006";
	public final static String NOT_MATCHED_PASSWORD_SIGNPRI_KEY = "4010";
	public final static String NOT_MATCHED_PASSWORD_KMPRI_KEY = "4011";
	public final static String NOT_MATCHED_PASSWORD = "4000";
	public final static String FAIL_TO_BASE64_ENCODE = "4005";  
	public final static String FAIL_TO_BASE64_DECODE = "4006";
	public final static String FAIL_KEY_MANGER = "6000";
	public final static String FAIL_TO_KMCERT_CHANGE_PASSWORD = "4008";
	public final static String FAIL_TO_SIGNCERT_CHANGE_PASSWORD = "4007";
	public final static String NO_CERT_INFO = "6303";
	
	public final static String FAIL_TO_CHANGE_PASSWORD = "6304";
	public final static String FAIL_TO_LOAD_CERT= "6302";
	public final static String FAIL_TO_SAVE_CERT = "2001";
	public final static String CANNOT_SAVE_TO_INTERNAL_STORAGE = "6301";
	public final static String FAIL_WHITE_BOX = "6200";
	public final static String FAIL_ANDROID_KEYSTORE = "6100";
	public final static String FAIL_KEY_INVALIDATED_BY_BIOMETRIC_ENROLLMENT = "6101";
	public final static String FAIL_TO_GPKI_ENCCERT_CHANGE_PASSWORD = "4009";
	public final static String INVALID_STORAGE_TYPE = "6305";
	
	/**
	 * Public and mutable, so whoever catches a thrown instance can alter it before getErrorCode
	 * reads it.
	 */
	public String errorCode = "";
	public String errorMessage;
	
	public INIXSAFEException(){
		super();
	}
	
	/**
	 * @return Error Code
	 */
	public String getErrorCode() {
		return this.errorCode;
	}
	
	/**
	 * @return Error Message
	 */
	public String getErrorMessage() {
		return this.errorMessage;
	}
	
	/**
	 * @param errorCode the new Error Code.
	 */ 
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	/**
	 * @param errorMessage the new Error Message.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage; 
	}
	
	/**
	 * Only the Throwable message is set here; getErrorMessage stays null unless setErrorMessage is
	 * called.
	 */
	public INIXSAFEException(String message) {
		super(message);
	}
	
	/**
	 * @param message Error Message
	 * @param errorCode Error Code
	 */
	public INIXSAFEException(String message, String errorCode) {
		super(message);
		this.errorMessage = message;
		this.errorCode = errorCode;
	}

	/**
	 * Wraps e as the cause, so getMessage comes from Throwable as the cause's toString, while
	 * errorMessage stays null.
	 */
	public INIXSAFEException(Exception e) {
		super(e);
	}
}
