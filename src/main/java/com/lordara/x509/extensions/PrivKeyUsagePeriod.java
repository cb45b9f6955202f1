package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.util.Date;

/**
 * This class implements the [X.509/PKIX] Private Key Usage Period extension.
 */
public class PrivKeyUsagePeriod extends Extension {
	/** The OID of this extension. 이 확장의 OID */
	public static final String OID = "2.5.29.16";

	private static final long serialVersionUID = 8991703481411069993L;

	private Date notBefore = null;

	private Date notAfter = null;

	public PrivKeyUsagePeriod() {
		super();
		this.setExtensionID(OID);
		this.setCritical(false);
	}

	public PrivKeyUsagePeriod(Date notBefore, Date notAfter) {
		this();
		// Each date is copied through getTime, so later changes to the caller's Date do not shift
		// the stored bounds; null stays null.
		this.notBefore = (notBefore != null ? new Date(notBefore.getTime()) : null);
		this.notAfter = (notAfter != null ? new Date(notAfter.getTime()) : null);
	}

	public PrivKeyUsagePeriod(byte[] extensionBytes) throws ASN1Exception {
		this();
		extVal = extensionBytes.clone();
		decodeExtValue0();
	}

	public Date getNotBefore() {
		if (notBefore != null)
			return new Date(notBefore.getTime());
		else
			return null;
	}

	public Date getNotAfter() {
		if (notAfter != null)
			return new Date(notAfter.getTime());
		else
			return null;
	}

	public void setNotBefore(Date time) {
		modified = true;
		notBefore = (time != null ? new Date(time.getTime()) : null);
	}

	public void setNotAfter(Date time) {
		modified = true;
		notAfter = (time != null ? new Date(time.getTime()) : null);
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();

		int pos = enc.encodeSequence();

		// A null bound is skipped entirely, so a period with only notAfter encodes as a SEQUENCE
		// containing just the [1] element.
		if (notBefore != null) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(0));
			enc.encodeGeneralizedTime(notBefore);

		}
		if (notAfter != null) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(1));
			enc.encodeGeneralizedTime(notAfter);
		}
		enc.endOf(pos);
		this.extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		int pos = dec.decodeSequence();

		// When the [0] element is absent, the bound is set to null, so a missing field clears any
		// earlier value instead of keeping it.
		if (dec.nextIsOptional(ASN1Tag.makeContextTag(0))) {
			notBefore = null;
		} else {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(0));
			notBefore = dec.decodeGeneralizedTime();
		}
		if (dec.nextIsOptional(ASN1Tag.makeContextTag(1))) {
			notAfter = null;
		} else {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(1));
			notAfter = dec.decodeGeneralizedTime();
		}
		dec.endOf(pos);
	}

	protected boolean shouldOmitted() {
		return notBefore == null && notAfter == null;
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
		out.append("X509v3 Private Key Usage Period:");
		if (critical)
			out.append(" critical");
		out.append('\n');

		// This uses the same both-null test as shouldOmitted. Dates print through Date.toString,
		// so the text depends on the default time zone.
		if (shouldOmitted() == true) {
			indent(out, depth + 1);
			out.append("<empty>\n");
			return;
		} else {
			if (notBefore != null) {
				indent(out, depth + 1);
				out.append("Not Before : ");
				out.append(notBefore);
				out.append('\n');
			}
			if (notAfter != null) {
				indent(out, depth + 1);
				out.append("Not After : ");
				out.append(notAfter);
				out.append('\n');
			}
		}
	}
}
