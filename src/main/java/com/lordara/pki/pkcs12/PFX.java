/*
 * Holds a PKCS#12 PFX (version, authSafe and MacData) and protects the authSafe bytes with a
 * password-based HMAC. On decode, the authSafe must be of the data type: its raw octets are kept
 * in rawAuthSafe and parsed into the safeContents vector, and verify MACs exactly those kept
 * bytes. mac rebuilds rawAuthSafe from the vector before computing the digest. encode reuses
 * rawAuthSafe when it is set and builds it from the vector only when it is null. So contents
 * should be added first, then mac called, then encode, so that the stored digest covers the bytes
 * that are written.
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.Data;
import com.lordara.pkcs.pkcs7.PKCS7Factory;
import com.lordara.provider.crypto.mac.HMACKey;
import com.lordara.provider.crypto.spec.PBEKeySpec16;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.Mac;
import javax.crypto.spec.PBEParameterSpec;

/**
 * <p>
 * This class is for PFX object in PKCS#12 which contains MacData
 * and a list of SafeContents.
 * PFX object is modeled as the following pseudo codes using ASN.1.
 * </p>
 * <pre><code>
 * PFX ::= Sequence of {
 * 	version    INTEGER {v3(3)}(v3,...)                          
 * 	authSafe   ContentInfo,	-> service to Data in official PKCS#7
 * 	macData    MacData OPTIONAL                                    
 *     }                                                            
 * 
 * ContentInfo ::= Sequence of {
 * 	contentType       ContentType,								
 * 	content        [0] EXPLICIT ANY OPTIONAL		
 *     }                                                            
 *
 * ContentType ::= OBJECT IDENTIFIER
 * 
 * Data::= OCTET STRING
 * 
 * MacData ::= SEQUENCE {
 *   mac               DigestInfo,
 *   macSalt           OCTET STRING,
 *   iterations        INTEGER default 1
 *   -- Note: The default is for historical reasons and its use is
 *   -- deprecated. A higher value, such as 1024  would appear
 *   -- be more suitable in most cases.
 *   }                                                            
 *
 * DigestInfo ::= Sequence of {
 * 	digestAlgorithm   DigestAlgorithmIdentifier,					 
 * 	digest            Digest                                               
 *     }
 * 
 * AlgorithmIdentifier ::= Sequence of {
 *   algorithm OBJECT IDENTIFIER,
 *   parameters ANY DEFINED BY algorithm
 * }
 * 
 * DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 * 
 * Digest ::= OCTET STRING
 * </code></pre>
 */
 
public class PFX implements ASN1Type
{

	/**
	 * The version field is set to 3 for PKCS #12.
	 */
	public int version = 3;	/* PKCS#12 PFX version : 3 */
	/**
	 * The authSafe provides a list of safeContents.
	 */
	public ContentInfo authSafe = new ContentInfo();
	/**
	 * The macData is for message integrity protection and
	 * based on a password-based privacy mode.
	 */
	public MacData macData = null;

	/**
	 * The safeContents is a vector holding the safeContents in PFX object.
	 */
	public Vector safeContents = new Vector();

	/**
	 * A byte array of authSafe field in PFX object.
	 * If it's for encoding process, byte array of rawAuthSafe
	 * will be educed from safeContents vector.
	 */
	public byte[] rawAuthSafe;

 	/**
 	 * Walks both arrays and returns false at a length mismatch or at the first differing byte. For
 	 * example, {1,2} against {1,3} fails at i=1. A null argument throws NullPointerException on
 	 * .length.
 	 */
 	public static boolean byteArrayCompare(byte[] ba1, byte[] ba2)
	{
		if (ba1.length != ba2.length)
		{
			return false;
		}
		
		for (int i = 0; i < ba1.length; i++ )
		{
			if (ba1[i] != ba2[i])
			{
				return false;
			}
		}

		return true;
	}
		
	/**
	 * Constructs a PFX object.
	 */
	public PFX()
	{
		// The defaults (SHA1, the fixed salt and 2048 iterations) let mac run without
		// setMacParameter; decode overwrites them with the values read from input.
		macData = new MacData();
		macData.setAlgorithm("SHA1");
		macData.setSalt("Lordara.".getBytes());
		macData.setIteration(2048);
	}

	/**
	 * It loads SafeContents from raw data.
	 * @param rawData  byte array holding SafeContents.
	 */
	public final void loadSafeContents(byte[] rawData) throws PKCS12Exception
	{
		// Appends to the vector without clearing it, so entries already present, from
		// addSafeContents or an earlier load, are kept ahead of the new ones.
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(rawData);
			BERDecoder dec = new BERDecoder(bin);
			int sequenceStart = dec.decodeSequence();
	
			// endOf is used here as a test that turns true once the outer sequence is used up;
			// each pass decodes one SafeContents, and an empty sequence adds nothing.
			while (!dec.endOf(sequenceStart)) {
				SafeContents sc = new SafeContents();
				sc.decode(dec);
				safeContents.addElement(sc);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new PKCS12Exception(ex.toString());
		}
	}
	
