package com.lordara.vendor.netscape;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.util.Base64Util;
import com.lordara.provider.crypto.LordaraProvider;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

/**
 * 
 * Netscape Public Key And Challenge (SPKAC) object.
 */
public class SPKAC extends ASN1Object {

	/*
	 * SignedPublicKeyAndChallenge ::= SEQUENCE { publicKeyAndChallenge
	 * PublicKeyAndChallenge, signatureAlgorithm AlgorithmIdentifier, signature
	 * BIT STRING }
	 * 
	 * PublicKeyAndChallenge ::= SEQUENCE { spki SubjectPublicKeyInfo, challenge
	 * IA5String }
	 */

	/**
	 * {@link PublicKeyInfo Public Key Info} object containing subject's key
	 * information.
	 */
	public PublicKeyInfo publicKeyInfo = null;

	/**
	 * Challenge string.
	 */
	public String challenge = null;

	/**
	 * Algorithm identifier that identifies the digital signature algorithm
	 * employe to generate the signature value.
	 */
	public AlgorithmID algorithmId = null;

	/**
	 * Signature value.</BR>The signature value should be represented as
	 * ASN.1-typed bit string. (see ITU-T Recommendation X.690)
	 */
	public ASN1BitString signature = null;

	/**
	 * Set whenever the public key or challenge changes, so getPKAC() rebuilds the signed bytes
	 * before they are signed, verified or encoded.
	 */
	public boolean pkacDirty = true;
	/**
	 * Cached DER of the PublicKeyAndChallenge. sign() and verify() run over these bytes, so they
	 * must match what encode() writes.
	 */
	public byte[] pkac = null;

	/**
	 * Constructs an SPKAC object.
	 */
	public SPKAC() {
		publicKeyInfo = new PublicKeyInfo();
		challenge = null;
		algorithmId = new AlgorithmID();
		signature = new ASN1BitString();
	}

	/**
	 * Constructs an SPKAC object from a Base64 string
	 * 
	 * @throws ASN1Exception
	 */
	public SPKAC(String _b64) throws ASN1Exception {
		this();

		byte[] buf;
		try {
			buf = Base64Util.decode(_b64.getBytes());
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}

		decode(buf);
	}

	/**
	 * Constructs an SPKAC object from binary enconding
	 * 
	 * @throws ASN1Exception
	 */
	public SPKAC(byte[] _spkac) throws ASN1Exception {
		this();
		decode(_spkac);
	}

	/*
	 * Actual SPKAC Signed data
	 */
	public final byte[] buildPKAC() throws ASN1Exception {
		DEREncoder e = new DEREncoder();

		// Writes the PublicKeyAndChallenge SEQUENCE: the encoded SubjectPublicKeyInfo followed by
		// the IA5String challenge.
		int seq1 = e.encodeSequence();
		e.encodeAny(publicKeyInfo.getEncoded());
		e.encodeIA5String(challenge);
		e.endOf(seq1);

		return e.toByteArray();
	}

	private static int derContentStart(byte[] _b, int _off) {
		int l = _b[_off + 1] & 0xff;
		return _off + 2 + (l < 0x80 ? 0 : (l & 0x7f));
	}

	private static int derEnd(byte[] _b, int _off) {
		int l = _b[_off + 1] & 0xff;
		if (l >= 0x80) {
			int n = l & 0x7f;
			l = 0;
			for (int i = 0; i < n; i++)
				l = (l << 8) | (_b[_off + 2 + i] & 0xff);
		}
		return derContentStart(_b, _off) + l;
	}

	/**
	 * Decodes this SPKAC object.
	 * 
	 * @param _dec
	 *            DER-decoder having binary encoding of this object.
	 * @throws ASN1Exception
	 *             Thrown when decoding fails.
	 */
	public void decode(ASN1Decoder _dec) throws ASN1Exception {
		int seq = _dec.decodeSequence();
		// The inner PublicKeyAndChallenge SEQUENCE has to be closed before the algorithm and
		// signature are read. They follow it inside the outer SEQUENCE.
		int seq1 = _dec.decodeSequence();

		publicKeyInfo.decode(_dec);
		challenge = _dec.decodeIA5String();
		_dec.endOf(seq1);

		algorithmId.decode(_dec);
		signature = _dec.decodeBitString();

		_dec.endOf(seq);
	}

