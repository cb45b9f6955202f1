/*
 * Holds one signer's entry of a PKCS#7 signed message: version, issuer and serial, digest
 * algorithm, optional authenticated attributes, signature algorithm, signature bytes and optional
 * unauthenticated attributes. decode and encode walk these fields in that fixed DER order, with
 * the two attribute sets carried as implicit context tags [0] and [1]. The get and set helpers
 * wrap each attribute value as its own DER encoding (octet string, OID or Time) and read back only
 * the first value. A separate routine derives a SEED key and IV from a date and encrypts or
 * decrypts data with them.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Time;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.pki.util.Base64Util;

import java.security.MessageDigest;
import java.util.Date;

public class SignerInfo implements ASN1Type {

	/**
	 * Defaults (version 1, SHA1, RSA, no attributes) stay in place until a setter or decode
	 * replaces them.
	 */
	public int						version							= 1;
	public IssuerAndSerialNumber	issuerAndSerialNumber			= new IssuerAndSerialNumber();
	public AlgorithmID				digestAlgorithm					= new AlgorithmID("SHA1", null);
	public Attributes				authenticatedAttributes			= null;
	public AlgorithmID				digestEncryptionAlgorithm		= new AlgorithmID("RSA", null);
	/**
	 * Null until setEncryptedDigest or decode fills it.
	 */
	public byte[]					encryptedDigest;
	public Attributes				unauthenticatedAttributes		= null;

	public SignerInfo() {

	}

	public void addAuthenticatedAttribute(Attribute attr) {
		if (authenticatedAttributes == null) {
			authenticatedAttributes = new Attributes();
		}

		authenticatedAttributes.add(attr);
	}

	public void addUnauthenticatedAttribute(Attribute attr) {
		if (unauthenticatedAttributes == null) {
			unauthenticatedAttributes = new Attributes();
		}
		unauthenticatedAttributes.add(attr);
	}

	public void clearAuthenticatedAttribute() {
		authenticatedAttributes = null;
	}

	public void clearUnauthenticatedAttribute() {
		unauthenticatedAttributes = null;
	}

	/**
	 * Fields must be read in this exact order because each decoder call consumes the next DER
	 * element.
	 */
	public void decode(ASN1Decoder d) throws ASN1Exception {
		int end = d.decodeSequence();
		version = d.decodeIntegerAsInt();
		issuerAndSerialNumber.decode(d);
		digestAlgorithm.decode(d);

		// When the [0] element is treated as absent, the field is reset to null so a reused
		// instance does not keep attributes from an earlier decode.
		if (d.nextIsOptional(ASN1Tag.makeContextTag(0))) {
			authenticatedAttributes = null;
		} else {
			d.nextIsImplicit(ASN1Tag.makeContextTag(0));
			authenticatedAttributes = new Attributes();
			authenticatedAttributes.decode(d);
		}

		digestEncryptionAlgorithm.decode(d);
		encryptedDigest = d.decodeOctetString();

		if (d.nextIsOptional(ASN1Tag.makeContextTag(1))) {
			unauthenticatedAttributes = null;
		} else {
			d.nextIsImplicit(ASN1Tag.makeContextTag(1));
			unauthenticatedAttributes = new Attributes();
			unauthenticatedAttributes.decode(d);
		}
		// Closes the sequence opened at the start, using the marker returned by decodeSequence.
		d.endOf(end);
	}

	/**
	 * Delegates unchanged to doCipherUnauthenticatedAttribute.
	 */
	public byte[] doCipherPrivatekeyRandom(Date date, byte[] data, int mode, boolean toBase64) {

		return doCipherUnauthenticatedAttribute(date, data, mode, toBase64);

	}

	/**
	 * Unauthenticated attribute 암호화를 위한 SEED키/IV 생성 및 SEED 암복호화 수행
	 * 
	 * @param date
	 *            키와 IV 유도에 사용할 날짜
	 * @param data
	 *            암복호화 대상 데이터
	 * @param mode
	 *            Cipher.ENCRYPT_MODE 또는 Cipher.DECRYPT_MODE
	 * @param toBase64
	 *            결과물을 base64로 변경할 것인지 말것인지의 여부
	 * @return 결과 데이터, 실패 시 null
	 */
	public byte[] doCipherUnauthenticatedAttribute(Date date, byte[] data, int mode, boolean toBase64) {
		byte[] key128 = new byte[16];
		byte[] iv128 = new byte[16];
		DEREncoder enc = new DEREncoder();
		Time dt = new Time(date);
		byte[] UTCStrData = new byte[13];
		try {
			dt.encode(enc);
			// Skips the two-byte tag and length header and keeps 13 content bytes, the length of
			// UTCTime text in the form YYMMDDHHMMSSZ.
			System.arraycopy(enc.toByteArray(), 2, UTCStrData, 0, 13);
			MessageDigest sha256 = null;
			// Hashes three times: the first round hashes the 13 text bytes and the next two each
			// hash the previous 32-byte digest. The key therefore depends only on the date to the
			// second, so two Dates within the same second yield the same key and IV.
			for (int i = 0; i < 3; i++) {
				sha256 = MessageDigest.getInstance("SHA256", "Lordara");
				sha256.update(UTCStrData);
				UTCStrData = sha256.digest();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Splits the 32-byte digest: bytes 0 to 15 become the key and bytes 16 to 31 the IV.
		System.arraycopy(UTCStrData, 0, key128, 0, 16);
		System.arraycopy(UTCStrData, 16, iv128, 0, 16);

		// SEED CBC암복호화

		Cipher aes = null;
		byte[] output = null;
		try {
			aes = Cipher.getInstance("SEED/CBC/PKCS5Padding", "Lordara");
			aes.init(mode, SecretKeyFactory.getInstance("SEED").generateSecret(new SecretKeySpec(key128, "SEED")), new IvParameterSpec(iv128));
			// Base64 applies only to the result, so when decrypting, the data must already be raw
			// cipher bytes. On any failure the stack trace is printed and null is returned.
			output = aes.doFinal(data);
			if (toBase64)
				output = Base64Util.encode(output);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return output;

	}

	public void encode(ASN1Encoder e) throws ASN1Exception {
		encode(e, false);
	}

	/**
	 * When withoutPrivateKeyRandom is set and the attribute with OID 1.3.6.1.4.1.7150.3.1 is
	 * present, the whole unauthenticated set is left out, not just that one attribute. The field
	 * is also cleared, so later encodes omit the set as well.
	 */
	public void encode(ASN1Encoder e, boolean withoutPrivateKeyRandom) throws ASN1Exception {
		int end = e.encodeSequence();
		e.encodeInteger(version);
		issuerAndSerialNumber.encode(e);
		digestAlgorithm.encode(e);

		if (authenticatedAttributes != null) {
			e.nextIsImplicit(ASN1Tag.makeContextTag(0));
			authenticatedAttributes.encode(e);
		}

		digestEncryptionAlgorithm.encode(e);
		e.encodeOctetString(encryptedDigest);
		if (unauthenticatedAttributes != null) {
			if (withoutPrivateKeyRandom && getUnauthenticatedAttribute("1.3.6.1.4.1.7150.3.1") != null) {
				unauthenticatedAttributes = null;
			} else {
				e.nextIsImplicit(ASN1Tag.makeContextTag(1));
				unauthenticatedAttributes.encode(e);
			}
		}

		e.endOf(end);
	}

	/**
	 * Returns the first value of the contentType attribute decoded as an OID.
	 * authenticatedAttributes must be non-null; any failure, including that one, is rethrown as
	 * PKCS7Exception.
	 */
	public ASN1OID getAttrContentType() throws PKCS7Exception {
		try {
			Attribute attr = null;
			if ((attr = getAuthenticatedAttribute("contentType")) == null) {
				return null;
			}
			DERDecoder d = new DERDecoder(attr.attributeAt(0));
			return d.decodeObjectIdentifier();
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	// PrivateKey Random Attribute
	public byte[] getAttrEncryptedRandom() {
		Attribute attr;
		byte[] encryptedRandom = null;
		try {
			// Returns null if the attribute is absent, and also null if decoding fails, after
			// printing the stack trace.
			if ((attr = getUnauthenticatedAttribute("1.3.6.1.4.1.7150.3.1")) == null) {
				return null;
			}
			DERDecoder d = new DERDecoder(attr.attributeAt(0));
			encryptedRandom = d.decodeOctetString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encryptedRandom;
	}

	// Message Digest
	public byte[] getAttrMessageDigest() throws PKCS7Exception {
		try {
			Attribute attr = getAuthenticatedAttribute("messageDigest");
			DERDecoder d = new DERDecoder(attr.attributeAt(0));
			return d.decodeOctetString();
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	public Attribute getAuthenticatedAttribute(String oid) {
		return authenticatedAttributes.get(oid);
	}

	/**
	 * Encodes the set without the [0] implicit tag that encode applies, so the bytes carry the
	 * Attributes type's own tag.
	 */
	public byte[] getDERAuthAttrs() throws ASN1Exception {
		DEREncoder e = new DEREncoder();
		authenticatedAttributes.encode(e);
		return e.toByteArray();
	}

	public byte[] getDERUnauthAttrs() throws ASN1Exception {
		DEREncoder e = new DEREncoder();
		unauthenticatedAttributes.encode(e);
		return e.toByteArray();
	}

	public AlgorithmID getDigestAlgorithm() {
		return digestAlgorithm;
	}

	public AlgorithmID getDigestEncryptionAlgorithm() {
		return digestEncryptionAlgorithm;
	}

	public byte[] getEncryptedDigest() {
		return encryptedDigest;
	}

	public IssuerAndSerialNumber getIssuerAndSerialNumber() {
		return issuerAndSerialNumber;
	}

	// Signing Time
	public Date getSigningTime() throws PKCS7Exception {
		try {
			Attribute attr = null;
			if ((attr = getAuthenticatedAttribute("signingTime")) == null) {
				return null;
			}
			DERDecoder d = new DERDecoder(attr.attributeAt(0));
			Time t = new Time();
			t.decode(d);
			return t.getTime();
		} catch (Exception e) {
			throw new PKCS7Exception("ASN Decode fail");
		}
	}

	public Attribute getUnauthenticatedAttribute(String oid) {
		return unauthenticatedAttributes.get(oid);
	}

	/**
	 * Reads the first value as an octet string; returns null when the attribute is absent or when
	 * decoding fails.
	 */
	public byte[] getUnauthenticatedAttributeValue(String attrName) {
		byte[] unauthenticatedAttributes = null;
		Attribute attr;
		try {
			attr = getUnauthenticatedAttribute(attrName);
			if (attr == null) {
				return null;
			}
			DERDecoder d = new DERDecoder(attr.attributeAt(0));
			unauthenticatedAttributes = d.decodeOctetString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unauthenticatedAttributes;
	}

	public int getVersion() {
		return version;
	}

	public boolean hasAuthenticatedAttributes() {
		return authenticatedAttributes != null;
	}

	public boolean hasUnauthenticatedAttributes() {
		return unauthenticatedAttributes != null;
	}

	/**
	 * Appends a new contentType attribute without checking for an existing one, unlike
	 * setSigningTime.
	 */
	public void setAttrContentType(ASN1OID oid) throws PKCS7Exception {
		try {
			DEREncoder e = new DEREncoder();
			e.encodeObjectIdentifier(oid);
			Attribute attr = new Attribute();
			attr.setAttrName("contentType");
			attr.add(e.toByteArray());
			addAuthenticatedAttribute(attr);
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	public void setAttrEncryptedRandom(byte[] value) {
		try {
			DEREncoder e = new DEREncoder();
			// A null value is stored as an empty octet string, not left out.
			if (value == null) {
				value = new byte[0];
			}
			e.encodeOctetString(value);
			Attribute attr = new Attribute();
			attr.setAttrName("1.3.6.1.4.1.7150.3.1");
			attr.add(e.toByteArray());
			addUnauthenticatedAttribute(attr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null digest is encoded as a zero-length octet string.
	 */
	public void setAttrMessageDigest(byte[] digest) throws PKCS7Exception {
		try {
			DEREncoder e = new DEREncoder();
			if (digest == null) {
				digest = new byte[0];
			}
			e.encodeOctetString(digest);
			Attribute attr = new Attribute();
			attr.setAttrName("messageDigest");
			attr.add(e.toByteArray());
			addAuthenticatedAttribute(attr);
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	public void setDigestAlgorithm(AlgorithmID algid) {
		digestAlgorithm = algid;
	}

	public void setDigestEncryptionAlgorithm(AlgorithmID algid) {
		digestEncryptionAlgorithm = algid;
	}

	/**
	 * Creates an empty set only if none exists, so encode then writes an empty [0] element.
	 */
	public void setEmptyAuthenticatedAttributes() {
		if (authenticatedAttributes == null) {
			authenticatedAttributes = new Attributes();
		}
	}

	public void setEncryptedDigest(byte[] digest) {
		encryptedDigest = digest;
	}

	public void setIssuerAndSerialNumber(IssuerAndSerialNumber iasn) {
		this.issuerAndSerialNumber = iasn;
	}

	/**
	 * Uses the current time, truncated to what Time encodes.
	 */
	public void setSigningTime() throws PKCS7Exception {
		setSigningTime(new Date());
	}

	public void setSigningTime(Date date) throws PKCS7Exception {
		try {
			// Adds signingTime only when none exists yet, so a second call never overwrites the
			// first time.
			if (authenticatedAttributes == null || authenticatedAttributes.get("signingTime") == null) {
				DEREncoder e = new DEREncoder();
				Time t = new Time(date);
				t.encode(e);
				Attribute attr = new Attribute();
				attr.setAttrName("signingTime");
				attr.add(e.toByteArray());
				addAuthenticatedAttribute(attr);
			}

		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}

	}

	/**
	 * Creates the unauthenticated set if needed; a null value becomes an empty octet string.
	 * Errors are printed, not thrown.
	 */
	public void setUnauthenticatedAttributeValue(String attrName, byte[] value) {
		try {
			DEREncoder e = new DEREncoder();
			if (value == null) {
				value = new byte[0];
			}
			e.encodeOctetString(value);
			Attribute attr = new Attribute();
			attr.setAttrName(attrName);
			attr.add(e.toByteArray());
			addUnauthenticatedAttribute(attr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVersion(int ver) {
		this.version = ver;
	}

}
