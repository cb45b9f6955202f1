package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Any;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1StringFactory;
import com.lordara.asn1.ASN1Type;
import com.lordara.cryptox.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * This class represents the policy qualifier in the policy identifier.
 * 
 * policy qualifier 에 대한 클래스
 * 
 * @see PolicyInfo
 */
public class PolicyQualifier implements ASN1Type {
	private static final long serialVersionUID = 1493852410746538913L;

	/** This identify CPS URI qualifier OID. */
	public final static int CPS = 0;

	/** This identify user notice qualifier OID. */
	public final static int UserNotice = 1;

	/**
	 * Indexed by CPS (0) and UserNotice (1), so qualifierType works directly as the index.
	 */
	private static final ASN1OID[] qualifierOids = { new ASN1OID("1.3.6.1.5.5.7.2.1"), new ASN1OID("1.3.6.1.5.5.7.2.2") };

	// qualiferInfoType

	private int qualifierType = -1;

	private String cpsUri = null;

	private String explicitText = null;

	private String organization = null;

	private Vector noticeReferences = new Vector();

	/**
	 * A one-element array so decode can report back the string tag of explicitText; -1 means not
	 * yet known.
	 */
	private int[] stringTypes = new int[1];

	public PolicyQualifier() {
		qualifierType = -1;
		cpsUri = null;
		explicitText = null;
		organization = null;
		stringTypes[0] = -1;
	}

	/**
	 * Sets CPS URI as qualifier.
	 * 
	 * @param cpsUri
	 *            URI for CPS
	 */
	public void setCPSURI(String cpsUri) {
		qualifierType = CPS;
		this.cpsUri = cpsUri;
	}

	/**
	 * Sets CPS URI as qualifier.
	 * 
	 * @param cpsUri
	 *            URI for CPS
	 */
	public void setCPSURI(URL cpsUri) {
		qualifierType = CPS;
		this.cpsUri = cpsUri.toString();
	}

	/**
	 * Sets a user notice as qualifier.
	 * 
	 * @param explicitText
	 *            explicit text of the notice
	 * @param organization
	 *            organization string
	 * @param noticeRef
	 *            integer vector for the notice numbers
	 */
	public void setUserNotice(String explicitText, String organization, Vector noticeRef) {
		qualifierType = UserNotice;

		this.explicitText = explicitText == null ? null : new String(explicitText);
		stringTypes[0] = -1;
		this.organization = organization != null ? new String(organization) : null;

		noticeReferences.removeAllElements();

		if (noticeRef != null) {
			for (int i = 0; i < noticeRef.size(); i++) {
				noticeReferences.addElement(noticeRef.elementAt(i));
			}
		}
	}

	/**
	 * Returns the type of qualifier. <br>
	 * The value is CPS, UserNotice, or -1 if not set or unknown.
	 * 
	 * @return an integer value indicates the type of the qualifierInfoTypes
	 */
	public int getQulifierInfoType() {
		return qualifierType;
	}

	/**
	 * Returns CPS URI string.
	 * 
	 * @return CPS URI string
	 */
	public String getCPSURI() {
		return cpsUri == null ? null : new String(cpsUri);
	}

	/**
	 * Returns CPS URI in URL form.
	 * 
	 * @return CPS URI in URL form
	 * @exception MalformedURLException
	 *                Cannot return URL object because of a wrong URL syntax
	 */
	public URL getCPSURIAsURL() throws MalformedURLException {
		return cpsUri == null ? null : new URL(cpsUri);
	}

	/**
	 * Returns explicitText field of user notice.
	 * 
	 * @return explicitText field of user notice
	 */
	public String getExplicitText() {
		return explicitText == null ? null : new String(explicitText);
	}

	/**
	 * Returns organization name string of the user notice.
	 * 
	 * @return organization name string of the user notice
	 */
	public String getOrganization() {
		return organization == null ? null : new String(organization);
	}