	/**
	 * Decodes from binary enconding.
	 * 
	 * @throws ASN1Exception
	 */
	public void decode(byte[] _spkac) throws ASN1Exception {

		// Fields are decoded first, so the stored encoding is only set once decoding has
		// succeeded.
		decode(new DERDecoder(_spkac));

		// store binary encoding
		encoded = _spkac.clone();
		// The received PublicKeyAndChallenge bytes are kept as the signed bytes, so verify()
		// and getEncoded() use exactly what was received.
		int start = derContentStart(_spkac, 0);
		pkac = Arrays.copyOfRange(_spkac, start, derEnd(_spkac, start));
		pkacDirty = false;
		modified = false;
	}

	/**
	 * Encodes current object.
	 * 
	 * @throws ASN1Exception
	 */
	public void encode(ASN1Encoder _enc) throws ASN1Exception {
		int seq = _enc.encodeSequence();
		// The cached PKAC is embedded as-is, so the bytes that were signed are the bytes emitted.
		// If it could not be built, it is null here.
		_enc.encodeAny(getPKAC());
		algorithmId.encode(_enc);
		_enc.encodeBitString(signature);
		_enc.endOf(seq);
	}

	/**
	 * Gets challenge string.
	 */
	public String getChallenge() {
		return challenge;
	}

	/**
	 * Gets binary contents of this SPKAC object.
	 * 
	 * @throws ASN1Exception
	 *             Thrown when encoding fails.
	 */
	public byte[] getEncoded() throws ASN1Exception {
		// pkacDirty forces a re-encode even when modified is false, because a changed key or
		// challenge alters the embedded PKAC.
		if (pkacDirty || modified || encoded == null) {
			DEREncoder enc = new DEREncoder();
			encode(enc);
			encoded = enc.toByteArray();
			enc.finish();

			modified = false;
		}
		return encoded;
	}

	/**
	 * Gets PublicKeyAndChallenge section value.
	 */
	public byte[] getPKAC() {
		if (pkacDirty || pkac == null) {
			try {
				byte[] built = buildPKAC();
				// The flag is cleared only after a successful build. A failed build leaves it
				// dirty and returns null, so the next call tries again.
				pkacDirty = false;
				pkac = built;
			} catch (ASN1Exception e) {
				pkac = null;
			}
		}
		return pkac;
	}

	/**
	 * Gets {@link PublicKey} object.
	 */
	public PublicKey getPublicKey() {
		// Any failure while rebuilding the key yields null. verify() then passes that null on to
		// initVerify.
		try {
			return publicKeyInfo.getPublicKey();
		} catch (Exception x) {
			return null;
		}
	}

	/**
	 * Gets public key's binary data, which means BIT STRING value of
	 * subjectPublicKey field.
	 */
	public byte[] getPublicKeyAsIdentifier() {
		return publicKeyInfo.getPublicKeyAsIdentifier();
	}

	/**
	 * Gets siganture algorithm name.
	 */
	public String getSigAlgName() {
		return algorithmId.getAlgName();
	}

	/**
	 * Gets signature algorithm's OID.
	 */
	public String getSigAlgOID() {
		return algorithmId.getAlg();
	}

	/**
	 * Gets signature algorithm parameter.
	 */
	public byte[] getSigAlgParams() {
		return algorithmId.getParameter();
	}

	/**
	 * Gets signature value.
	 * 
	 * @return Signature value as a byte stream.
	 */
	public byte[] getSignature() {
		return signature.getAsByteArray();
	}

	/**
	 * Sets challenge string.
	 * 
	 * @param _challenge
	 *            Challenge string value.
	 */
	public void setChallenge(String _challenge) {
		pkacDirty = true;
		// A null argument throws NullPointerException here, after pkacDirty has already been set.
		challenge = new String(_challenge);
	}