	/**
	 * It build AuthSafe based on safeContents.
	 * the result byte array are used in generating mac data.
	 * @return  byte array is returned, if no error occurs. Otherwise PKCS12Exception is thrown.
	 */
	public final byte[] buildAuthSafe() throws PKCS12Exception
	{
		try {
			DEREncoder enc = new DEREncoder();
			// Writes the SafeContents in vector order inside one SEQUENCE; an empty vector gives
			// an empty SEQUENCE.
			int sequenceStart = enc.encodeSequence();
			
			for (int i=0; i<safeContents.size(); i++) {
				SafeContents sc = (SafeContents) safeContents.elementAt(i);
				sc.encode(enc);
			}
			enc.endOf(sequenceStart);
			return enc.toByteArray();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new PKCS12Exception(ex.toString());
		}
	}

	/**
	 * <p>
	 * It adds SafeContents object to safeContents vector.
	 * </p>
	 * <p>
	 * safeContents vector is a container that all
	 * safeContents (CertBag, KeyBag, CrlBag) pass through
	 * before they are encoded into the authSafe and the PFX mac data.
	 * </p>
	 * @param sc  SafeContents object.
	 * @see SafeContents
	 */
	public void addSafeContents(SafeContents sc)
	{
		// An entry added after decode or mac appears in encode only once rawAuthSafe is rebuilt,
		// by mac or by setting it to null.
		safeContents.addElement(sc);
	}

	/**
	 * Decodes pfx object by the specified Basic Encoding Rules decoder.
	 * @param dec  a reference to the Basic Encoding Rules decoder.
	 * @throws ASN1Exception
	 * @see com.lordara.asn1.ASN1Type
	 */
	public void decode(ASN1Decoder dec) throws ASN1Exception
	{
		// mc marks the PFX SEQUENCE so later endOf calls can test for and close its end.
		int mc = dec.decodeSequence();

		/* 1. version */
		this.version = dec.decodeIntegerAsInt();

		try {
			/* 2. authSafe */
			authSafe = new ContentInfo();
			authSafe.decode(dec);
	
			// Only unsigned data content is accepted; the RuntimeException thrown for other types
			// is caught below and rethrown as ASN1Exception.
			if (!authSafe.getContentType().equals(PKCS7Factory.data)) {
				throw new RuntimeException("PKCS12: sign data is not yet supported");
			}

			Data data = (Data)authSafe.getContent();
			if (data == null)
				throw new ASN1Exception("data is null");

			// The received octets are stored before parsing so that verify MACs the exact bytes
			// read, not a re-encoding of the parsed objects.
			rawAuthSafe = data.getRawContent();

			/* 2 - A. authSafe load SafeContents */
			loadSafeContents(rawAuthSafe);

			/* 3. macData */
			if (dec.endOf(mc)) 
				throw new ASN1Exception("PKCS12: mac data is missing");
	
			// Decodes into the MacData created by the constructor, replacing its default
			// algorithm, salt and iteration count.
			macData.decode(dec);
		
			dec.endOf(mc);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ASN1Exception(ex.toString());
		}
	}

	/**
	 * It returns safeContents as a form of Enumeration.
	 */
	public Enumeration elements()
	{
		return safeContents.elements();
	}

	/**
	 * Encodes pfx object by the specified Distinguished Encoding Rules encoder.
	 * @param enc  a reference to the Distinguished Encoding Rules encoder.
	 * @throws ASN1Exception
	 * @see com.lordara.asn1.ASN1Type
	 */
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int mc = enc.encodeSequence(true);

		/* 1. version */
		enc.encodeInteger(this.version);