	/**
	 * Returns notice numbers in the user notice.
	 * 
	 * @return notice numbers in the user notice
	 */
	public int[] getNoticeReferences() {
		if (noticeReferences.size() == 0)
			return null;

		int[] refs = new int[noticeReferences.size()];
		for (int i = 0; i < noticeReferences.size(); i++)
			refs[i] = ((Integer) noticeReferences.elementAt(i)).intValue();

		return refs;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		// An unset or unrecognized qualifier writes nothing, not even an empty sequence.
		if (qualifierType < 0)
			return;

		int pos = enc.encodeSequence();

		enc.encodeObjectIdentifier(qualifierOids[qualifierType]);
		if (qualifierType == CPS) {
			enc.encodeIA5String(cpsUri);
		} else {
			int pos1 = enc.encodeSequence();

			// The notice reference is written only with both an organization and at least one
			// number; otherwise it is left out.
			if (organization != null && noticeReferences.size() > 0) {
				int pos2 = enc.encodeSequence();

				enc.encodeUTF8String(organization);

				int pos3 = enc.encodeSequenceOf();
				for (int i = 0; i < noticeReferences.size(); i++) {
					enc.encodeInteger(((Integer) noticeReferences.elementAt(i)).intValue());
				}
				enc.endOf(pos3);
				enc.endOf(pos2);
			}
			if (explicitText != null) {
				// The tag is chosen once and kept, so a decoded text is written back with the tag
				// it was read with.
				if (stringTypes[0] < 0) {
					int t = ASN1StringFactory.identifyStringTag(explicitText);
					// printable (19) or numeric (18) text is written as VisibleString (26)
					if (t == 19 || t == 18) {
						stringTypes[0] = 26;
					}
				}
				ASN1Any.encodeAsString(enc, explicitText, stringTypes[0]);
			}
			enc.endOf(pos1);
		}

		enc.endOf(pos);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		cpsUri = null;
		explicitText = null;
		organization = null;
		noticeReferences.removeAllElements();

		int pos = dec.decodeSequence();

		ASN1OID type = dec.decodeObjectIdentifier();
		if (type.equals(qualifierOids[CPS])) {
			qualifierType = CPS;
			cpsUri = dec.decodeIA5String();
		} else if (type.equals(qualifierOids[UserNotice])) {
			qualifierType = UserNotice;
			int posUserNotice = dec.decodeSequence();
			// Tag 16 is the universal SEQUENCE tag; if it is not next, no noticeRef is present.
			if (!(dec.nextIsOptional(16))) {
				int pos1 = dec.decodeSequence();
				organization = dec.decodeUTF8String();
				int pos2 = dec.decodeSequenceOf();
				while (dec.endOf(pos2) == false) {
					int noticeRef = dec.decodeIntegerAsInt();
					noticeReferences.addElement(new Integer(noticeRef));
				}
				dec.endOf(pos1);
			}
			// If the user notice sequence ends here, there is no explicit text.
			if (dec.endOf(posUserNotice) == true) {
				// There is no explicitText
			} else {
				explicitText = ASN1Any.decodeAsString(dec, stringTypes);
				dec.endOf(posUserNotice);
			}
		} else {
			qualifierType = -1;
			// An unknown qualifier type has its value skipped so decoding stays aligned for
			// following qualifiers.
			dec.skipNextTag();
		}
		dec.endOf(pos);
	}

	public void toString(StringBuffer buf, int depth) {
		// Any type other than CPS, including -1, is printed as a user notice.
		if (qualifierType == CPS) {
			StringUtil.indent(buf, depth);
			buf.append("CPS : ").append(cpsUri).append('\n');
		} else {
			StringUtil.indent(buf, depth);
			buf.append("User Notice :\n");
			if (organization != null) {
				StringUtil.indent(buf, depth + 1);
				buf.append("Organization : ").append(organization).append('\n');
				if (noticeReferences.size() > 0) {
					StringUtil.indent(buf, depth + 1);
					buf.append("Notice Numbers : ");
					for (int i = 0; i < noticeReferences.size(); i++) {
						int no = ((Integer) noticeReferences.elementAt(i)).intValue();
						buf.append(Integer.toString(no));
						if (i < noticeReferences.size() - 1)
							buf.append(", ");
					}
					buf.append('\n');
				}
			}
			if (explicitText != null) {
				StringUtil.indent(buf, depth + 1);
				buf.append("Explicit Text : ").append(explicitText).append('\n');
			}
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(80);
		toString(buf, 0);
		return new String(buf);
	}
}
