package com.lordara.pki.pkcs10;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;
import com.lordara.asn1.useful.EVID;
import com.lordara.asn1.useful.HashContent;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * This class represents a PKCS#10 Certificate Request as defined by RSA Labs.
 * In essence, the CertificationRequest requests a certificate.
 * This certificate request contains a signature of the request itself.
 * <p>  
 * The structure of a ASN.1 encoding of a certification request follows:
 * <pre>
 *  CertificationRequest ::= SEQUENCE { 
 *     certificationRequestInfo CertificationRequestInfo, 
 *     signatureAlgorithm AlgorithmIdentifier{{ SignatureAlgorithms }},
 *     signature          BIT STRING 
 * }
 *
 *  CertificationRequestInfo ::= SEQUENCE { 
 *     version       INTEGER { v1(0) } (v1,...), 
 *     subject       Name,
 *     subjectPKInfo SubjectPublicKeyInfo { {PKInfoAlgorithms}},
 *     attributes    [0] Attributes{{ CRIAttributes }} 
 *  }
 *
 * </pre>
 *
 * Where the <code>Attributes</code> type is defined as:
 * 
 *	<pre> Attributes ::= SET OF Attribute{{ IOSet }}
 *		  Attribute ::= SEQUENCE { type ATTRIBUTE.&id({IOSet}),
 *			values SET SIZE(1..MAX) OF ATTRIBUTE.&Type
 *			( { IOSet }{@type} ) }
 *	</pre>
 *<p>
 *
 */
public class CertificationRequest extends ASN1Object {
		
	/**
	 * Cached DER of CertificationRequestInfo; it is what gets signed and verified, so it must
	 * match the TBS fields whenever encodingStale is false.
	 */
	public byte[]					encodedTBSInfo;
	/**
	 * Set by TBS setters to force encodeTBSInfo to rebuild the cache; separate from modified,
	 * which tracks the whole encoding.
	 */
	public boolean					encodingStale;
	public AlgorithmID				signatureAlgorithm;
	public ASN1BitString			signature;
	
	// CertificationRequestInfo (TBS) information
	public int                     version;
	public Name                    subject;
	public PublicKeyInfo			publicKeyInfo;
	/**
	 * Held only for getEncPrivateKey; it is not part of the request encoding.
	 */
	public PrivateKeyInfo			privateKeyInfo;
	public Attributes				attributes;

	/**
	 * Default constructor. 
	 */
	public CertificationRequest() {
		this.version      = 0;
		this.subject      = new Name();
		this.publicKeyInfo  = new PublicKeyInfo();
		this.attributes   	= new Attributes();
		this.encodingStale = true;
		this.signatureAlgorithm	= new AlgorithmID();
		this.signature		= new ASN1BitString();
	}

	/**
	 * ASN.1 format constructor. Creates a new CertificationRequest class with
	 * values given by a ASN.1 <code>CertificationRequest</code> structure.
	 *
	 * @param data BER encoded ASN.1 CertificationRequest structure.
	 *
	 * @exception ASN1Exception is thrown if the ASN.1 decoding
	 *            operation fails.
	 */
	public CertificationRequest(byte[] data) throws ASN1Exception {
		this();
		DERDecoder decoder = new DERDecoder(data);
		decode(decoder);
		// Keeps the exact input bytes, so getEncoded returns them unchanged until something is
		// modified.
		this.encoded = data.clone();
		this.modified = false;
	}
	
	public final void addEvidAttribute(HashContent hrOrg, X509Certificate cert, 
								 AlgorithmID evidhash, AlgorithmID encHash, AlgorithmID encAlg) 
	throws Exception {
		IssuerAndSerialNumber issuer = new IssuerAndSerialNumber();
		issuer.set(cert);
		
		EVID evid = new EVID();
		evid.set(0, evidhash, encAlg, issuer, hrOrg, cert.getPublicKey(), encHash);
		Attribute attribute = new Attribute(EVID.OID.toString());
		attribute.add(evid);
		// Goes through add so encodingStale is set and the next TBS encoding includes the new
		// attribute.
		add(attribute);
	}

