package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNameInterface;
import com.lordara.asn1.useful.GeneralNames;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The X.509 version 3 certificate extension: <code>IssuerAltName</code>.
 * The issuer alternative names extension allows additional identities to be
 * associated with the issuer of the certificate or CRL, as a list of
 * <code>GeneralName</code> elements.
 *
 * <pre>
 * IssuerAltName ::= GeneralNames
 * </pre>
 * 
 * @see GeneralNames
 * @see GeneralName
 * @see GeneralNameInterface
 */
public class IssuerAltName extends Extension implements MultiValueExtension {
	/**
	 * The object identifier of this extension: <code>2.5.29.18</code>.
	 */
	public static final String OID = "2.5.29.18";

	private static final long serialVersionUID = -6997898687320624878L;

	private GeneralNames names;

	/**
	 * Constructs an empty <code>IssuerAltName</code> extension with
	 * <code>critical = false</code>.
	 */
	public IssuerAltName() {
		setExtensionID(OID);
		setCritical(false);
		names = new GeneralNames();
	}

	/**
	 * Constructs an <code>IssuerAltName</code> extension with the
	 * specified general names.
	 */
	public IssuerAltName(GeneralNames names) {
		setExtensionID(OID);
		setCritical(false);
		// The supplied GeneralNames is kept by reference, not copied, so changes by the caller
		// affect this extension.
		this.names = names;
	}

	/**
	 * Constructs an <code>IssuerAltName</code> extension decoded from the
	 * specified DER encoded value.
	 * 
	 * @param derValue the DER encoded value of this extension
	 */
	public IssuerAltName(byte[] derValue) throws ASN1Exception {
		this();
		this.extVal = derValue.clone();
		decodeExtValue0();
	}

	/**
	 * Adds a <code>GeneralName</code> element to the end of this
	 * extension. This is the preferable method of adding a new element to
	 * this extension.
	 */
	public void add(GeneralName name) {
		modified = true;
		names.add(name);
	}

	/**
	 * Creates a new <code>GeneralName</code> element with the specified
	 * <code>GeneralNameInterface</code> and adds it to this extension.
	 * 
	 * @param gni a <code>GeneralNameInterface</code> object
	 */
	public void add(GeneralNameInterface gni) {
		modified = true;
		names.add(new GeneralName(gni));
	}

	/**
	 * Creates a new <code>GeneralName</code> element with the specified
	 * type and string value, and adds it to this extension.
	 * 
	 * @param type a general name type (see {@link GeneralName})
	 * @param value a string constraint of given general name type
	 */
	public void add(int type, String value) {
		modified = true;
		GeneralName name = new GeneralName();
		name.set(type, value);
		names.add(name);
	}

	/**
	 * Removes all <code>GeneralName</code> elements from this extension.
	 */
	public void clear() {
		// Like add(), clearing sets modified, so a cached encoding is not used
		// afterwards.
		modified = true;
		names.clear();
	}

	/**
	 * Returns the number of <code>GeneralName</code> elements contained in
	 * this extension.
	 * 
	 * @return the number of <code>GeneralName</code> elements
	 */
	public int size() {
		return names.size();
	}

	/**
	 * Returns an <code>Enumeration</code> of <code>GeneralName</code>
	 * elements contained in this extension.
	 * 
	 * @return an <code>Enumeration</code> of all <code>GeneralName</code>
	 *         elements
	 */
	public Enumeration elements() {
		return names.elements();
	}

	/**
	 * Returns the <code>GeneralName</code> element at the specified
	 * position of this extension.
	 * 
	 * @param index index of the <code>GeneralName</code> element
	 * @return the <code>GeneralName</code> element at the specified
	 *         position
	 */
	public GeneralName elementAt(int index) {
		return names.elementAt(index);
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		names.encode(enc);
		this.extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(this.extVal);
		// Names decode into the existing collection; the decode-constructor starts from an empty
		// one.
		names.decode(dec);
	}

	protected boolean shouldOmitted() {
		return (names.size() == 0) ? true : false;
	}

	/**
	 * Loads this extension from <code>Properties</code> object using
	 * the specified extension attritute base name.
	 */
	public boolean loadExtension(boolean isCritical, String oid,
			X509Certificate cert, String name, Properties props) {
		this.setCritical(isCritical);
		int i = 1;
		String str;
		while (true) {
			// Properties are read as name + i with i starting at 1, for example "ian1", "ian2";
			// the first missing index ends the scan.
			str = props.getProperty(name + i);
			if (str == null)
				break;
			GeneralName gn = new GeneralName();
			// Each property string is parsed by GeneralName.setFromString(), so its format is
			// whatever that method accepts.
			gn.setFromString(str);
			names.add(gn);
			i++;
		}
		// Returns false when no property was found, even though the critical flag has already been
		// set above.
		if (i <= 1)
			return false;
		return true;
	}

	public void toString(StringBuffer sb, int indentLevel) {
		indent(sb, indentLevel);
		sb.append("X509v3 Issuer Alternative Name:");
		if (critical)
			sb.append(" critical");
		sb.append('\n');
		if (shouldOmitted()) {
			indent(sb, indentLevel + 1);
			sb.append("<empty>\n");
			return;
		}
		names.toString(sb, indentLevel + 1, true);
	}
}
