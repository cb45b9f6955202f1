/*
 * Builds and parses the value of the OCSP AcceptableResponses request extension, a DER SEQUENCE OF
 * OBJECT IDENTIFIER naming the response types the client accepts. Each type is held twice: in
 * acceptableTypes, whose order is the encoding order, and in acceptableTypeMap, keyed by dotted
 * OID string for lookups. Callers may pass either a dotted OID or a name that OIDDictionary
 * resolves. A shared RFC2560 instance is prebuilt holding only the basic response type.
 */
package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.OIDDictionary;
import com.lordara.asn1.useful.Extension;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class represents response types supported by client.
* This extension can be used in OCSP request.
*/
public class AcceptableResponses extends Extension
{
	/** Extension Object IDentifier */
	public static final String OID = "1.3.6.1.5.5.7.48.1.4";

	/** Basic Response Type */
	public static final String BASIC = "1.3.6.1.5.5.7.48.1.1";

	/**
	* Extension value for RFC2560.
	*/
	public final static AcceptableResponses RFC2560 =
		new AcceptableResponses();

	static {
		RFC2560.addAcceptableType(BASIC);

		try {
			// Encodes the shared instance once at class load; the catch drops any failure.
			RFC2560.getEncoded();
		} catch (Exception e) {
			// Impossible!!!
		}
	}

	public Vector acceptableTypes = new Vector();
	public Hashtable acceptableTypeMap = new Hashtable();

	public AcceptableResponses() {
		this(false);
	}

	public AcceptableResponses(boolean critical) {
		setExtensionID(OID);
		setCritical(critical);
	}

	/**
	 * Copies the given bytes before decoding them, so later changes to the caller's array do not
	 * reach extVal.
	 */
	public AcceptableResponses(byte [] value) throws ASN1Exception {
		this();
		extVal = value.clone();
		decodeExtValue0();
	}

	/**
	 * A name that OIDDictionary cannot resolve is dropped without error; adding the same OID twice
	 * leaves two list entries but one map entry.
	 */
	public void addAcceptableType(String oid) {
		if (!ASN1OID.isOID(oid)) {
			oid = OIDDictionary.getOIDbyName(oid);
			if (oid == null) return;
		}
		modified = true;
		ASN1OID aOID = new ASN1OID(oid);
		acceptableTypes.addElement(aOID);
		acceptableTypeMap.put(oid, aOID);
	}

	@Override
	public void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		acceptableTypes.clear();

		int seq = dec.decodeSequenceOf();
		while (!dec.endOf(seq)) {
			ASN1OID aOID = dec.decodeObjectIdentifier();
			acceptableTypes.addElement(aOID);
			acceptableTypeMap.put(aOID.get(), aOID);
		}
	}

	@Override
	public void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		int seq = enc.encodeSequenceOf();

		Enumeration e = acceptableTypes.elements();
		while (e.hasMoreElements()) {
			enc.encodeObjectIdentifier((ASN1OID)e.nextElement());
		}

		enc.endOf(seq);
		extVal = enc.toByteArray();
	}

	public String[] getAcceptableTypes() {
		String[] names = new String[acceptableTypes.size()];
		for (int i=0; i<names.length; i++)
			names[i] = ((ASN1OID)acceptableTypes.elementAt(i)).getName();
		return names;
	}

	public boolean isAcceptableType(String oid) {
		if (!ASN1OID.isOID(oid)) {
			oid = OIDDictionary.getOIDbyName(oid);
			if (oid == null) return false;
		}
		return (acceptableTypeMap.get(oid) != null);
	}

	@Override
	public boolean shouldOmitted() {
		return acceptableTypes.size() == 0;
	}
}
