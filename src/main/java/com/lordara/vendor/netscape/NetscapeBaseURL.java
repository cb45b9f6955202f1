/*
 * Carries one base URL string as an X.509 extension, encoding it into extVal as a DER IA5String
 * and decoding it back the same way. Values come in through the constructors, the two set
 * overloads or loadExtension, and the URL-typed entry points convert with toString. Every
 * constructor goes through set, so even a new blank instance is marked modified. shouldOmitted is
 * true while the string is null or empty.
 */
package com.lordara.vendor.netscape;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.x509.extensions.SettableExtension;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.X509Certificate;

public class NetscapeBaseURL extends Extension implements SettableExtension
{
	public static final String OID="2.16.840.1.113730.1.2";

	public String url = null;

	public NetscapeBaseURL(boolean critical, String url) {
		setExtensionID(OID);
		setCritical(critical);
		set(url);
	}

	public NetscapeBaseURL(boolean critical, URL url)
	{ this(critical, url.toString()); }

	public NetscapeBaseURL( ) { this(false, ""); }

	public NetscapeBaseURL( byte[] data) throws ASN1Exception {
		this();
		extVal = data.clone();
		decodeExtValue0();
	}

	public void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder( extVal);
		url = dec.decodeIA5String();
	}

	public void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeIA5String( url);
		extVal = enc.toByteArray();
	}

	public String getBaseURL()
	{ return url; }

	/**
	 * A blank url, as the no-argument constructor leaves it, has no protocol, so the URL
	 * constructor throws MalformedURLException.
	 */
	public URL getBaseURLAsURL() throws MalformedURLException
	{ return new URL( url); }

	/**
	 * The text is stored unchecked and the CA certificate is not used. Unlike set, this path
	 * leaves the modified flag untouched.
	 */
	public boolean loadExtension( boolean isCritical, String value,
		X509Certificate ca
	)
	{
		setCritical( isCritical);
		url = new String( value);

		return true;
	}

	public void set( String url) {
		modified = true;
		this.url = new String( url);
	}

	public void set( URL url) {
		modified = true;
		this.url = url.toString();
	}

	public boolean shouldOmitted()
	{ return (url == null || url.length() == 0); }
}
