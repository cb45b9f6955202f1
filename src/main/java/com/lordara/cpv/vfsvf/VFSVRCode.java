package com.lordara.cpv.vfsvf;

/**
 * VFSVR error codes.
 */
public class VFSVRCode {

	// Socket error codes
	/** Socket could not be opened. */
	public static String ERR_Socket	= "900";
	
	/** Socket I/O error. */
	public static String ERR_SocketIO	= "901";
	
	/** Sending the request failed. */
	public static String ERR_SocketRequest = "910";
	
	/** Reading the response failed. */
	public static String ERR_SocketResponse = "911";

	// Conversion error codes
	/** DER to PEM conversion failed. */
	public static String ERR_DERtoPEM	= "922";
	
	/** PEM to DER conversion failed. */
	public static String ERR_PEMtoDER = "921";

	// Certificate error codes
	/** Certificate encoding failed. */
	public static String ERR_X509CERT	= "923";
	
	// Misc
	/** Error during verification. */
	public static String ERR_NULLPOINTER	= "933";
}
