package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.cryptox.util.Hex;

import java.math.BigInteger;

/**
 * The X.509 version 3 certificate extension AuthorityKeyIdentifier: it names the key that signed
 * the certificate.
 *
 * <pre>
 * AuthorityKeyIdentifier ::= SEQUENCE {
 *      keyIdentifier             [0] KeyIdentifier           OPTIONAL,
 *      authorityCertIssuer       [1] GeneralNames            OPTIONAL,
 *      authorityCertSerialNumber [2] CertificateSerialNumber OPTIONAL  }
 *
 * KeyIdentifier ::= OCTET STRING
 * </pre>
 * The tags are implicit.
 */
public class AuthorityKeyIdentifier extends Extension {

	private static final long serialVersionUID = 7381936216102683627L;

	public static final String OID = "2.5.29.35";

	private byte[] keyId = null;
	private GeneralNames issuer = null;
	private BigInteger serialNumber = null;

	public AuthorityKeyIdentifier() {
		super();
		setExtensionID(OID);
		setCritical(false);
	}

	public AuthorityKeyIdentifier(byte[] extnVal) throws ASN1Exception {
		this();
		extVal = extnVal.clone();
		decodeExtValue0();
	}

	/**
	 * @return the key identifier, or null when there is none
	 */
	public byte[] getKID() {
		return (keyId == null) ? null : keyId.clone();
	}

	public GeneralNames getIssuer() {
		return issuer;
	}

	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		int seq = enc.encodeSequence();
		if (keyId != null) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(0));
			enc.encodeOctetString(keyId, 0, keyId.length);
		}
		if (issuer != null) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(1));
			issuer.encode(enc);
		}
		if (serialNumber != null) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(2));
			enc.encodeInteger(serialNumber);
		}
		enc.endOf(seq);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		int seq = dec.decodeSequence();
		keyId = null;
		issuer = null;
		serialNumber = null;
		if (!dec.nextIsOptional(ASN1Tag.makeContextTag(0))) {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(0));
			keyId = dec.decodeOctetString();
		}
		if (!dec.nextIsOptional(ASN1Tag.makeContextTag(1))) {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(1));
			issuer = new GeneralNames();
			issuer.decode(dec);
		}
		if (!dec.nextIsOptional(ASN1Tag.makeContextTag(2))) {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(2));
			serialNumber = dec.decodeInteger();
		}
		dec.endOf(seq);
	}

	public void toString(StringBuffer buf, int left) {
		indent(buf, left);
		buf.append("X509v3 Authority Key Identifier:");
		if (critical)
			buf.append(" critical");
		buf.append('\n');
		if (keyId != null) {
			indent(buf, left + 1);
			buf.append("Key ID: ").append(Hex.dumpHex(keyId, ':')).append('\n');
		}
		if (issuer != null) {
			indent(buf, left + 1);
			buf.append("Issuer:\n");
			issuer.toString(buf, left + 2);
		}
		if (serialNumber != null) {
			indent(buf, left + 1);
			buf.append("Serial Number: ").append(serialNumber.toString(16)).append('\n');
		}
	}
}
