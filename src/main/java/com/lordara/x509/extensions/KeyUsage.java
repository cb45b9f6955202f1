package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.Extension;

import java.security.cert.X509Certificate;
import java.util.StringTokenizer;

/**
 * KeyUsage extension class
 */
public class KeyUsage
	extends Extension
	implements SettableExtension
{
	/**
	 * The OID of this class
	 */
	public static final String OID = "2.5.29.15";

	private static final long serialVersionUID = 8592566733349673179L;

	/**
	 * Key usage value = DIGITAL_SIGNATURE
	 */
	public static final int DIGITAL_SIGNATURE = 0x1 << 15;

	/**
	 * Key usage value = NON_REPUDIATION
	 */
	public static final int NON_REPUDIATION = 0x1 << 14;

	/**
	 * Key usage value = KEY_ENCIPHERMENT
	 */
	public static final int KEY_ENCIPHERMENT = 0x1 << 13;

	/**
	 * Key usage value = DATA_ENCIPHERMENT
	 */
	public static final int DATA_ENCIPHERMENT = 0x1 << 12;

	/**
	 * Key usage value = KEY_AGREEMENT
	 */
	public static final int KEY_AGREEMENT = 0x1 << 11;

	/**
	 * Key usage value = KEY_CERT_SIGN
	 */
	public static final int KEY_CERT_SIGN = 0x1 << 10;

	/**
	 * Key usage value = CRL_SIGN
	 */
	public static final int CRL_SIGN = 0x1 << 9;

	/**
	 * Key usage value = ENCIPHER_ONLY
	 */
	public static final int ENCIPHER_ONLY = 0x1 << 8;

	/**
	 * Key usage value = DECIPHER_ONLY
	 */
	public static final int DECIPHER_ONLY = 0x1 << 7;

	private byte unusedBits = 0;

	private int usage = 0;

	/**
	 * The index is the number of unused bits, and each mask clears that many low bits. For
	 * example, index 3 gives -8, which is 0xF8. Index 8 clears the whole byte.
	 */
	private static final byte[] bitMasks = {-1, -2, -4, -8, -16, -32, -64,
		-128, 0};

	/**
	 * Default constructor for Key usage extension class.
	 * Default value of isCritical and usage is true and 0 respectively. Also, usage value
	 * can be changed by using string set value, such as "DigitalSignature, NonRepudiation,
	 * KeyEncipherment, DataEncipherment, KeyAgreement, KeyCertSign, CRLSign,
	 * EncipherOnly, and DecipherOnly.
	 */
	public KeyUsage()
	{
		// By default the extension is critical and has no usage bits.
		this(true, 0);
	}

	/**
	 * Constructor for Key usage with default critical and specific usage value.
	 * Expected usage is the constants of it.
	 *
	 * @param isCritical
	 * 		If isCritical is set true, it creates critical key usage extension
	 * @param usage
	 * 		int value in order to represent usage of X.509 certificate.
	 */
	public KeyUsage(boolean isCritical, int usage)
	{
		setExtensionID(OID);
		setCritical(isCritical);
		unusedBits = 0;
		this.usage = usage;
	}

	/**
	 * Constructor for Key usage with ASN1 encoded  extension value
	 *
	 * @param extValue
	 * 		ASN1 encoded bytes of Key usage extension
	 * @throws ASN1Exception
	 * 		if extension value in a given byte array is invalid
	 * 		value
	 */
	public KeyUsage(byte[] extValue)
		throws ASN1Exception
	{
		this();
		extVal = extValue.clone();
		decodeExtValue0();
	}

	/**
	 * Check input flag is proper value or not
	 *
	 * @param usage
	 * 		uint value to be checked in order to represent usage
	 * 		of X.509
	 * @return true if input flag is proper value
	 * false otherwise
	 */
	public boolean isProperUsage(int usage)
	{
		// This returns true if any of the given bits is set, not only if all of them are.
		if((this.usage & usage) != 0)
			return true;
		return false;
	}

	/**
	 * Add key usage flag
	 *
	 * @param usage
	 * 		int value represents usage of certificate.
	 */
	public void setUsage(int usage)
	{
		modified = true;
		// unusedBits is reset so that encodeExtValue counts the trailing zero bits again from the
		// new value.
		unusedBits = 0;
		this.usage |= usage;
	}

	/**
	 * Clear key usage flag
	 *
	 * @param usage
	 * 		int value represents usage of certificate that
	 * 		will be cleared in current key usage.
	 */
	public void clearUsage(int usage)
	{
		modified = true;
		unusedBits = 0;
		this.usage &= ~(usage);
	}

	/**
	 * discrete byte usage in order to represent boolean array
	 * of key usage.
	 * Thus, the length of result value is fixed by 9
	 *
	 * @return boolean[] of usage flag
	 */
	public boolean[] getBooleanArray()
	{
		boolean b[] = new boolean[9];
		b[0] = (usage & (0x01 << 15)) != 0;
		b[1] = (usage & (0x01 << 14)) != 0;
		b[2] = (usage & (0x01 << 13)) != 0;
		b[3] = (usage & (0x01 << 12)) != 0;
		b[4] = (usage & (0x01 << 11)) != 0;
		b[5] = (usage & (0x01 << 10)) != 0;
		b[6] = (usage & (0x01 << 9)) != 0;
		b[7] = (usage & (0x01 << 8)) != 0;
		b[8] = (usage & (0x01 << 7)) != 0;
		return b;
	}

	/**
	 * encode extension value into DER
	 *
	 * @see Extension#encodeExtValue()
	 */
	protected void encodeExtValue()
		throws ASN1Exception
	{
		int mask;
		int realLength;
		mask = 0x01; /* unused bit mask */
		/* tag + length + unusedBits + 2 bytes data, for DER */
		realLength = ((usage & 0x00ff) > 0) ? 2 : 1;
		// The output is built by hand: tag, length, unused-bit count, then one or two data bytes.
		byte encoded[] = new byte[3 + realLength];

		encoded[0] = 0x03; /* explicit tag primitive string */
		encoded[1] = (byte)((realLength == 2) ? 0x03 : 0x02);

		/* Calculate the number of unused bits */
		byte b = (byte)((realLength == 2) ? (usage) : (usage >>> 8));
		// counts from bit 0 so that mask and count stay in step, also after a decode set unusedBits
		int i = 0;
		for(; i < 9; i++, mask <<= 1)
		{
			if((b & mask) != 0)
				break;
		}
		unusedBits = (byte)i;
		encoded[2] = unusedBits;

		encoded[3] = (byte)(usage >>> 8);
		if(realLength == 2)
		{
			encoded[4] = (byte)(usage);
			// The bits counted as unused are cleared, as DER requires.
			encoded[4] &= bitMasks[unusedBits];
		}
		else
			encoded[3] &= bitMasks[unusedBits];

		extVal = encoded;
	}

	/**
	 * Decode extension value from DER encoded bytes
	 * Decoding rule is followed X.509 specification.
	 *
	 * @see Extension#decodeExtValue()
	 */
	protected void decodeExtValue()
		throws ASN1Exception
	{
		byte b[] = extVal;
		int length = 0;

		length = b.length;

		// The bytes are read directly, without a DER decoder. The length byte is not checked, and
		// at least four bytes are expected.
		if(b[0] != 0x03)
			throw new ASN1Exception("Illegal Encoding");

		unusedBits = b[2];
		// The mask strips the sign extension of the byte. For example, b[3] = 0x86 gives
		// 0xFFFF8600, then 0x8600.
		usage = (b[3] << 8) & 0xffff;
		if(length >= 5)
			usage |= b[4] & 0xff;
	}

	/**
	 * Check if this extension value is empty or not.
	 *
	 * @see Extension#shouldOmitted()
	 */
	protected boolean shouldOmitted()
	{
		// With no bits set the extension is omitted. This also keeps encodeExtValue from running
		// on zero.
		return usage == 0;
	}

	/**
	 * set values to properties in the extension using profile.
	 *
	 * @param isCritical
	 * 		boolean value used to set critical value
	 * @param usage
	 * 		value
	 * @param cert
	 * 		used to get values from certificate.
	 * @return true if success, otherwise, false
	 */
	public boolean loadExtension(
		boolean isCritical,
		String usage,
		X509Certificate cert)
	{
		setCritical(isCritical);
		StringTokenizer st;
		// Tokens may be separated by commas or whitespace. They match in any case, and unknown
		// words are skipped without error.
		st = new StringTokenizer(usage, "\t\n\r\f, ");
		while(st.hasMoreTokens())
		{
			String t = st.nextToken().toLowerCase();
			if(t.equals("digitalsignature"))
				this.usage |= (0x01) << 15;
			else if(t.equals("nonrepudiation"))
				this.usage |= (0x01) << 14;
			else if(t.equals("keyencipherment"))
				this.usage |= (0x01) << 13;
			else if(t.equals("dataencipherment"))
				this.usage |= (0x01) << 12;
			else if(t.equals("keyagreement"))
				this.usage |= (0x01) << 11;
			else if(t.equals("keycertsign"))
				this.usage |= (0x01) << 10;
			else if(t.equals("crlsign"))
				this.usage |= (0x01) << 9;
			else if(t.equals("encipheronly"))
				this.usage |= (0x01) << 8;
			else if(t.equals("decipheronly"))
				this.usage |= (0x01) << 7;
		}
		return true;
	}

	/**
	 * Append string representation of this extension to StringBuffer
	 * <p/>
	 *
	 * @param buffer
	 * 		StringBuffer to append
	 * @param skip
	 * 		Skip level
	 */
	public void toString(StringBuffer buffer, int skip)
	{
		indent(buffer, skip);
		buffer.append("X509v3 Key Usage:");
		if(critical)
			buffer.append(" critical");
		buffer.append('\n');
		indent(buffer, skip + 1);
		if(isProperUsage(DIGITAL_SIGNATURE))
			buffer.append("Digital Signature, ");
		if(isProperUsage(NON_REPUDIATION))
			buffer.append("Non Repudiation, ");
		if(isProperUsage(KEY_ENCIPHERMENT))
			buffer.append("Key Encipherment, ");
		if(isProperUsage(DATA_ENCIPHERMENT))
			buffer.append("Data Encipherment, ");
		if(isProperUsage(KEY_AGREEMENT))
			buffer.append("Key Agreement, ");
		if(isProperUsage(KEY_CERT_SIGN))
			buffer.append("Certificate Sign, ");
		if(isProperUsage(CRL_SIGN))
			buffer.append("CRL Sign, ");
		if(isProperUsage(ENCIPHER_ONLY))
			buffer.append("Encipher Only, ");
		if(isProperUsage(DECIPHER_ONLY))
			buffer.append("Decipher Only");
		// The separator ", " left after the last printed flag is removed.
		if(buffer.charAt(buffer.length() - 1) == ' ')
			buffer.delete(buffer.length() - 2, buffer.length());
		buffer.append('\n');
	}
}