	public final void decodeTBSInfo(byte[] data) 
	throws ASN1Exception {
		DERDecoder decoder = new DERDecoder(data);
		int outer = decoder.decodeSequence();

		version = decoder.decodeIntegerAsInt();
		subject.decode(decoder);
		this.publicKeyInfo.decode(decoder);
		attributes.clear();
		// Attributes are tagged implicitly as [0] in CertificationRequestInfo, so the decoder must
		// expect that tag in place of SET.
		decoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
		attributes.decode(decoder);
		
		decoder.endOf(outer);
	}
	
	public final byte[] encodeTBSInfo() throws ASN1Exception {

		// Reuses the cached bytes so a decoded request is verified against exactly the bytes that
		// were signed, even if re-encoding would differ.
		if(!encodingStale && encodedTBSInfo != null) {
			return encodedTBSInfo;
		}

		DEREncoder encoder = new DEREncoder();

		int outer = encoder.encodeSequence();
		encoder.encodeInteger(version);
		subject.encode(encoder);
		// Writes the stored public key encoding as is, instead of re-encoding it field by field.
		encoder.encodeAny(publicKeyInfo.getEncoded());
		encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
		attributes.encode(encoder);
		encoder.endOf(outer);
		encodedTBSInfo = encoder.toByteArray();
		encoder.finish();
		encodingStale = false;

		return encodedTBSInfo;
	}
	
	/**
	 * Adds an Attribute to the CertificationRequest.
	 *
	 * @param a Valid Attribute to be added to the CertificationRequest.
	 *
	 */
	public void add(Attribute a) {
		this.encodingStale = true;
		attributes.add(a);
	}

	/**
	 * Removes all Attributes included in the CertificationRequest.
	 */
	public void clearAttributes() {
		this.encodingStale = true;
		attributes.clear();
	}

	/**
	 * Decodes ASN.1 data to form a CertificationRequest object.
	 *
	 * @param decoder ASN.1 decoder object from which this PKCS#10 object will 
	 *                be decoded.
	 *
	 * @exception ASN1Exception is thrown if the ASN.1 decoding
	 *            operation fails.
	 * 
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int outer = decoder.decodeSequence();
		// The TBS bytes are taken raw and cached before parsing, so verify hashes the received
		// encoding rather than a rebuilt one.
		encodedTBSInfo = decoder.decodeAnyAsByteArray();
		encodingStale = false;
		decodeTBSInfo(this.encodedTBSInfo);
		signatureAlgorithm.decode(decoder);
		signature = decoder.decodeBitString();
		decoder.endOf(outer);
	}

	/**
	 * Encodes this CertificationRequest object using the specified
	 * ASN.1 encoder.
	 *
	 * @param encoder The ASN.1 encoder object that will be used to
	 *                encode this PKCS#10 object.
	 *
	 * @exception ASN1Exception is thrown if the ASN.1 encoding
	 *            operation fails.
	 *
	 */
	public void encode(ASN1Encoder encoder)
		 throws ASN1Exception {
		 int outer = encoder.encodeSequence();
		 byte[] encTBSInfo = encodeTBSInfo();
		 encoder.encodeAny(encTBSInfo);
		 signatureAlgorithm.encode(encoder);
		 encoder.encodeBitString(signature);
		 encoder.endOf(outer);
	}

	/** 
	 * Returns the Attribute with the specified type.
	 * 
	 * @param id String format ObjectIdentifier of the desired Attribute.
	 */
	public Attribute getAttribute(String id) {
		return attributes.get(id);
	}

	/** 
	 * Returns an Enumeration over all the attributes.
	 */
	public Enumeration getAttributes() {
		return attributes.elements();
	}
	
