package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.math.BigInteger;

/**
 * The CRL extension CRLNumber.
 * <pre>
 * CRLNumber ::= INTEGER (0..MAX)
 * </pre>
 */
public class CRLNumber extends Extension {

	private static final long serialVersionUID = 4452318290846651731L;

	public static final String OID = "2.5.29.20";

	private BigInteger number = null;

	public CRLNumber() {
		super();
		setExtensionID(OID);
		setCritical(false);
	}

	public CRLNumber(BigInteger num) {
		this();
		number = num;
	}

	public CRLNumber(byte[] extnVal) throws ASN1Exception {
		this();
		extVal = extnVal.clone();
		decodeExtValue0();
	}

	public BigInteger getCRLNumber() {
		return number;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeInteger(number);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		number = dec.decodeInteger();
	}

	protected boolean shouldOmitted() {
		return number == null;
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 CRL Number:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		indent(buf, left + 1);
		if (shouldOmitted())
			buf.append("<empty>\n");
		else {
			buf.append(number.toString());
			buf.append('\n');
		}
	}
}
