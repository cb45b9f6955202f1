package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Parameters of the password-based MAC (RFC 4210 section 5.1.3.1, OID 1.2.840.113533.7.66.13):
 * <pre>
 * PBMParameter ::= SEQUENCE {
 *   salt                OCTET STRING,
 *   owf                 AlgorithmIdentifier,
 *   iterationCount      INTEGER,
 *   mac                 AlgorithmIdentifier
 * }
 * </pre>
 */
public class PBMParameter extends ASN1Object implements AlgorithmParameterSpec {

	public byte[] salt;
	public AlgorithmID owf = new AlgorithmID();
	public int iterationCount;
	public AlgorithmID mac = new AlgorithmID();

	public PBMParameter() {
	}

	public PBMParameter(byte[] enc) throws ASN1Exception {
		decode(new DERDecoder(enc));
		this.encoded = enc.clone();
		this.modified = false;
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequence();
		salt = decoder.decodeOctetString();
		owf.decode(decoder);
		iterationCount = decoder.decodeIntegerAsInt();
		mac.decode(decoder);
		decoder.endOf(seq);
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();
		encoder.encodeOctetString(salt, 0, salt.length);
		owf.encode(encoder);
		encoder.encodeInteger(iterationCount);
		mac.encode(encoder);
		encoder.endOf(seq);
	}

	public String getMACAlg() {
		return mac.getAlg();
	}

	/**
	 * Sets the fixed parameter set that both ends use when a message carries none: an 8-byte
	 * salt, SHA-1 as one-way function, 1024 iterations and DES-MAC (1.3.14.3.2.10), which the
	 * PasswordBasedMacETRI engine computes.
	 */
	public void setETRIParam() {
		this.modified = true;
		salt = new byte[] { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 };
		owf.setAlgorithm("1.3.14.3.2.26");
		iterationCount = 1024;
		mac.setAlgorithm("1.3.14.3.2.10");
	}
}