		try {
			/* 2. authSafe */
			Data data = new Data();

			// A fresh ContentInfo is built on every call, replacing whatever decode stored in
			// authSafe.
			authSafe = new ContentInfo();
			authSafe.setContent(data);

			// Bytes kept from decode or mac are reused as they are; the vector is encoded only
			// when none are held.
			if (rawAuthSafe == null) {
				rawAuthSafe = buildAuthSafe();
			}
			data.setContent(rawAuthSafe);
			authSafe.encode(enc);

			/* 3. macData */
			if (macData != null)
				macData.encode(enc);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ASN1Exception(ex.toString());
		}
		enc.endOf(mc);
	}

	/**
	 * It calculates mac Data and set it to macData field in PFX object.
	 * mac data is based on the authSafe data and the password-based privacy mode.
	 * @param mPassword  the password for calculating mac data.
	 * @see MacData
	 */
	public void mac(char[] mPassword) throws PKCS12Exception
	{
		// The MAC key comes from the password, salt and iteration count, and the HMAC over the
		// authSafe bytes becomes the digest stored in macData.
		PBEKeySpec16 passwordSpec = null;

		// Rebuilding here means the digest always covers the current vector, and the next encode
		// writes these same bytes.
		rawAuthSafe = buildAuthSafe();

		try {
			// Restores the constructor's defaults when macData has been set to null.
			if (macData == null) {
				macData = new MacData();
				macData.setAlgorithm("SHA1");
				macData.setSalt("Lordara.".getBytes());
				macData.setIteration(2048);
			}
			byte[] salt = macData.getSalt();
			String algorithm = macData.getAlgorithm();
			int iteration = macData.getIteration();
			
			PBKDFForPKCS12 keyGener = new PBKDFForPKCS12();
			passwordSpec = new PBEKeySpec16(mPassword);
		
			SecretKeyFactory kf = SecretKeyFactory.getInstance("PKCS5");
			PBEKey passwordKey = (PBEKey)	kf.generateSecret(passwordSpec);

			PBEParameterSpec paramSpec =
				new PBEParameterSpec(salt, iteration);

			java.security.MessageDigest digest = java.security.MessageDigest.getInstance(algorithm);
			
			// Derives the HMAC key through PBKDFForPKCS12 with the MAC_KEY_MATERIAL purpose, using
			// the digest named in macData.
			byte[] mac = keyGener.process(passwordKey, paramSpec, digest, 20, PBKDFForPKCS12.MAC_KEY_MATERIAL);

			// The password key is zeroized as soon as the key material has been derived, since it
			// is not needed after that.
			passwordKey.zeroize();
			
			HMACKey hmacKey = new HMACKey(mac);
			
			Mac hmac;

			try {
				// Looks the provider up by its mixed-case name first and falls back to the
				// upper-case spelling.
				hmac = Mac.getInstance("HMACwith" + algorithm, "Lordara");
			}  catch (NoSuchProviderException ex) {
				hmac = Mac.getInstance("HMACwith" + algorithm, "LORDARA");
			}
			
			hmac.init(hmacKey);
			byte[] hmacValue = hmac.doFinal(rawAuthSafe);

			macData.setDigest(hmacValue);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new PKCS12Exception(ex.toString());
		} finally {
			// Runs on success and failure alike, so the password copy held in the spec is cleared
			// on every path.
			if (passwordSpec != null)
				passwordSpec.clearPassword();
		}
	}

	/**
	 * It sets input parameters for mac data in pfx object.
	 * @param algorithm        digest algorithm name. ex. SHA1, MD5
	 * @param iteration   iteration count. ex. 2048
	 * @param salt       salt. ex. "Lordara."
	 * @see MacData
	 */
	public void setMacParameter(String algorithm, int iteration, byte[] salt)
	{
		// Only stores the parameters; the digest is not recomputed until mac is called again.
		if (macData == null)
			macData = new MacData();
		
		macData.setAlgorithm(algorithm);
		macData.setIteration(iteration);
		macData.setSalt(salt);
	}

	/**
	 * It verifies mac data with the specified password.
	 * @param mPassword   the password
	 * @return  If the mac data is correctly verified, true is
	 *          returned. Otherwise false is returned.
	 * @see MacData
	 */
	public boolean verify(char[] mPassword) throws PKCS12Exception
	{
		// Needs rawAuthSafe and a decoded macData, normally filled by decode, and repeats mac's
		// derivation with the stored salt, iteration count and algorithm.
		PBEKeySpec16 passwordSpec = null;
		PBEKey passwordKey = null;

		try {
			String algorithm = macData.getAlgorithm();
			byte[] salt = macData.getSalt();
			int iteration = macData.getIteration();
			byte[] digest = macData.getDigest();
			
			passwordSpec = new PBEKeySpec16(mPassword);

			SecretKeyFactory kf = null;
			
			try {
				// This lookup names the provider explicitly, trying both spellings, whereas mac
				// uses the default lookup.
				kf = SecretKeyFactory.getInstance("PKCS5", "Lordara");
			} catch (NoSuchProviderException ex) {
				kf = SecretKeyFactory.getInstance("PKCS5", "LORDARA");
			}
			passwordKey = (PBEKey) kf.generateSecret(passwordSpec);

			PBEParameterSpec paramSpec =
				new PBEParameterSpec(salt, iteration);

			java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance(algorithm);
			
			PBKDFForPKCS12 keyGener = new PBKDFForPKCS12();
			// Same derivation inputs as mac, so the same password, salt and iteration count give
			// the same HMAC key.
			byte[] mac = keyGener.process(passwordKey, paramSpec, messageDigest, 20, PBKDFForPKCS12.MAC_KEY_MATERIAL);	
		
			HMACKey hmacKey = new HMACKey(mac);

			Mac hmac;
			try {
				hmac = Mac.getInstance("HMACwith" + algorithm, "Lordara");
			} catch (NoSuchProviderException ex) {
				hmac = Mac.getInstance("HMACwith" + algorithm, "LORDARA");
			}

			hmac.init(hmacKey);

			byte[] computedDigest = hmac.doFinal(rawAuthSafe);

			// A wrong password gives a differing digest and so returns false rather than throwing.
			return byteArrayCompare(computedDigest, digest);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new PKCS12Exception(ex.toString());
		} finally {
			// Both the password copy and the derived key are cleared whether verification
			// succeeds, fails or throws.
			if (passwordSpec != null)
				passwordSpec.clearPassword();
			if (passwordKey != null)
				passwordKey.zeroize();
		}		
	}
}