	public byte[] getEncPrivateKey(char[] passwd) 
	throws Exception {
		PBEParameterSpec params;
		AlgorithmParameters algParams;
		SecureRandom rand;
		byte[] salt;
		// The PBE parameters are 2048 iterations and an 8-byte random salt; the algorithm
		// identifier is fixed here and carries them.
		int iterations = 2048;
		PBEKeySpec keySpec = new PBEKeySpec(passwd);
		AlgorithmID pbeAlg = new AlgorithmID("1.2.410.200004.1.15");
		
		// Params Gen
		algParams = AlgorithmParameters.getInstance("PBE");
		rand = SecureRandom.getInstance("FIPS186-2Appendix3", "Lordara");
		salt = new byte[8];
		rand.nextBytes(salt);
		algParams.init(new PBEParameterSpec(salt, iterations));
		pbeAlg.setParameter(algParams.getEncoded());
		
		EncryptedPrivateKeyInfo encInfo 
			= new EncryptedPrivateKeyInfo(privateKeyInfo, keySpec, pbeAlg);
		
		byte[] target = encInfo.getEncoded();
		// Clears the password copy held by the key spec once encryption is done; the caller's
		// array is the caller's to clear.
		keySpec.clearPassword();
		
		return target;
	}
	
	
	
	/**
     * Returns the DER (Distinguished Encoding Rules) encoding. 
     *
     * @return Returns a byte array containing the DER encoding.
     *         This byte array will have complete ASN.1 encoding.
	 *
	 * @exception ASN1Exception is thrown if the ASN.1 encoding
	 *            operation fails.
	 *
	 */
	public byte[] getEncoded() 
	throws ASN1Exception {
		// Rebuilds through the superclass when TBS fields, signature fields or the cache have
		// changed; otherwise returns the stored bytes.
		if (encodingStale || modified || encoded == null) {
            super.getEncoded();
        }
		return encoded;
	}

	/** 
	 * Returns the subject's public key.
	 */
	public PublicKey getPublicKey() {
		try {
			return publicKeyInfo.getPublicKey();
		} catch(Exception e) {
			e.printStackTrace();
			// Any failure to rebuild the key becomes null, which verify turns into
			// InvalidKeyException.
			return null;
		}
	}
	
	public byte[] getPublicKeyAsIdentifier() {
		return publicKeyInfo.getPublicKeyAsIdentifier();
	}
	
	/** 
	 * Returns the signature.
	 */
	public byte[] getSignature() {
		return this.signature.getAsByteArray();
	}

	/**
	 * Returns the algorithm used to sign the request.
	 */
	public AlgorithmID getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	/** 
	 * Returns subject's name.
	 */
	public Name getSubject() {
		return subject;
	}

	/** 
	 * Returns the DER encoding of the TBS (to-be-signed) part of the request. 
	 */
	public byte[] getTBSInfo() {
		try {
			return encodeTBSInfo();
		} catch(ASN1Exception e) {
			// An encoding failure is reported as null rather than as an exception.
			return null;
		}
	}
	
	public void setIDNInfo(PrivateKey priKey, X509Certificate cert) throws Exception {
		// The default IDN number and the SHA1 and rsaEncryption algorithms are used when the
		// caller gives none.
		setIDNInfo(priKey, cert, "1234561234567", AlgorithmID.SHA1, AlgorithmID.rsaEncryption);
	}
	
	public void setIDNInfo(PrivateKey priKey, X509Certificate cert, String IDNTelNo) throws Exception {
		setIDNInfo(priKey, cert, IDNTelNo, AlgorithmID.SHA1, AlgorithmID.rsaEncryption);
	}
	
	public void setIDNInfo(PrivateKey priKey, X509Certificate cert, String IDNTelNo, 
						   AlgorithmID encHash, AlgorithmID encAlg) throws Exception {
		// With a certificate, the random from the IDN hash is stored in the private key info and
		// an EVID attribute is added; without one, only the key is kept.
		if(cert != null) {
			HashContent hrOrg = new HashContent(IDNTelNo);
			setPrivateKeyInfo(priKey, hrOrg.getRandom());
			addEvidAttribute(hrOrg, cert, AlgorithmID.SHA256, encHash, encAlg);
		} else {
			setPrivateKeyInfo(priKey, null);
		}
	}
	
