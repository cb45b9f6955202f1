/*
 * Holds a free-text comment as an X.509 extension, stored in comment and carried in extVal as a
 * DER IA5String by encodeExtValue and decodeExtValue. The constructor assigns the field directly,
 * so a new instance is not marked modified; only set does that. loadExtension replaces both the
 * text and the critical flag. shouldOmitted drops the extension while the comment is null or
 * empty.
 */
package com.lordara.vendor.netscape;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.x509.extensions.SettableExtension;

import java.security.cert.X509Certificate;

public class NetscapeComment extends Extension implements SettableExtension
{
	public static final String OID="2.16.840.1.113730.1.13";

	public String comment = null;

	public NetscapeComment(boolean critical, String comment) {
		setExtensionID(OID);
		setCritical(critical);
		this.comment = new String( comment);
	}

	public NetscapeComment(){
		this(false, "");
	}

	/**
	 * Decodes a private copy of the given bytes into comment.
	 */
	public NetscapeComment( byte[] data) throws ASN1Exception {
		this();
		extVal = data.clone();
		decodeExtValue0();
	}

	public void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder( extVal);
		comment = dec.decodeIA5String();
	}

	public void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeIA5String( comment);
		extVal = enc.toByteArray();
	}

	public String getComment(){ return comment;}

	/**
	 * The CA certificate is ignored, and a null value throws NullPointerException in the String
	 * copy.
	 */
	public boolean loadExtension( boolean isCritical, String value, X509Certificate ca){
		setCritical( isCritical);
		comment = new String( value);

		return true;
	}

	public void set( String comment) {
		modified = true;
		this.comment = new String( comment);
	}

	public boolean shouldOmitted()
	{ return (comment == null || comment.length() == 0);}
}
