package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.security.cert.X509Certificate;

/**
 * This class implements the [X.509/PKIX] Policy Constraints extension.
 * [X.509/PKIX] Policy Constraints 확장을 구현한다.
 * <p>
 * OID: 2.5.29.36
 */
public class PolicyConstraints extends Extension implements SettableExtension {
	/** The OID of this extension. 이 확장의 OID */
	public static final String OID = "2.5.29.36";

	private static final long serialVersionUID = 2458171565904922134L;

	/**
	 * Negative means not present; 0 is a real value and is encoded.
	 */
	private int requireExplicitPolicy = -1;
	private int inhibitPolicyMapping = -1;

	public PolicyConstraints() {
		super();
		this.setExtensionID(OID);
		this.setCritical(false);
		this.requireExplicitPolicy = -1;
		this.inhibitPolicyMapping = -1;
	}

	/**
	 * Arguments are stored without checks, so passing -1 for either one leaves that field out of
	 * the encoding.
	 */
	public PolicyConstraints(int requireExplicitPolicy, int inhibitPolicyMapping) {
		this();
		this.requireExplicitPolicy = requireExplicitPolicy;
		this.inhibitPolicyMapping = inhibitPolicyMapping;
		modified = true;
	}

	public PolicyConstraints(byte[] extensionBytes) throws ASN1Exception {
		this();
		// The array is cloned so later changes by the caller cannot alter the stored value.
		extVal = extensionBytes.clone();
		decodeExtValue0();
	}

	public void setRequireExplicitPolicy(int requireExplicitPolicy) {
		modified = true;
		this.requireExplicitPolicy = requireExplicitPolicy;
	}

	public void setInhibitPolicyMapping(int inhibitPolicyMapping) {
		modified = true;
		this.inhibitPolicyMapping = inhibitPolicyMapping;
	}

	public int getRequireExplicitPolicy() {
		// Any negative stored value reads back as -1, e.g. after setRequireExplicitPolicy(-7) this
		// returns -1 and the field is not encoded.
		return requireExplicitPolicy < 0 ? -1 : requireExplicitPolicy;
	}

	public int getInhibitPolicyMapping() {
		return inhibitPolicyMapping < 0 ? -1 : inhibitPolicyMapping;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();

		int pos = enc.encodeSequence();

		// Fields are written [0] then [1], the order decodeExtValue expects; with
		// requireExplicitPolicy 0 and inhibitPolicyMapping -1 the SEQUENCE holds only [0] INTEGER
		// 0.
		if (requireExplicitPolicy >= 0) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(0));
			enc.encodeInteger(requireExplicitPolicy);
		}

		if (inhibitPolicyMapping >= 0) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(1));
			enc.encodeInteger(inhibitPolicyMapping);
		}

		enc.endOf(pos);

		this.extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		int pos = dec.decodeSequence();

		// A true result from nextIsOptional resets the field to -1, so re-decoding never keeps a
		// value left from earlier state.
		if (dec.nextIsOptional(ASN1Tag.makeContextTag(0))) {
			requireExplicitPolicy = -1; // optional
		} else {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(0));
			requireExplicitPolicy = dec.decodeIntegerAsInt();
		}

		if (dec.nextIsOptional(ASN1Tag.makeContextTag(1))) {
			inhibitPolicyMapping = -1; // optional
		} else {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(1));
			inhibitPolicyMapping = dec.decodeIntegerAsInt();
		}

		dec.endOf(pos);
	}

	/**
	 * True only when both fields are negative, the same test toString uses to print <empty>.
	 */
	protected boolean shouldOmitted() {
		return requireExplicitPolicy < 0 && inhibitPolicyMapping < 0;
	}

	/**
	 * Only sets the critical flag.
	 * 
	 * @return This always returns true.
	 * @see SettableExtension#loadExtension(boolean, String, X509Certificate)
	 */
	public boolean loadExtension(boolean isCritical, String extensionName, X509Certificate cert) {
		this.setCritical(isCritical);

		return true;
	}

	/**
	 * 사람이 읽을 수 있는 형태의 문자열로 변환한다.
	 * 
	 * @param out
	 *            변환한 문자열을 담을 StringBuffer 객체
	 * @param depth
	 *            문자열로 표현될 내용을 출력할 때, 시작 들여쓰기 정도
	 */
	public void toString(StringBuffer out, int depth) {
		indent(out, depth);
		out.append("X509v3 Policy Constraints:");
		if (critical)
			out.append(" critical");
		out.append('\n');

		if (requireExplicitPolicy < 0 && inhibitPolicyMapping < 0) {
			indent(out, depth + 1);
			out.append("<empty>\n");
		}

		if (requireExplicitPolicy >= 0) {
			indent(out, depth + 1);
			out.append("Require Explicit Policy : ");
			out.append(requireExplicitPolicy);
			out.append('\n');
		}

		if (inhibitPolicyMapping >= 0) {
			indent(out, depth + 1);
			out.append("Inhibit Policy Mapping : ");
			out.append(inhibitPolicyMapping);
			out.append('\n');
		}
	}
}