	public void setPrivateKeyInfo(PrivateKey priKey, byte[] random) throws Exception {
		privateKeyInfo = new PrivateKeyInfo(priKey.getEncoded());
		if(random != null) {
			DEREncoder enc = new DEREncoder();
			// The random is wrapped as a DER BIT STRING with no unused bits and stored as the
			// value of the attribute.
			enc.encodeBitString(new ASN1BitString(0, random));
			Attribute randomAttr = new Attribute("1.2.410.200004.10.1.1.3");
			randomAttr.add(enc.toByteArray());
			privateKeyInfo.addAttribute(randomAttr);
		}
	}

	/**
	 * Sets the public key of the subject.
	 *
	 * @param key public key of the request to be inserted.
	 */
	public void setPublicKey(PublicKey key)
		throws InvalidKeyException {
		// Must come before the change so the next encodeTBSInfo rebuilds with the new key.
		encodingStale = true;
		this.publicKeyInfo.setPublicKey(key);
	}
	
	/**
	 * Sets the signature on this request.
	 *
	 * @param newSignature signature to be set.
	 */
	public void setSignature(byte[] newSignature) {
        // Signature fields sit outside the TBS, so only modified is set and the TBS cache stays
        // valid.
        modified = true;
        this.signature.setByteArray(newSignature);
	}
	
	/**
	 * Sets the algorithm used to sign the request.
	 *
	 * @param a The algorithm that was used to sign the request.
	 */
	public void setSignatureAlgorithm(AlgorithmID a) {
		modified=true;
		// A clone is stored, so later changes to the caller's AlgorithmID do not affect this
		// request.
		this.signatureAlgorithm = (AlgorithmID)a.clone();
    }

	/**
	 * Sets the Subject name of this request.
	 *
	 * @param s name of the subject to be inserted.
	 */
	public void setSubject(Name s) {
		encodingStale = true;
		// The Name is stored by reference; later changes to it by the caller will not set
		// encodingStale.
		this.subject = s;
	}

	/**
	 * Sets the Subject name of this request.
	 *
	 * @param s name of the subject to be inserted.
	 */
	public void setSubject(String s) {
		encodingStale = true;
		this.subject.set(s);
	}

	/** 
	 * Creates a signature and updates the <code>signature</code> and
	 * <code>signatureAlgorithm</code> fields for this object.
	 * 
	 * @param PKey Private key to sign the request.
	 * @param a Signature algorithm to use.
	 * @param p The name of the provider to use for cryptographic services
     *          required as part of the signature operation.
	 *
	 * @exception NoSuchAlgorithmException is thrown if the requested signature
	 *            algorithm is not supported/registered.
	 * @exception InvalidKeyException is thrown if the specified key is not
	 *            valid for the specified signature algorithm.
	 * @exception SignatureException is thrown if an error occurs during the 
	 *            signing process.
	 *            
	 */
	public void sign(PrivateKey PKey, AlgorithmID a, String p)
		throws SignatureException, InvalidKeyException, NoSuchAlgorithmException {
		
		Signature sig = null;
		byte[] ret = null;

		try {
			sig = Signature.getInstance(a.getAlgName(),p);
		} catch(NoSuchProviderException nspe) {
			// A missing provider is reported as SignatureException, since this method's signature
			// does not declare NoSuchProviderException.
			throw new SignatureException(nspe.toString());
		}

		sig.initSign(PKey);
		try {
			// Signs the current TBS encoding, rebuilding it first if a setter marked it stale.
			byte[] tmp = encodeTBSInfo();
			sig.update(tmp);
		} catch(ASN1Exception e) {
			throw new SignatureException(e.toString());
		}
		
		signature.setByteArray(sig.sign());
		
		// Called after signing so the stored algorithm only changes once a signature was actually
		// produced.
		setSignatureAlgorithm(a);
	}

