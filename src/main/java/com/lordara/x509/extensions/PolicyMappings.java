package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.Extension;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This class represents the [X.509/PKIX] policy mappings extension.
 * [X.509/PKIX] policy mappings 확장을 구현하는 클래스이다.
 * <p>
 * This extension indicates one CA policy is equivalent to another CA policy for the purpose of
 * certificate path processing. <br>
 * <code>
 * PolicyMappings::= SEQUENCE OF SEQUENCE {<br>
 * <ul>issuerDomainPolicy CertPolicyId,</ul>
 * <ul>subjectDomainPolicy CertPolicyId }</ul>
 * </code>
 * <p>
 * OID : 2.5.29.33
 */
public class PolicyMappings extends Extension implements MultiValueExtension {
	/** The OID of this extension. 이 확장의 OID */
	public static final String OID = "2.5.29.33";

	private static final long serialVersionUID = -1022670652068524960L;

	/**
	 * This inner class represents the policy mapping in the policy mappings extension.
	 */
	public class PolicyMapping extends ASN1Object {

		protected ASN1OID issuer;

		protected ASN1OID subject;

		/**
		 * Set to the enclosing instance so a mapping knows which extension it belongs to.
		 */
		private PolicyMappings owner;

		/**
		 * Generate empty mapping.
		 * 
		 */
		public PolicyMapping() {
			super();
			owner = PolicyMappings.this;
			issuer = new ASN1OID();
			subject = new ASN1OID();
		}

		/**
		 * Generates the mapping data from the two policy OIDs.
		 * 
		 * @param issuer
		 *            the OID for the issuer domain policy
		 * @param subject
		 *            the OID for the subject domain policy
		 */
		public PolicyMapping(ASN1OID issuer, ASN1OID subject) {
			super();
			owner = PolicyMappings.this;
			// Fresh OIDs are created and the arguments' values copied in, so the caller's OIDs are
			// not shared.
			this.issuer = new ASN1OID();
			this.subject = new ASN1OID();
			this.issuer.set(issuer);
			this.subject.set(subject);
			// This writes the enclosing extension's modified flag, because the inner class reads
			// the outer field.
			modified = true;
		}

		public ASN1OID getIssuerPolicy() {
			return issuer;
		}

		public ASN1OID getSubjectPolicy() {
			return subject;
		}

		public void setIssuerPolicy(ASN1OID issuerPolicy) {
			// Marks the enclosing extension as changed so its value is encoded again.
			modified = true;
			issuer.set(issuerPolicy);
		}

		public void setSubjectPolicy(ASN1OID subjectPolicy) {
			modified = true;
			subject.set(subjectPolicy);
		}

		/**
		 * Encodes this property to {@link ASN1Encoder}.
		 * 
		 * @param enc
		 *            the ASN.1 encoder
		 */
		public void encode(ASN1Encoder enc) throws ASN1Exception {
			int pos = enc.encodeSequence();
			enc.encodeObjectIdentifier(issuer);
			enc.encodeObjectIdentifier(subject);
			enc.endOf(pos);
		}

		public void decode(ASN1Decoder dec) throws ASN1Exception {
			int pos = dec.decodeSequence();

			// Decoding replaces the OID objects with new ones from the decoder, not the ones built
			// in the constructor.
			issuer = dec.decodeObjectIdentifier();
			subject = dec.decodeObjectIdentifier();

			dec.endOf(pos);
		}

		/**
		 * A string representation of this object.
		 * 
		 * @return a string representation of this object
		 */
		public String toString() {
			StringBuffer buf = new StringBuffer(40);
			buf.append("Issuer : ").append(issuer.get()).append(" - Subject : ").append(subject.get());
			return new String(buf);
		}
	}

	/** The mapping list */
	private Vector mappings;

	/**
	 * Creates an empty policy mappings extension.
	 */
	public PolicyMappings() {
		super();
		this.setExtensionID(OID);
		this.setCritical(false);
		mappings = new Vector(4);
	}