	/**
	 * Sets public key.
	 * 
	 * @param _pub
	 *            Subject {@link PublicKey}.
	 */
	public void setPublicKey(PublicKey _pub) throws InvalidKeyException {
		pkacDirty = true;
		publicKeyInfo.setPublicKey(_pub);
	}

	/**
	 * Signs on the SPKAC object with issuer's private key.
	 * 
	 * @param _key
	 *            Private key of certificate issuer.
	 * @param _id
	 *            Digital signature algorithm and its parameter which are
	 *            supported by {@link com.lordara.provider.crypto.LordaraProvider inipro}.
	 * @throws NoSuchProviderException
	 *             Thrown when provider is invalid.
	 * @throws SignatureException
	 *             Thrown when hardware cryptographic device fails.
	 * @throws InvalidKeyException
	 *             Thrown when private key is invalid.
	 * @throws NoSuchAlgorithmException
	 *             Thrown when specified algorithm is not supported.
	 */
	public void sign(PrivateKey _key, AlgorithmID _id)
			throws SignatureException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException {
		sign(_key, _id, LordaraProvider.NAME);
	}

	/**
	 * Signs on the SPKAC object with issuer's private key by using specified
	 * provider.
	 * 
	 * @param _key
	 *            Private key of certificate issuer.
	 * @param _id
	 *            Digital signature algorithm and its parameter which are
	 *            supported by {@link com.lordara.provider.crypto.LordaraProvider inipro}.
	 * @param _prv
	 *            Desired provider name.
	 * @throws NoSuchProviderException
	 *             Thrown when provider is invalid.
	 * @throws SignatureException
	 *             Thrown when hardware cryptographic device fails.
	 * @throws InvalidKeyException
	 *             Thrown when private key is invalid.
	 * @throws NoSuchAlgorithmException
	 *             Thrown when specified algorithm is not supported.
	 */
	public void sign(PrivateKey _key, AlgorithmID _id, String _prv)
			throws SignatureException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException {

		Signature e = Signature.getInstance(_id.getAlgName(), _prv);
		// The algorithm is stored before signing. If initSign or sign then throws, algorithmId
		// already names the new algorithm while the signature still holds its old value.
		algorithmId = (AlgorithmID) _id.clone();

		e.initSign(_key);
		// Signs the current PublicKeyAndChallenge bytes, rebuilt here if the key or challenge
		// changed.
		e.update(getPKAC());

		signature.setByteArray(e.sign());

		// Marks the outer encoding stale so that getEncoded() includes the new algorithm and
		// signature.
		modified = true;
	}

	/**
	 * Verifies signature of the SPKAC object with subject's public key extracted from that SPKAC object itself.
	 * @throws NoSuchProviderException Thrown when sigature class cannot be loaded.
	 * @throws SignatureException Thrown when verification fails or no such algorithm.
	 * @throws InvalidKeyException Thrown when corrupted public key exists.
	 * @throws NoSuchAlgorithmException Thrown when issuer's signature algorithm is not supported by the default provider.
	 */
	public boolean verify() throws InvalidKeyException, 
			NoSuchProviderException, NoSuchAlgorithmException, 
			SignatureException {
		return verify(LordaraProvider.NAME);
	}

	/**
	 * Verifies signature of the SPKAC object with subject's public key extracted
	 * from that SPKAC object itself.
	 * 
	 * @param _prv
	 *            Desired provider name.
	 * @throws NoSuchProviderException
	 *             Thrown when sigature class cannot be loaded.
	 * @throws SignatureException
	 *             Thrown when verification fails or no such algorithm.
	 * @throws InvalidKeyException
	 *             Thrown when corrupted public key exists.
	 * @throws NoSuchAlgorithmException
	 *             Thrown when issuer's signature algorithm is not supported by
	 *             specified provider.
	 */
	public boolean verify(String _prv) throws InvalidKeyException, NoSuchProviderException, NoSuchAlgorithmException, SignatureException {
		Signature e = Signature.getInstance(getSigAlgName(), _prv);
		// The signature is checked against the key carried inside this same SPKAC. This proves
		// possession of the matching private key, not who the sender is.
		e.initVerify(getPublicKey());
		e.update(getPKAC());
		return e.verify(getSignature());
	}
}