	/** 
	 * Creates a signature and updates the <code>signature</code> and
	 * <code>signatureAlgorithm</code> fields for this object.
	 * 
	 * @param PKey Private key to sign the request.
	 * @param a Signature algorithm to use.
	 *
	 * @exception NoSuchAlgorithmException is thrown if the requested signature
	 *            algorithm is not supported/registered.
	 * @exception InvalidKeyException is thrown if the specified key is not
	 *            valid for the specified signature algorithm.
	 * @exception SignatureException is thrown if an error occurs during the 
	 *            signing process.
	 *            
	 */
	public void sign(PrivateKey PKey, AlgorithmID a)
		throws SignatureException, InvalidKeyException, NoSuchAlgorithmException {
		this.sign(PKey, a, LordaraProvider.NAME);
	}
	
	/** 
	 * Creates a signature and updates the <code>signature</code> and
	 * <code>signatureAlgorithm</code> fields for this object.
	 * 
	 * @param PKey Private key to sign the request
	 * @param a Signature algorithm to use.
	 *
	 * @exception NoSuchAlgorithmException is thrown if the requested signature
	 *            algorithm is not supported/registered.
	 * @exception InvalidKeyException is thrown if the specified key is not
	 *            valid for the specified signature algorithm.
	 * @exception SignatureException is thrown if an error occurs during the 
	 *            signing process.
	 *            
	 */
	public void sign(PrivateKey PKey, String a)
		throws SignatureException, InvalidKeyException, NoSuchAlgorithmException {
		this.sign(PKey, new AlgorithmID(a), LordaraProvider.NAME);
	}

	/** 
	 * Creates a signature and updates the <code>signature</code> and
	 * <code>signatureAlgorithm</code> fields for this object.
	 * 
	 * @param PKey Private key to sign the request.
	 * @param a Signature algorithm to use.
	 * @param p The name of the provider to use for cryptographic services
     *          required as part of the signature operation.
	 *
	 * @exception NoSuchAlgorithmException is thrown if the requested signature
	 *            algorithm is not supported/registered.
	 * @exception InvalidKeyException is thrown if the specified key is not
	 *            valid for the specified signature algorithm.
	 * @exception SignatureException is thrown if an error occurs during the 
	 *            signing process.
	 *            
	 */
	public void sign(PrivateKey PKey, String a, String p)
		throws SignatureException, InvalidKeyException, NoSuchAlgorithmException {
		this.sign(PKey, new AlgorithmID(a), p);
	}
	
	/**
     * Verify the signature encapsulated in this CertificationRequest.
	 * 
	 * @return True if the signature is valid, false if it is not valid.
	 *
	 * @exception SignatureException if the signature cannot be verified.
	 * @exception InvalidKeyException if the request holds no usable public key.
	 */
	public boolean verify()
		throws SignatureException, InvalidKeyException {
		return this.verify(LordaraProvider.NAME);
	}
	
	/**
     * Verify the signature encapsulated in this CertificationRequest.
     *
     * 
     * @param provider The name of the provider to use for cryptographic services
     *          required as part of the verification operation.
     *
	 * @exception SignatureException if the signature cannot be verified.
	 * @exception InvalidKeyException if the request holds no usable public key.
	 */
	public boolean verify(String provider)
		 throws SignatureException, InvalidKeyException {

		PublicKey key = this.getPublicKey();
		if(key == null) {
			// A request whose public key cannot be rebuilt cannot be verified at all, which
			// differs from a signature that simply does not match.
			throw new InvalidKeyException();
		}

		boolean result = true;

		try {
			Signature sig = Signature.getInstance(this.signatureAlgorithm.getAlgName(), provider);

			sig.initVerify(key);
			
			sig.update(encodeTBSInfo());
			
			result = sig.verify(this.signature.getAsByteArray());
		} catch(Exception e) {
			// Every failure, including unknown algorithm or provider, is turned into
			// SignatureException; false means only that the signature did not match.
			throw new SignatureException(e.toString());
		}
		
		return result;
	}
}
