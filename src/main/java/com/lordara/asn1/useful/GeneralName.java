package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;

import java.net.InetAddress;
import java.net.URL;

/**
 * <code>GeneralName</code> is a ASN.1 structure defined as follows.
 * <pre>
 *    GeneralName ::= CHOICE {
 *         otherName                       [0]     AnotherName,
 *         rfc822Name                      [1]     IA5String,
 *         dNSName                         [2]     IA5String,
 *         x400Address                     [3]     ORAddress,
 *         directoryName                   [4]     Name,
 *         ediPartyName                    [5]     EDIPartyName,
 *         uniformResourceIdentifier       [6]     IA5String,
 *         iPAddress                       [7]     OCTET STRING,
 *         registeredID                    [8]     OBJECT IDENTIFIER }
 * </pre>
 */
public class GeneralName implements ASN1Type {

	private static final long serialVersionUID = -9119953320471900923L;

	public static final int otherName = 0;

	public static final int rfc822Name = 1;

	public static final int dNSName = 2;

	public static final int x400Address = 3;

	public static final int directoryName = 4;

	public static final int ediPartyName = 5;

	public static final int URI = 6;

	public static final int IP = 7;

	public static final int RID = 8;

	public static final int NullDN = -1;

	/**
	 * The encoding of a directoryName holding an empty Name: explicit [4] wrapping an empty
	 * SEQUENCE. encode writes it for a null value, and decode maps such a name back to null, so
	 * the NULL DN survives a round trip.
	 */
	private static final byte[] nullNameEncoding = new byte[] { (byte)0xa4,
									(byte)0x02,
									(byte)0x30, 0 };

	/**
	 * Full tag bytes indexed by the type constants, so choiceTags[getType()] gives the tag to
	 * write. Entries with 0x20 set are constructed; [4] is explicit because Name is itself a
	 * CHOICE.
	 */
	private static final int[] choiceTags = new int[] { 0xa0, 0x81, 0x82,
													   0xa3, 0xa4, 0xa5,
													   0x86, 0x87, 0x88 };

	/**
	 * Null stands for the NULL DN; getType then reports NullDN and encode writes nullNameEncoding.
	 */
	private GeneralNameInterface nameValue;

	/***************************************************************************
	 * Construct an empty GeneralName.
	 */
	public GeneralName() {
	}

	/***************************************************************************
	 * Sets GeneralName from a GeneralNameInterface
	 */
	public GeneralName(GeneralNameInterface gni) {
		set(gni);
	}

	/***************************************************************************
	 * Sets GeneralName from a label:value string.
	 * @param   nameStr     String representation
	 */
	public GeneralName(String nameStr) {
		setFromString(nameStr);
	}

	/***************************************************************************
	 * Set the GeneralName to the NULL DN.
	 */
	public void setNull() {
		this.nameValue = null;
	}

	/***************************************************************************
	 * Check to see if this name is the NULL DN.
	 */
	public boolean isNullName() {
		return (nameValue == null);
	}

	/***************************************************************************
	 * Get the index of this name's type.
	 *
	 * @return the index of the type of name held in this name.
	 */
	public int getType() {
		if (nameValue != null)
			return nameValue.getType();
		else
			return NullDN;
	}

	/***************************************************************************
	 * Get the name value held in this GeneralName.
	 *
	 * @return the name value (may be null).
	 */
	public GeneralNameInterface getGeneralNameInterface() {
		return nameValue;
	}

	/***************************************************************************
	 * Set this General Name to a GeneralNameInterface value.
	 *
	 * @param   gni     Name
	 */
	public void set(GeneralNameInterface gni) {
		nameValue = gni;
	}

	/***************************************************************************
	 * Set this General Name to a registered ID.
	 */
	public void set(ASN1OID oid) {
		nameValue = new OIDName(oid);
	}

	/***************************************************************************
	 * Set this General Name to an IP address.
	 */
	public void set(InetAddress addr) {
		nameValue = new IPAddressName(addr);
	}

	/***************************************************************************
	 * Set this General Name to a URI.
	 */
	public void set(URL url) {
		nameValue = new URIName(url.toString());
	}