	public PolicyMappings(byte[] extensionBytes) throws ASN1Exception {
		this();
		extVal = extensionBytes.clone();
		decodeExtValue0();
	}

	/**
	 * Adds the policy mapping. Duplication is allowed.
	 * 
	 * @param issuer
	 *            the OID for the issuer domain policy
	 * @param subject
	 *            the OID for the subject domain policy
	 */
	public void add(ASN1OID issuer, ASN1OID subject) {
		modified = true;
		mappings.addElement(new PolicyMapping(issuer, subject));
	}

	/**
	 * Adds the given policy mapping.
	 * 
	 * @param mapping
	 *            the policy mapping to add
	 */
	public void add(PolicyMapping mapping) {
		modified = true;
		mappings.addElement(mapping);
	}

	/**
	 * Enumerate the elements in this sequence.
	 * 
	 * @return an enumeration of the {@link PolicyMapping} elements.
	 */
	public Enumeration elements() {
		return mappings.elements();
	}

	/**
	 * Deletes all policy mapping.
	 */
	public void clear() {
		modified = true;
		mappings.removeAllElements();
	}

	public int size() {
		return mappings.size();
	}

	/**
	 * Encodes the mappings into the extension value.
	 */
	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();

		int pos = enc.encodeSequenceOf();
		for (int i = 0; i < mappings.size(); i++) {
			((PolicyMapping) mappings.elementAt(i)).encode(enc);
		}
		enc.endOf(pos);
		extVal = enc.toByteArray();
	}

	/**
	 * Decodes the mappings from the extension value.
	 */
	protected void decodeExtValue() throws ASN1Exception {
		// Cleared first so decoding replaces any mappings already held.
		mappings.removeAllElements();

		DERDecoder dec = new DERDecoder(extVal);
		int pos = dec.decodeSequenceOf();

		// Reads one mapping per pass until the outer SEQUENCE OF is used up; an empty sequence
		// leaves the list empty.
		while (dec.endOf(pos) == false) {
			PolicyMapping m = new PolicyMapping();
			m.decode(dec);
			mappings.addElement(m);
		}
	}

	protected boolean shouldOmitted() {
		// With no mappings the extension has nothing to encode and is left out.
		return mappings.size() == 0;
	}

	/**
	 * loads mappings.
	 * 
	 * @param isCritical
	 *            critical flag
	 * @param extensionName
	 *            extension name, but this isn't used
	 * @param cert
	 *            X509Certificate object
	 * @param policyString
	 *            policy string
	 * @param props
	 *            properties storing policy mappings
	 */
	public boolean loadExtension(boolean isCritical, String extensionName, X509Certificate cert, String policyString, Properties props) {
		// Loading replaces any mappings already held.
		mappings.removeAllElements();
		this.setCritical(isCritical);

		// get policyString
		int index = 1;
		while (true) {
			String policy = props.getProperty(policyString + index);

			if (policy == null)
				break;
			else {
				// Each value must have the form "issuerOID, subjectOID"; with no comma, indexOf
				// returns -1 and substring throws.
				String issuer = policy.substring(0, policy.indexOf(',')).trim();
				String subject = policy.substring(policy.indexOf(',') + 1).trim();
				add(new ASN1OID(issuer), new ASN1OID(subject));
				index++;
			}
		}

		// Returns true only if at least one mapping was loaded, i.e. policyString1 was present.
		return index > 1;
	}

	/**
	 * Makes the PolicyMappings object a human-readable string.
	 * 
	 * @param out
	 *            the buffer to write to
	 * @param depth
	 *            the indentation depth
	 */
	public void toString(StringBuffer out, int depth) {
		// Unlike other extensions here, the header line is not indented to depth.
		out.append("X509v3 Policy Mappings:");
		if (critical)
			out.append(" critical");
		out.append('\n');
		if (mappings.size() == 0) {
			indent(out, depth + 1);
			out.append("<empty>\n");
		} else {
			for (int i = 0; i < mappings.size(); i++) {
				indent(out, depth + 1);
				out.append(mappings.elementAt(i));
				out.append('\n');
			}
		}
	}
}
