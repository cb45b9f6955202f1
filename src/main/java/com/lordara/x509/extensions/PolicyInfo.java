package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.cryptox.util.StringUtil;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents a policy information in the certificate policy extension. <br>
 * <code>
 * PolicyInformation::=SEQUENCE {<br>
 * <ul>policyIdentifier CertPolicyId,</ul>
 * <ul>policyQualifiers SEQUENCE OF PolicyQualifierInfo OPTIONAL}</ul>
 * </code>
 */
public class PolicyInfo implements ASN1Type {
	public final static String ANY_POLICY = "2.5.29.32.0";

	public final static ASN1OID anyPolicy = new ASN1OID(ANY_POLICY);

	private static final long serialVersionUID = -7089779213510151377L;

	private ASN1OID policyId = new ASN1OID(); // mandatory field
	/**
	 * An empty vector means policyQualifiers is omitted from the encoding, not written as an empty
	 * sequence.
	 */
	private Vector qualifiers = new Vector(); // if len = 0, this is optional.

	public PolicyInfo() {
	}

	/**
	 * Creates a policy information with an OID for a policy.
	 * 
	 * @param policyId
	 *            an OID identifying the policy
	 */
	public PolicyInfo(ASN1OID policyId) {
		// The OID is cloned so the caller's object and this policy do not share state.
		this.policyId = (ASN1OID) policyId.clone();
	}

	/**
	 * Creates a policy information with an OID for a policy.
	 * 
	 * @param policyId
	 *            an OID identifying the policy
	 */
	public PolicyInfo(String policyId) {
		this.policyId.set(policyId);
	}

	/**
	 * Creates a policy information with a qualifier.
	 * 
	 * @param policyId
	 *            an OID identifying the policy
	 * @param qualifier
	 *            a policy qualifier
	 */
	public PolicyInfo(String policyId, PolicyQualifier qualifier) {
		this.policyId.set(policyId);
		this.qualifiers.addElement(qualifier);
	}

	public void clearQualifiers() {
		qualifiers.removeAllElements();
	}

	public int sizeQualifiers() {
		return qualifiers.size();
	}

	public Enumeration elementsQualifiers() {
		return qualifiers.elements();
	}

	/**
	 * set the policy identifier.
	 * 
	 * @param oid
	 */
	public void setPolicyID(ASN1OID oid) {
		policyId = (ASN1OID) oid.clone();
	}

	public void setPolicyID(String oid) {
		policyId.set(oid);
	}

	/**
	 * add qualifier. it is allowed to add duplicated qualifiers.
	 * 
	 * @param qualifier
	 */
	public void addQualifier(PolicyQualifier qualifier) {
		qualifiers.addElement(qualifier);
	}

	/**
	 * get the policy identifier
	 * 
	 * @return OID of the policy
	 */
	public ASN1OID getPolicyID() {
		return policyId;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int pos = enc.encodeSequence();

		enc.encodeObjectIdentifier(policyId);

		// The optional qualifier sequence is written only when non-empty; decode treats a missing
		// one as zero qualifiers.
		if (qualifiers.size() > 0) {
			int pos1 = enc.encodeSequenceOf();

			for (int i = 0; i < qualifiers.size(); i++) {
				((PolicyQualifier) qualifiers.elementAt(i)).encode(enc);
			}

			enc.endOf(pos1);
		}

		enc.endOf(pos);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int pos = dec.decodeSequence();

		policyId = dec.decodeObjectIdentifier();

		// Clearing first makes decode replace, not append to, qualifiers left from an earlier
		// state.
		qualifiers.removeAllElements();

		// Tag 16 is the universal SEQUENCE tag; if it is not next, the qualifiers field is absent.
		if (dec.nextIsOptional(16) == false) {
			int pos1 = dec.decodeSequenceOf();
			while (dec.endOf(pos1) == false) {
				PolicyQualifier q = new PolicyQualifier();
				q.decode(dec);
				qualifiers.addElement(q);
			}
			dec.endOf(pos1);
		}

		dec.endOf(pos);
	}

	/**
	 * Reads keys policyString1, policyString2, and so on, in order; the first index with none of
	 * the four keys ends the loop, so a gap stops loading.
	 */
	protected void loadQualifiers(String policyString, Properties props, PolicyInfo policy) {

		// get policyString
		Vector noticeRef = new Vector();

		int index = 1;
		while (true) {
			noticeRef.removeAllElements();

			String cps = props.getProperty(policyString + index + ".cps");
			String notice = props.getProperty(policyString + index + ".unotice.explicitText");
			String organization = props.getProperty(policyString + index + ".unotice.noticeref.org");
			String noticeNumbers = props.getProperty(policyString + index + ".unotice.noticeref.noticenumber");

			if (cps == null && notice == null && organization == null && noticeNumbers == null)
				break;

			PolicyQualifier qualifier = new PolicyQualifier();

			// A cps key takes precedence; notice text, organization and numbers for the same index
			// are then ignored.
			if (cps != null)
				qualifier.setCPSURI(cps);
			else {
				if (noticeNumbers != null) {
					StringTokenizer st = new StringTokenizer(noticeNumbers, " ,\n\t\r");
					while (st.hasMoreTokens()) {
						// Each token must parse as an integer, or NumberFormatException escapes;
						// e.g. "1, 2 3" gives [1, 2, 3].
						noticeRef.addElement(new Integer(st.nextToken()));
					}
				}
				qualifier.setUserNotice(notice, organization, noticeRef);
			}

			policy.addQualifier(qualifier);

			index++;
		}
	}

	/**
	 * Returns true if the policy has been defined to indicate that any policy is acceptable.
	 * 
	 * @return true if the policy has been defined to indicate that any policy is acceptable
	 */
	public boolean isAnyPolicy() {
		return policyId.equals(anyPolicy);
	}

	/**
	 * Returns true if the passed PolicyInfo or OID has the same policy identifier.
	 * 
	 * @param o
	 *            the object to compare to this object
	 * @return true if this object is same as the passed object
	 */
	public boolean equals(Object o) {
		// Equality and hashCode use only the policy OID, so policies differing only in qualifiers
		// compare equal.
		if (o instanceof ASN1OID) {
			if (policyId.equals((ASN1OID) o))
				return true;
		} else if (o instanceof PolicyInfo) {
			if (policyId.equals(((PolicyInfo) o).getPolicyID()))
				return true;
		}
		return false;
	}

	/**
	 * Returns a hash code value for this object.
	 * 
	 * @return a hash code value for this object
	 */
	public int hashCode() {
		return policyId.hashCode();
	}

	public void toString(StringBuffer buf, int depth) {
		StringUtil.indent(buf, depth);
		buf.append("Policy Identifier : ").append(policyId.get()).append('\n');
		if (qualifiers.size() > 0) {
			for (int i = 0; i < qualifiers.size(); i++) {
				PolicyQualifier qa = (PolicyQualifier) qualifiers.elementAt(i);
				StringUtil.indent(buf, depth + 1);
				buf.append("Policy Qualifier:\n");
				qa.toString(buf, depth + 2);
			}
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(80);
		toString(buf, 0);
		return new String(buf);
	}
}