	/***************************************************************************
	 * Set the type and value for this name.
	 *
	 * @param   type    type identifier
	 * @param   val     String encoded value
	 *
	 * @throws  IllegalArgumentException  Invalid parse format for the type.
	 */
	public void set(int type, String val) throws IllegalArgumentException {
		// Only the types with a string form are accepted here; otherName, x400Address and
		// ediPartyName throw IllegalArgumentException.
		switch (type) {
		case rfc822Name:
			nameValue = new RFC822Name(val);
			break;
		case dNSName:
			nameValue = new DNSName(val);
			break;
		case directoryName:
			nameValue = new Name(val);
			break;
		case URI:
			nameValue = new URIName(val);
			break;
		case IP:
			nameValue = new IPAddressName(val);
			break;
		case RID:
			nameValue = new OIDName(val);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/***************************************************************************
	 * Gets a hash code value for the object.
	 *
	 * @return  the integer hash code.
	 */
	public int hashCode() {
		if (nameValue == null) return(0);
		else return(nameValue.hashCode());
	}

	/***************************************************************************
	 * Decode ASN.1.
	 *
	 * @param   dec     ASN1Decoder instance
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// A tag outside choiceTags is left to decodeChoice; the chain below sets nameValue only
		// for one of the nine listed tags.
		int tag = dec.decodeChoice(choiceTags);
		if (tag == choiceTags[0]) {
			dec.nextIsImplicit(tag);
			nameValue = new AnotherName(dec);
		} else if (tag == choiceTags[1]) {
			dec.nextIsImplicit(tag);
			nameValue = new RFC822Name(dec);
		} else if (tag == choiceTags[2]) {
			dec.nextIsImplicit(tag);
			nameValue = new DNSName(dec);
		} else if (tag == choiceTags[3]) {
			dec.nextIsImplicit(tag);
			nameValue = new X400Address(dec);
		} else if (tag == choiceTags[4]) {
			// directoryName is explicitly tagged, so the [4] wrapper is opened and closed around
			// the inner Name instead of being applied as an implicit tag.
			Name tmpName = new Name();
			int index = dec.decodeExplicit(choiceTags[4]);
			tmpName.decode(dec);
			dec.endOf(index);
			nameValue = tmpName;
			// An empty Name decodes to null so that it compares and encodes as the NULL DN.
			if (tmpName.isNullDN()) nameValue = null;
		} else if (tag == choiceTags[5]) {
			dec.nextIsImplicit(tag);
			nameValue = new EDIPartyName(dec);
		} else if (tag == choiceTags[6]) {
			dec.nextIsImplicit(tag);
			nameValue = new URIName(dec);
		} else if (tag == choiceTags[7]) {
			dec.nextIsImplicit(tag);
			nameValue = new IPAddressName(dec);
		} else if (tag == choiceTags[8]) {
			dec.nextIsImplicit(tag);
			nameValue = new OIDName(dec);
		}
	}

	/***************************************************************************
	 * Encode ASN.1.
	 *
	 * @param   enc     ASN1Encoder instance
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// A null value still writes bytes, so a GeneralNames entry never vanishes from its
		// sequence.
		if (nameValue == null) {
			enc.encodeAny(nullNameEncoding);
			return;
		} else if (nameValue.getType() == directoryName) {
			int index = enc.encodeExplicit(choiceTags[4]);
			nameValue.encode(enc);
			enc.endOf(index);
		} else {
			// Relies on getType() being 0 to 8; any other type value would index outside
			// choiceTags.
			enc.nextIsImplicit(choiceTags[nameValue.getType()]);
			nameValue.encode(enc);
		}
	}

	/***************************************************************************
	 * Compares the specified object with this generalName for equality.
	 *
	 * @param   o     the object to be compared.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		// Equality is delegated to constrains(), where 0 means match. Name types that throw
		// UnsupportedOperationException there compare as unequal.
		try {
			if (o instanceof GeneralName) {
				GeneralName gn = (GeneralName)o;
				if (nameValue == null) return (gn.nameValue == null);
				if (gn.nameValue == null) return false;
				else return (nameValue.constrains(gn.nameValue) == 0);
			} else if (o instanceof GeneralNameInterface) {
				GeneralNameInterface gni = (GeneralNameInterface)o;
				if (nameValue == null) return (gni == null);
				if (gni == null) return false;
				return (nameValue.constrains(gni) == 0);
			}
		} catch (UnsupportedOperationException e) {
			return false;
		}
		return false;
	}

	/***************************************************************************
	 * Set the name and type from a string representation.
	 *
	 * @param   nameStr     String value
	 */
	public void setFromString(String nameStr) throws IllegalArgumentException {
		nameStr = nameStr.trim();
		if (nameStr.length() == 0)
			throw new IllegalArgumentException("Zero length string");

		String name;
		int len;

		// Each branch strips its prefix; indexOf finds it at 0 because startsWith has already
		// matched, so len is the prefix length.
		if (nameStr.startsWith("MAIL:")) {
			len = nameStr.indexOf("MAIL:") + "MAIL:".length();
			name = nameStr.substring(len).trim();
			nameValue = new RFC822Name(name);
		} else if (nameStr.startsWith("URI:")) {
			len = nameStr.indexOf("URI:") + "URI:".length();
			name = nameStr.substring(len).trim();
			nameValue = new URIName(name);
		} else if (nameStr.startsWith("DN:")) {
			len = nameStr.indexOf("DN:") + "DN:".length();
			name = nameStr.substring(len).trim();
			nameValue = new Name(name);
		} else if (nameStr.startsWith("IP:")) {
			len = nameStr.indexOf("IP:") + "IP:".length();
			name = nameStr.substring(len).trim();
			nameValue = new IPAddressName(name);
		} else if (nameStr.startsWith("DNS:")) {
			len = nameStr.indexOf("DNS:") + "DNS:".length();
			name = nameStr.substring(len).trim();
			nameValue = new DNSName(name);
		} else if (nameStr.startsWith("RID:")) {
			len = nameStr.indexOf("RID:") + "RID:".length();
			name = nameStr.substring(len).trim();
			nameValue = new OIDName(name);
		} else {
			throw new IllegalArgumentException("Unsupported GeneralName type & value : " + nameStr);
		}
	}

	/***************************************************************************
	 * Returns a String based representation of the parsed DN.
	 *
	 * @return a printer-friendly String based representation.
	 */
	public String toString() {
		return toString(false);
	}

	/***************************************************************************
	 * Returns a String based representation of the parsed DN.
	 *
	 * @return a printer-friendly String based representation.
	 */
	public String toString(boolean brief, boolean withType) {
		return (nameValue == null) ? "<NULL NAME>" :
			nameValue.toString(brief, withType);
	}

	/***************************************************************************
	 * Returns a String based representation of the parsed DN.
	 *
	 * @return a printer-friendly String based representation.
	 */
	public String toString(boolean brief) {
		return toString(brief, false);
	}

}
