/*
 * Keeps a one-byte set of certificate-purpose flags and encodes it by hand as a four-byte DER BIT
 * STRING: tag, length 2, unused-bit count, flag byte. setUsage and loadExtension's keyword parsing
 * add flags, removeUsage clears them, and isProperUsage tests them. shouldOmitted is true when no
 * flag is set.
 */
package com.lordara.vendor.netscape;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.Extension;
import com.lordara.x509.extensions.SettableExtension;

import java.security.cert.X509Certificate;
import java.util.StringTokenizer;

public class NetscapeCertType extends Extension implements SettableExtension
{
	public static final String OID="2.16.840.1.113730.1.1";

	public static final byte SSL_CLIENT =
		(byte) (1 << 7);
	public static final byte SSL_SERVER =
		(byte) (1 << 6);
	public static final byte SMIME =
		(byte) (1 << 5);
	public static final byte OBJECT_SIGNING =
		(byte) (1 << 4);
	public static final byte RESERVED =
		(byte) (1 << 3);
	public static final byte SSL_CA =
		(byte) (1 << 2);
	public static final byte SMIME_CA =
		(byte) (1 << 1);
	public static final byte OBJECT_SIGNING_CA =
		(byte) (1 << 0);

	/**
	 * Entry n keeps the top 8 - n bits of the flag byte, so unusedBits must lie in 0..8 when
	 * encoding.
	 */
	public static final byte unusedBitMasks[] =
	{
		(byte) 0xFF,	(byte) 0xFE,	(byte) 0xFC,	(byte) 0xF8,
		(byte) 0xF0,	(byte) 0xE0,	(byte) 0xC0,	(byte) 0x80, (byte) 0x00,
	};
	
	public byte unusedBits = 0;
	public byte usage = 0;

	public NetscapeCertType() { this(false, (byte) 0); }

	public NetscapeCertType( boolean crit, byte usage){
		super();
		setExtensionID( OID);
		setCritical( crit);
		this.unusedBits = 0;
		this.usage = usage;
	}

	public NetscapeCertType( byte[] data) throws ASN1Exception {
		this();
		extVal = data.clone();
		decodeExtValue0();
	}

	public void decodeExtValue() throws ASN1Exception {
		byte length;

		length = extVal[1];
		// 3 is the DER BIT STRING tag
		if( extVal[0] != 3)
			throw new ASN1Exception( "Illegal Encoding");

		// Only the first four bytes are read, so a value longer than one content byte keeps just
		// its first flag byte.
		unusedBits = extVal[2];
		usage = extVal[3];
	}

	public void encodeExtValue() throws ASN1Exception {
		byte b = usage;
		// Example: usage SSL_CLIENT | SSL_SERVER = 0xC0 with unusedBits 0 is masked with 0xFF and
		// gives 03 02 00 C0. With unusedBits 7, mask 0x80 would drop SSL_SERVER.
		b = (byte) (b & unusedBitMasks[unusedBits]);
		byte[] bytes = new byte[4];
		bytes[0] = 3;
		bytes[1] = (byte) 0x02;
		bytes[2] = unusedBits;
		bytes[3] = b;
		extVal = bytes;
	}

	public boolean isProperUsage(byte target) {
		// True when any flag in target is present, not only when all of them are.
		return (target & usage) != 0;
	}

	public boolean loadExtension( boolean crit, String value,
		X509Certificate ca
	)
	{
		byte tmp;
		setCritical( crit);

		tmp = usage;

		// Tokens are split on whitespace and commas and matched without regard to case, and
		// unknown words are skipped. Flags are ORed into the current usage, so "client, email" on
		// an empty value gives 0x80 | 0x20 = 0xA0.
		StringTokenizer st = new StringTokenizer( value, "\t\n\r\f, ");

		while (st.hasMoreTokens()) {
			String tk = st.nextToken();
			String tkl = tk.toLowerCase();

			if (tkl.equals("client"))
				tmp |= SSL_CLIENT;
			else if (tkl.equals("server"))
				tmp |= SSL_SERVER;
			else if (tkl.equals("email"))
				tmp |= SMIME;
			else if (tkl.equals("object"))
				tmp |= OBJECT_SIGNING;
			else if (tkl.equals("sslca"))
				tmp |= SSL_CA;
			else if (tkl.equals("emailca"))
				tmp |= SMIME_CA;
			else if (tkl.equals("objectca"))
				tmp |= OBJECT_SIGNING_CA;
			else if (tkl.equals("reserved"))
				tmp |= RESERVED;
		}

		usage = tmp;
		return true;
	}

	public void removeUsage(byte target) {
		modified = true;
		// Resetting to 0 means the whole flag byte is encoded, so earlier decoded padding never
		// masks the new bits.
		unusedBits = 0;
		// Example: usage 0xC0 with SSL_SERVER (0x40) removed is 0xC0 & 0xBF = 0x80.
		target = (byte) ~target;
		usage = (byte) (usage & target);
	}

	public void setUsage(byte target) {
		modified = true;
		unusedBits = 0;
		usage = (byte) (usage | target);
	}

	public boolean shouldOmitted() { return usage == 0; }
}
