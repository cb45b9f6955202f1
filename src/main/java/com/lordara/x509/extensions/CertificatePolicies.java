/*
 * Holds an ordered list of PolicyInfo entries as the certificate-policies extension, encoded as a
 * DER SEQUENCE OF with one element per entry in list order. Entries arrive through add, through
 * loadExtension reading numbered properties, or through decodeExtValue, which first empties the
 * list and then rebuilds it from extVal. Lookups walk the list by index, and an empty list makes
 * shouldOmitted true so toString prints <empty>.
 */
package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class CertificatePolicies extends Extension implements
		MultiValueExtension {

	private static final long serialVersionUID = 3739757046105978778L;

	public static final String OID = "2.5.29.32";

	private Vector policies;

	/**
	 * A single shared PolicyInfo for the any-policy identifier, used by containsAnyPolicy as the
	 * comparison target.
	 */
	public static final PolicyInfo anyPolicy = new PolicyInfo(
			PolicyInfo.anyPolicy);

	/**
	 * Creates an empty CertificatePolicies extension.
	 */
	public CertificatePolicies() {
		super();
		setExtensionID(OID);
		setCritical(false);
		policies = new Vector();
	}

	public CertificatePolicies(byte[] extnVal) throws ASN1Exception {
		this();
		extVal = extnVal.clone();
		decodeExtValue0();
	}

	public void add(PolicyInfo policy) {
		modified = true;
		policies.addElement(policy);
	}

	public void clear() {
		modified = true;
		policies.removeAllElements();
	}

	public Enumeration elements() {
		return policies.elements();
	}

	public int size() {
		return policies.size();
	}

	public PolicyInfo policyAt(int index) {
		// Out-of-range indexes return null rather than throwing, e.g. policyAt(2) on a two-entry
		// list gives null.
		if ((index < 0) || (index >= policies.size()))
			return null;
		return (PolicyInfo) policies.elementAt(index);
	}

	public ASN1OID[] getPolicyIDs() {
		int cnt = policies.size();
		ASN1OID[] pids = new ASN1OID[cnt];
		// Indexes stay within 0..cnt-1, so policyAt never returns null inside this loop.
		for (int i = 0; i < cnt; i++)
			pids[i] = policyAt(i).getPolicyID();
		return pids;
	}

	public PolicyInfo getPolicy(ASN1OID oid) {
		PolicyInfo pi;
		for (int i = 0; i < policies.size(); i++) {
			pi = (PolicyInfo) policies.elementAt(i);
			if (pi.equals(oid))
				return pi;
		}
		return null;
	}

	public boolean containsAnyPolicy() {
		PolicyInfo pi;
		for (int i = 0; i < policies.size(); i++) {
			pi = (PolicyInfo) policies.elementAt(i);
			if (pi.equals(anyPolicy))
				return true;
		}
		return false;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		int temp = enc.encodeSequenceOf();
		for (int i = 0; i < policies.size(); i++)
			((PolicyInfo) policies.elementAt(i)).encode(enc);
		enc.endOf(temp);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		// Clearing first makes decoding replace whatever was added before, rather than append to
		// it.
		policies.removeAllElements();
		PolicyInfo pi;
		DERDecoder dec = new DERDecoder(extVal);
		int temp = dec.decodeSequenceOf();
		while (!dec.endOf(temp)) {
			pi = new PolicyInfo();
			pi.decode(dec);
			policies.addElement(pi);
		}
	}

	protected boolean shouldOmitted() {
		return policies.size() == 0;
	}

	/*
	 * Loads certificate policies from the properties. Policies are numbered
	 * from 1 under the given key prefix ("<prefix><n>.policyid"), and
	 * loading stops at the first missing number.
	 */
	public boolean loadExtension(boolean critical, String name,
			X509Certificate cert, String propFileName, Properties prop) {
		PolicyInfo pi;
		// With prefix "cp." this reads cp.1.policyid, cp.2.policyid and so on. If cp.2.policyid is
		// absent the loop stops and cp.3 is never read. Each entry found takes its qualifiers from
		// keys starting with cp.<n>.qualifier.
		for (int i = 1;; i++) {
			pi = new PolicyInfo();
			String pid = prop.getProperty(propFileName + i + ".policyid");
			if (pid == null)
				break;
			pi.setPolicyID(pid);
			pi.loadQualifiers(propFileName + i + ".qualifier.", prop, pi);
			policies.addElement(pi);
		}
		// The list is not cleared first, so entries already present also count toward a true
		// result.
		return policies.size() > 0;
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 Certificate Policies:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		if (shouldOmitted()) {
			indent(buf, left + 1);
			buf.append("<empty>\n");
		} else {
			for (int i = 0; i < policies.size(); i++) {
				PolicyInfo pi = (PolicyInfo) policies.elementAt(i);
				indent(buf, left + 1);
				buf.append("Policy Information:\n");
				pi.toString(buf, left + 2);
			}
		}
	}
}
