/*
 * Holds an SSL server name as an X.509 extension. The string in serverName is written to extVal as
 * a DER IA5String by encodeExtValue and read back by decodeExtValue. The constructor assigns the
 * field without going through set, so only set marks the object modified. loadExtension changes
 * the name and criticality, and shouldOmitted reports a null or empty name as omittable.
 */
package com.lordara.vendor.netscape;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.x509.extensions.SettableExtension;

import java.security.cert.X509Certificate;

public class NetscapeSSLServerName extends Extension implements SettableExtension
{
	public static final String OID="2.16.840.1.113730.1.12";

	public String serverName = null;

	public NetscapeSSLServerName(boolean critical, String serverName) {
		setExtensionID(OID);
		setCritical(critical);
		this.serverName = new String( serverName);
	}

	public NetscapeSSLServerName(){ this(false, "");}

	/**
	 * Copies the encoded bytes before decoding them into serverName, so the caller's array stays
	 * separate.
	 */
	public NetscapeSSLServerName( byte[] data) throws ASN1Exception {
		this();
		extVal = data.clone();
		decodeExtValue0();
	}

	public void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder( extVal);
		serverName = dec.decodeIA5String();
	}

	public void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeIA5String( serverName);
		extVal = enc.toByteArray();
	}

	public String getSSLServerName()
	{ return serverName;}

	/**
	 * The name is stored as given, with no host-name check, and the CA certificate is unused. A
	 * null value throws NullPointerException.
	 */
	public boolean loadExtension( boolean isCritical,
		String value, X509Certificate ca
	)
	{
		setCritical( isCritical);
		serverName = new String(value);
		return true;
	}

	public void set( String serverName) {
		modified = true;
		this.serverName = new String( serverName);
	}

	public boolean shouldOmitted()
	{ return (serverName == null || serverName.length() == 0);}
}
