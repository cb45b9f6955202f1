/*
 * Models the extended-key-usage extension as a list of object identifiers held in two structures.
 * usages keeps insertion order for DER encoding as a SEQUENCE OF, and usageTable maps each dotted
 * OID string to its ASN1OID for lookups. Usages can be given as dotted OIDs or as names that
 * OIDDictionary resolves, and addUsage, decodeExtValue and loadExtension all fill both structures.
 * isProperUsage and containsAnyExtendedKeyUsage consult only the table, while encoding, toString
 * and shouldOmitted use only the list.
 */
package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.OIDDictionary;
import com.lordara.asn1.useful.Extension;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ExtKeyUsage extends Extension implements SettableExtension {

	private static final long serialVersionUID = 3264856312796481315L;

	public final static String OID = "2.5.29.37";

	public static final String ANY_EXTENDED_KEY_USAGE =	"2.5.29.37.0";

	public static final String SERVER_AUTH = "1.3.6.1.5.5.7.3.1";

	public static final String CLIENT_AUTH = "1.3.6.1.5.5.7.3.2";

	public static final String CODE_SIGNING = "1.3.6.1.5.5.7.3.3";

	public static final String EMAIL_PROTECTION = "1.3.6.1.5.5.7.3.4";

	public static final String IPSEC_END_SYSTEM = "1.3.6.1.5.5.7.3.5";

	public static final String IPSEC_TUNNEL = "1.3.6.1.5.5.7.3.6";

	public static final String IPSEC_USER = "1.3.6.1.5.5.7.3.7";

	public static final String TIME_STAMPING = "1.3.6.1.5.5.7.3.8";

	public static final String OCSP_SIGNING = "1.3.6.1.5.5.7.3.9";
	
	public final static String KISA_HSM = "1.2.410.200004.10.1.2";

	/**
	 * Ordered and may hold duplicates; this list is what gets encoded and printed.
	 */
	private Vector usages;

	/**
	 * Keyed by the dotted string from ASN1OID.get(), so adding the same OID twice leaves one table
	 * entry but two list entries.
	 */
	private Hashtable usageTable;

	public static final ASN1OID anyExtendedKeyUsage = new ASN1OID(
			ANY_EXTENDED_KEY_USAGE);

	/**
	 * Creates an empty ExtKeyUsage extension, and specifies the criticality.
	 * 
	 * @param isCritical
	 *            The value of criticality.
	 */
	public ExtKeyUsage(boolean isCritical) {
		super();
		usages = new Vector();
		usageTable = new Hashtable();
		setExtensionID(OID);
		setCritical(isCritical);
	}

	/**
	 * Creates an empty ExtKeyUsage extension with the criticality false(non
	 * critical).
	 */
	public ExtKeyUsage() {
		this(false);
	}

	/**
	 * Creates an ExtKeyUsage extension decoded from an encoded extension
	 * value.
	 * 
	 * @param extnValue
	 *            The DER encoded extension value.
	 */
	public ExtKeyUsage(byte[] extnValue) throws ASN1Exception {
		this();
		extVal = extnValue.clone();
		decodeExtValue0();
	}

	public boolean isProperUsage(ASN1OID extKeyUsage) {
		// The lookup goes by dotted string, so a different ASN1OID instance with the same value
		// still matches.
		if (usageTable.get(extKeyUsage.get()) != null)
			return true;
		else
			return false;
	}

	public boolean isProperUsage(String oid) {
		// A non-OID argument is treated as a name, and a name that cannot be resolved returns
		// false instead of throwing.
		if (!ASN1OID.isOID(oid)) {
			if ((oid = OIDDictionary.getOIDbyName(oid)) == null)
				return false;
		}
		return (usageTable.get(oid) != null);
	}

	public boolean containsAnyExtendedKeyUsage() {
		return usageTable.get(anyExtendedKeyUsage.get()) != null;
	}

	public void addUsage(ASN1OID extKeyUsage) {
		usages.addElement(extKeyUsage);
		usageTable.put(extKeyUsage.get(), extKeyUsage);
	}

	public void addUsage(String oid) {
		ASN1OID oidO;
		// An unresolvable name throws IllegalArgumentException here before anything changes, so
		// modified stays as it was.
		if (!(ASN1OID.isOID(oid))) {
			String resolved = OIDDictionary.getOIDbyName(oid);
			if (resolved == null)
				throw new IllegalArgumentException(
						"Invalid Object Identifier : " + oid);
			oid = resolved;
		}
		modified = true;
		oidO = new ASN1OID(oid);
		this.addUsage(oidO);
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		int temp = enc.encodeSequenceOf();
		for (Enumeration e = usages.elements(); e.hasMoreElements();) {
			enc.encodeObjectIdentifier((ASN1OID) e.nextElement());
		}
		enc.endOf(temp);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		// Only the list is emptied here, and usageTable keeps its earlier entries, so
		// isProperUsage also answers for OIDs added before this call.
		usages.removeAllElements();

		int temp = dec.decodeSequenceOf();
		ASN1OID extKeyUsage;
		while (!dec.endOf(temp)) {
			extKeyUsage = dec.decodeObjectIdentifier();
			usages.addElement(extKeyUsage);
			usageTable.put(extKeyUsage.get(), extKeyUsage);
		}
	}

	protected boolean shouldOmitted() {
		return usages.size() == 0;
	}

	/*
	 * Loads extended key usages from a list of OIDs or OID names separated
	 * by whitespace or commas. Unknown names are skipped.
	 */
	public boolean loadExtension(boolean critical, String value,
			X509Certificate cert) {
		String name;
		setCritical(critical);
		// Tokens split on tab, newline, carriage return, form feed, comma and space, so
		// "1.3.6.1.5.5.7.3.1, 1.3.6.1.5.5.7.3.2" yields two usages.
		StringTokenizer tok = new StringTokenizer(value, "\t\n\r\f, ");
		while (tok.hasMoreTokens()) {
			name = tok.nextToken();
			if (!ASN1OID.isOID(name)) {
				name = OIDDictionary.getOIDbyName(name);
				// Unresolvable names are skipped here rather than thrown as in addUsage(String),
				// so a value holding only unknown names returns false.
				if (name == null)
					continue;
			}
			addUsage(name);
		}
		// The list is not cleared, so usages present before this call also count toward a true
		// result.
		return usages.size() > 0;
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 Extended Key Usage:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		indent(buf, left + 1);
		if (usages.size() == 0) {
			buf.append("<empty>");
		} else {
			String name;
			for (int i = 0; i < usages.size(); i++) {
				name = ((ASN1OID) usages.elementAt(i)).getName();
				buf.append(name);
				// A comma and a space go between names but not after the last one, e.g. three
				// usages print as "a, b, c".
				if (i < usages.size() - 1) {
					buf.append(',');
					buf.append(' ');
				}
			}
		}
		buf.append('\n');
	}
}
