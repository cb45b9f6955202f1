package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

/**
 * The X.509 version 3 certificate extension BasicConstraints: whether the subject is a CA and
 * how many CA certificates may follow it in a path.
 *
 * <pre>
 * BasicConstraints ::= SEQUENCE {
 *      cA                      BOOLEAN DEFAULT FALSE,
 *      pathLenConstraint       INTEGER (0..MAX) OPTIONAL }
 * </pre>
 */
public class BasicConstraints extends Extension {

	private static final long serialVersionUID = -8305469834582316520L;

	public static final String OID = "2.5.29.19";

	private boolean ca = false;

	/** -1 when there is no path length constraint. */
	private int pathLen = -1;

	public BasicConstraints() {
		super();
		setExtensionID(OID);
		setCritical(true);
	}

	public BasicConstraints(boolean ca, int pathLen) {
		this();
		this.ca = ca;
		this.pathLen = pathLen;
	}

	public BasicConstraints(byte[] extnVal) throws ASN1Exception {
		this();
		extVal = extnVal.clone();
		decodeExtValue0();
	}

	public boolean isCA() {
		return ca;
	}

	/**
	 * @return the path length constraint, -1 when there is none
	 */
	public int getPathLen() {
		return pathLen;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		int seq = enc.encodeSequence();
		// FALSE is the default, which DER leaves out
		if (ca)
			enc.encodeBoolean(true);
		if (pathLen >= 0)
			enc.encodeInteger(pathLen);
		enc.endOf(seq);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		int seq = dec.decodeSequence();
		// BOOLEAN tag
		ca = dec.nextIsOptional(1) ? false : dec.decodeBoolean();
		// INTEGER tag
		pathLen = dec.nextIsOptional(2) ? -1 : dec.decodeIntegerAsInt();
		dec.endOf(seq);
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 Basic Constraints:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		indent(buf, left + 1);
		buf.append("CA:").append(ca ? "TRUE" : "FALSE");
		if (pathLen >= 0)
			buf.append(", pathlen:").append(pathLen);
		buf.append('\n');
	}
}
