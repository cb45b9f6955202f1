/*
 * Builds, encodes, decodes and opens a PKCS#7 enveloped-data value. Content is encrypted under a
 * symmetric key held in the inherited encryptedContentInfo, and Sealer objects encrypt that key
 * once per recipient, adding their RecipientInfo results to recipientInfos. The inherited status
 * field fixes the order of calls: seal or decode leaves it at STAT_ENCRYPTED_CONTENT, which encode
 * and every open variant require, and a successful open moves it to STAT_PLAIN_CONTENT with the
 * result in plainContent. Opening takes the first recipient whose issuer and serial number the key
 * manager maps to a private key, unwraps the content key with it and decrypts the content.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.pki.util.ArrayComparator;
import com.lordara.pki.util.Hex;
import com.lordara.provider.crypto.spec.RSAOAEPParameterSpec;

import java.security.PrivateKey;
import java.util.Vector;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The EnvelopedData Class is a PKCS#7 Implementation of EnvelopedData.
 *
 */
public class EnvelopedData extends PKCS7EncryptedType {
	public SecretKey secretKey = null;

	/**
	 * Written and read as the INTEGER that starts the encoded SEQUENCE; it starts at 0 and is
	 * never derived from the recipients.
	 */
	public int version = 0;
	/**
	 * Holds RecipientInfo objects. decode and each seal add to it without clearing it, and encode
	 * reorders it in place when it sorts for DER.
	 */
	public Vector recipientInfos = new Vector();

	/**
	 * When true, the methods print key sizes, algorithm names, parameters and plaintext to
	 * standard output.
	 */
	public static boolean debug = false;

	/**
	 * Creates the encryptedContentInfo that every seal, open and encode call dereferences; status
	 * is left as the superclass sets it.
	 */
	public EnvelopedData() {
		super();
		encryptedContentInfo = new EncryptedContentInfo();

	}

	/**
	 * Reorders dERSet in place into ascending order of the elements' DER encodings, as ranked by
	 * ArrayComparator.compare, which DER requires for SET OF values. When isDEREncoder is false
	 * the vector is left unchanged. Every element must be an ASN1Type.
	 */
	public static void sortDERSet(Vector dERSet, boolean isDEREncoder) throws ASN1Exception {
		if (isDEREncoder == true) {
			// Each element is encoded once up front so the comparisons never re-encode. The
			// encodes array stays index-aligned with dERSet throughout.
			byte[][] encodes = new byte[dERSet.size()][];
			int i, j;
			for (i = 0; i < dERSet.size(); i++) {
				DEREncoder encoder = new DEREncoder();
				((ASN1Type)dERSet.elementAt(i)).encode(encoder);
				encodes[i] = encoder.toByteArray();
			}

			// Exchange sort: for each position i, any later j whose encoding ranks lower is
			// swapped into i. For example, ranks [3,1,2] become [1,3,2] at i=0 and then [1,2,3] at
			// i=1.
			for (i = 0; i < dERSet.size()-1; i++)
				for (j = i+1; j < dERSet.size(); j++)
					if (ArrayComparator.compare(encodes[i], encodes[j]) > 0) {
						byte[] tmpChar = encodes[i];
						encodes[i] = encodes[j];
						encodes[j] = tmpChar;
						// The element swap mirrors the byte swap so both arrays keep the same
						// order.
						Object tmpObj = dERSet.elementAt(i);
						dERSet.setElementAt(dERSet.elementAt(j), i);
						dERSet.setElementAt(tmpObj, j);
					}
		}
	}

	/**
	 * Decodes the information.
	 *
	 * @exception ASN1Exception if error occured while decoding
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception
	{
		// Reads SEQUENCE { version, SET OF RecipientInfo, encryptedContentInfo } in that order. s
		// and ss are the decoder's end markers for the sequence and the set.
		int s = decoder.decodeSequence();

		//ASN1.Value : version
		version = decoder.decodeIntegerAsInt();

		//ASN1.Value : recipientInfos
		int ss = decoder.decodeSetOf();

		// Each pass reads one RecipientInfo until the set ends. Entries are appended, so any
		// recipients the object already held stay ahead of the decoded ones.
		while (!decoder.endOf(ss)) {
			RecipientInfo recipientInfo = new RecipientInfo();
			recipientInfo.decode(decoder);
			recipientInfos.add(recipientInfo);
		}

		//ASN1.Value : encryptedContentInfo
		encryptedContentInfo.decode_Expl(decoder);

		decoder.endOf(s);

		// Decoded content is still ciphertext, so the object is now ready for open or for encoding
		// again.
		status = STAT_ENCRYPTED_CONTENT;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception
	{
		// Only sealed or decoded envelopes can be written; after open the status is
		// STAT_PLAIN_CONTENT and encoding is refused.
		if (status != STAT_ENCRYPTED_CONTENT)
			throw new ASN1Exception("not enveloped for plain content");

		// The sort permanently changes the order of recipientInfos, so indices taken earlier from
		// getRecipientInfos may no longer match.
		sortDERSet(recipientInfos, encoder instanceof DEREncoder ? true : false);

		int s = encoder.encodeSequence(true);

		//ASN1.Value : version
		encoder.encodeInteger(version);

		//ASN1.Value : recipientInfos
		int ss = encoder.encodeSetOf(true);
		for (int i = 0; i < recipientInfos.size(); i ++)
		{
			((RecipientInfo)recipientInfos.elementAt(i)).encode(encoder);
		}
		encoder.endOf(ss);

		//ASN1.Value : encryptedContentInfo
		this.encryptedContentInfo.encode(encoder);

		encoder.endOf(s);
	}

	/**
	 * Returns the content ID of Encryption algorithm.
	 *
	 * @return content ID of Encryption algorithm.
	 */
	public AlgorithmID getContentEncAlg() { return this.encryptedContentInfo.getContentEncryptionAlgorithm(); }
	/**
	 * Returns the EncryptedContentInfo field.
	 *
	 * @return the EncryptedContentInfo field.
	 */
	public EncryptedContentInfo getEncryptedContentInfo() { return this.encryptedContentInfo; }

	/**
	 * Returns RecipientInfos field.
	 *
	 * @return a Vector which contains RecipientInfo(s).
	 */
	public Vector getRecipientInfos() { return recipientInfos; }

	/**
	 * Returns SessionKey field.
	 *
	 * @return the SessionKey field.
	 */
	public SecretKey getSecretKey() { return secretKey; }
	/**
	 * Identifies this type through the enveloped-data OID kept in PKCS7Factory.
	 */
	public ASN1OID getType() { return PKCS7Factory.envelopedData; }

	/**
	 * Opens this EnvelopedData.
	 *
	 * @param kmgr the PKCS7KeyManager.
	 * @exception PKCS7Exception if error occurred such as decoding error, decrypt error and etc.
	 */
	public void open(PKCS7KeyManager kmgr) throws PKCS7Exception
	{
		// Uses SHA1 as the OAEP hash name when unwrapping the content key.
		open(kmgr, "SHA1");
	}

	public void open(PKCS7KeyManager kmgr, String oaepHashID) throws PKCS7Exception
	{
		// Prevents a second open, and prevents opening an object whose content was never sealed or
		// decoded.
		if (STAT_ENCRYPTED_CONTENT != status)
			throw new PKCS7Exception("The envelope is opened");

		try
		{
			// 보관된 recipientInfos중에서 kmgr이 관리하는 개인키에 대한 정보가 있는지 찾아본다
			byte[] rawKey = null;
			int i = 0;
			RecipientInfo recipientInfo = null;
			// Stops at the first recipient for which kmgr returns a private key; the exception is
			// thrown only when the last entry also has none. With an empty recipientInfos the loop
			// never runs and rawKey stays null, so SecretKeySpec rejects it below and the failure
			// surfaces as a PKCS7Exception.
			while (i < recipientInfos.size())
			{
				recipientInfo = (RecipientInfo) recipientInfos.elementAt(i);
				PrivateKey pKey = kmgr.getPrivateKey(recipientInfo.getIssuerAndSerialNumber());

				if (pKey == null)
					if (i == (recipientInfos.size() -1))
						throw new PKCS7Exception("KeyManager have no PrivateKey for any recipient");
					else
					{	i++; continue; }

				// 암호화된 키정보를 평문으로 바꾼다
				Cipher cipher = null;
                AlgorithmID identifier_r = recipientInfo.getKeyEncryptionAlgorithm();
                // Key unwrapping always uses ECB with the provider's AutoPadding. For example, an
                // algorithm name RSA gives RSA/ECB/AutoPadding, and the OAEP spec carries
                // oaepHashID with a null second argument.
                String transformation = identifier_r.getAlgName() + "/ECB/AutoPadding";
				cipher = Cipher.getInstance(transformation, "Lordara");
				cipher.init(Cipher.DECRYPT_MODE, pKey, new RSAOAEPParameterSpec(oaepHashID, null));
				rawKey = cipher.doFinal(recipientInfo.getEncryptedKey());
				// The unwrapped key is also kept on the matching RecipientInfo.
				recipientInfo.setRawKey(rawKey);
				if (debug) System.out.println("[EnvelopedData] RecipientInfo decrypted rawKey size :["+rawKey.length+"]");
				break;
			}

			// The content key is rebuilt through the provider's factory under the content
			// algorithm's name, so rawKey's length must suit that algorithm.
			String alg = encryptedContentInfo.getContentEncryptionAlgorithm().getAlgName();

			if (debug) System.out.println("[EnvelopedData] EncryptedContentInfo.Algorithm["+alg+"]");
			SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, alg);
			if (debug) System.out.println("[EnvelopedData] open method SecretKeySpec Created!");
			SecretKeyFactory fact2 = SecretKeyFactory.getInstance(alg, "Lordara");
			if (debug) System.out.println("[EnvelopedData] open method SecretKeyFactory Created!");
			com.lordara.cryptox.SecretKey secretKey = fact2.generateSecret(secretKeySpec);
			if (debug) System.out.println("[EnvelopedData] open method SecretKey Created!");

			byte[] aeadParams = encryptedContentInfo.getContentEncryptionAlgorithm().getParameter();
			if(debug) System.out.println("[EnvelopedData] open method AlgorithmIDParameter ["+ (aeadParams == null ? "null]" : Hex.dumpHex(aeadParams)+"]"));

			// without algorithm parameters (or with an ASN.1 NULL) the fixed default IV is used
			if(aeadParams == null || "0500".equals(Hex.dumpHex(aeadParams)))
			{
				// getBytes uses the platform default charset; these 16 ASCII characters give 16
				// bytes.
				IvParameterSpec iv = new IvParameterSpec("LORDARA PKCS7LIB".getBytes());
				plainContent = encryptedContentInfo.decrypt(secretKey, iv);
			}
			else
				plainContent = encryptedContentInfo.decrypt(secretKey);
			if (debug) System.out.println("[EnvelopedData] plainContent Hex:["+Hex.dumpHex(plainContent)+"]");

			status = STAT_PLAIN_CONTENT;
		} catch(PKCS7Exception p7) {
			p7.printStackTrace();
			p7.printStackTrace(System.out);
			throw p7;
		} catch(Exception e) {
			e.printStackTrace();
			e.printStackTrace(System.out);
			throw new PKCS7Exception("" + e);
		}
	}

	public void open(PKCS7KeyManager kmgr,byte[] iv, String alg) throws PKCS7Exception
	{
		if (STAT_ENCRYPTED_CONTENT != status)
			throw new PKCS7Exception("The envelope is opened");
		try
		{
			// 보관된 recipientInfos중에서 kmgr이 관리하는 개인키에 대한 정보가 있는지 찾아본다
			byte[] rawKey = null;
			int i = 0;
			RecipientInfo recipientInfo = null;
			while (i < recipientInfos.size())
			{
				recipientInfo = (RecipientInfo) recipientInfos.elementAt(i);
				PrivateKey pKey = kmgr.getPrivateKey(recipientInfo.getIssuerAndSerialNumber());

				if (pKey == null)
					if (i == (recipientInfos.size() -1))
						throw new PKCS7Exception("KeyManager have no PrivateKey for any recipient");
					else
					{	i++; continue; }

				// 암호화된 키정보를 평문으로 바꾼다
				Cipher cipher = null;
                AlgorithmID identifier_r = recipientInfo.getKeyEncryptionAlgorithm();
                // alg is appended verbatim to the key-encryption algorithm name, so it must carry
                // its own separators; null leaves the bare name. Unlike open(kmgr, oaepHashID), no
                // OAEP parameter spec is passed to init.
                String transformation = identifier_r.getAlgName() + (alg == null ? "" : alg);
				cipher = Cipher.getInstance(transformation, "Lordara");
				cipher.init(Cipher.DECRYPT_MODE, pKey);
				rawKey = cipher.doFinal(recipientInfo.getEncryptedKey());
				recipientInfo.setRawKey(rawKey);
				if (debug) System.out.println("[EnvelopedData] RecipientInfo decrypted rawKey size :["+rawKey.length+"]");
				break;
			}

			String algName = encryptedContentInfo.getContentEncryptionAlgorithm().getAlgName();

			if (debug) System.out.println("[EnvelopedData] EncryptedContentInfo.Algorithm["+algName+"]");
			SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, algName);
			if (debug) System.out.println("[EnvelopedData] open method SecretKeySpec Created!");
			SecretKeyFactory fact2 = SecretKeyFactory.getInstance(algName, "Lordara");
			if (debug) System.out.println("[EnvelopedData] open method SecretKeyFactory Created!");
			com.lordara.cryptox.SecretKey secretKey = fact2.generateSecret(secretKeySpec);
			if (debug) System.out.println("[EnvelopedData] open method SecretKey Created!");

			// The caller's iv is used whatever the algorithm parameters hold.
			IvParameterSpec ivps = new IvParameterSpec(iv);
			plainContent = encryptedContentInfo.decrypt(secretKey, ivps);
			if (debug) System.out.println("[EnvelopedData] plainContent Hex:["+Hex.dumpHex(plainContent)+"]");

			status = STAT_PLAIN_CONTENT;
		} catch(PKCS7Exception p7) {
			p7.printStackTrace();
			p7.printStackTrace(System.out);
			throw p7;
		} catch(Exception e) {
			e.printStackTrace();
			e.printStackTrace(System.out);
			throw new PKCS7Exception("" + e);
		}
	}

	public void open2(PKCS7KeyManager kmgr,byte[] iv) throws PKCS7Exception
	{
		// Passes a null mode suffix, so key unwrapping uses the bare key-encryption algorithm
		// name.
		open(kmgr,iv,null);
	}

	/**
	 * Seals(encrypt the contents) as EnvelopedData.
	 *
	 * @param contentEncAlgID
	 *			the content encryption algorithm
	 * @param sealer
	 *			the sealer.
	 * @exception PKCS7Exception if error occurred such as decoding error, encrypt error and etc.
	 */
	public void seal(AlgorithmID contentEncAlgID, SecretKey key, Sealer[] sealer) throws PKCS7Exception
	{
		if (debug) System.out.println("[EnvelopedData] contentAlg:["+contentEncAlgID.getAlgName()+"]");
		// The algorithm is recorded before the try block, so it stays set on encryptedContentInfo
		// even if encryption fails.
		this.encryptedContentInfo.setContentEncryptionAlgorithm(contentEncAlgID);
		try
		{
			PKCS7Type p7Type = this.getContent();

			// Data contributes its raw bytes; any other content type is turned into bytes through
			// toString and the platform default charset.
			byte[] plainByte = this.getContent().toString().getBytes();
			if(p7Type instanceof Data) {
				plainByte = ((Data)p7Type).getRawContent();
			}

			if (debug) System.out.println("[EnvelopedData] seal plainContent Length : " + this.getContent().toString().length());
			if (debug) System.out.println("[EnvelopedData] seal plainContent : " + (new String(this.getContent().toString())));

			// Missing or empty algorithm parameters select the fixed default IV; otherwise encrypt
			// is called without an IV spec.
			if (contentEncAlgID.getParameter() == null || contentEncAlgID.getParameter().length < 1) {
				IvParameterSpec iv = new IvParameterSpec("LORDARA PKCS7LIB".getBytes());
				encryptedContentInfo.encrypt(key, iv, plainByte);
			}
			else
				encryptedContentInfo.encrypt(key, plainByte);

			// Status changes before the key is wrapped. If a sealer throws, the content is already
			// encrypted and recipientInfos may hold only the earlier recipients.
			status = STAT_ENCRYPTED_CONTENT;

			// Every recipient wraps the same encoded content key, and each Sealer's RecipientInfo
			// is appended after any existing entries.
			byte[] rawKey = key.getEncoded();
			for (int i = 0; i < sealer.length; i++)
			{
				sealer[i].encryptKey(rawKey);
				recipientInfos.add(sealer[i].getRecipientInfo());
			}
		} catch (PKCS7Exception pe) {
			throw pe;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception("" + e);
		}
	}

	public void seal(AlgorithmID alg, byte[] iv, SecretKey key, Sealer[] sealer, String oaepHashID, String oaepMgfID) throws PKCS7Exception
	{
		if (debug) System.out.print("[EnvelopedData] seal contentAlg:["+alg.getAlgName()+"], IV:[");
		if (debug) System.out.println(alg.getParameter() == null ? "null]" : ""+Hex.dumpHex(alg.getParameter())+"]");

		this.encryptedContentInfo.setContentEncryptionAlgorithm(alg);
		try {
			// A null key is replaced by a new one from the provider's KeyGenerator for the content
			// algorithm name, which has the generator's default size because init is not called.
			if (key == null)
				key = KeyGenerator.getInstance(alg.getAlgName(), "Lordara").generateKey();

			PKCS7Type p7Type = this.getContent();

			// These toString bytes are kept only for content types other than Data and SignedData.
			byte[] plainByte = this.getContent().toString().getBytes();

			if(p7Type instanceof Data) {
				plainByte = ((Data)p7Type).getRawContent();

			} else if(p7Type instanceof SignedData) {
			// SignedData is encrypted wrapped in a DER-encoded ContentInfo
				DEREncoder encoder = new DEREncoder();
								ContentInfo cntInfo = new ContentInfo();
								cntInfo.setContent(p7Type);
								cntInfo.encode(encoder);
								plainByte = encoder.toByteArray();
			}

			if (debug) System.out.println("[EnvelopedData] seal plainContent Length : " + this.getContent().toString().length());
			if (debug) System.out.println("[EnvelopedData] seal plainContent : " + Hex.dumpHex(plainByte));

			// An explicit iv takes precedence over the algorithm parameters. Only a null iv falls
			// through to the parameter check, which either picks the fixed default IV or encrypts
			// without one.
			if (iv != null) {
				IvParameterSpec iSpec = new IvParameterSpec(iv);
				encryptedContentInfo.encrypt(key, iSpec, plainByte);
			}
			else
			{
				if (alg.getParameter() == null || alg.getParameter().length < 1) {
					IvParameterSpec iSpec = new IvParameterSpec("LORDARA PKCS7LIB".getBytes());
					encryptedContentInfo.encrypt(key, iSpec, plainByte);
				}
				else
					encryptedContentInfo.encrypt(key, plainByte);
			}

			status = STAT_ENCRYPTED_CONTENT;

			byte[] rawKey = key.getEncoded();
			for (int i = 0; i < sealer.length; i++)
			{
				// Each sealer wraps the key using the given OAEP hash and MGF names.
				sealer[i].encryptKey(rawKey, oaepHashID, oaepMgfID);
				recipientInfos.add(sealer[i].getRecipientInfo());
			}
		} catch (PKCS7Exception pe) {
			throw pe;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception("" + e);
		}
	}

	public void seal(AlgorithmID alg, byte[] iv, Sealer[] sealer) throws PKCS7Exception
	{
		if (debug) System.out.print("[EnvelopedData] seal contentAlg:["+alg.getAlgName()+"], IV:[");
		if (debug) System.out.println(alg.getParameter() == null ? "null]" : ""+Hex.dumpHex(alg.getParameter())+"]");

		this.encryptedContentInfo.setContentEncryptionAlgorithm(alg);
		try
		{
			// A new content key is generated here on every call; this variant cannot take a
			// caller's key.
			SecretKey key = KeyGenerator.getInstance(alg.getAlgName(), "Lordara").generateKey();

			PKCS7Type p7Type = this.getContent();

			// Unlike the six-argument seal, SignedData content is not wrapped in a ContentInfo;
			// only Data uses raw bytes.
			byte[] plainByte = this.getContent().toString().getBytes();
			if(p7Type instanceof Data) {
				plainByte = ((Data)p7Type).getRawContent();
			}

			if (debug) System.out.println("[EnvelopedData] seal plainContent Length : " + this.getContent().toString().length());
			if (debug) System.out.println("[EnvelopedData] seal plainContent : " + (new String(this.getContent().toString())));

			// Here iv is always used, with no fallback to the default IV or the algorithm
			// parameters.
			IvParameterSpec iSpec = new IvParameterSpec(iv);
			encryptedContentInfo.encrypt(key, iSpec,plainByte);

			status = STAT_ENCRYPTED_CONTENT;

			byte[] rawKey = key.getEncoded();
			for (int i = 0; i < sealer.length; i++)
			{
				sealer[i].encryptKey(rawKey);
				recipientInfos.add(sealer[i].getRecipientInfo());
			}
		} catch (PKCS7Exception pe) {
			throw pe;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception("" + e);
		}
	}

	public void seal(AlgorithmID alg, byte[] iv, Sealer[] sealer, String oaepHashID, String oaepMgfID) throws PKCS7Exception
	{
		// Passes a null key, so the delegate generates a fresh content key.
		seal(alg, iv, null, sealer, oaepHashID, oaepMgfID);
	}

	/**
	 * Seals(encrypt the contents) as EnvelopedData.
	 *
	 * @param contentEncAlgID
	 *			the content encryption algorithm
	 * @param sealer
	 *			the sealer.
	 * @exception PKCS7Exception if error occurred such as decoding error, encrypt error and etc.
	 */
	public void seal(AlgorithmID contentEncAlgID, Sealer[] sealer) throws PKCS7Exception
	{
		if (debug) System.out.print("[EnvelopedData] seal contentAlg:["+contentEncAlgID.getAlgName()+"], IV:[");
		if (debug) System.out.println(contentEncAlgID.getParameter() == null ? "[null]" : ""+Hex.dumpHex(contentEncAlgID.getParameter())+"]");
		this.encryptedContentInfo.setContentEncryptionAlgorithm(contentEncAlgID);
		try
		{
			// A fresh content key is generated, sized by the provider's KeyGenerator default.
			SecretKey key = KeyGenerator.getInstance(contentEncAlgID.getAlgName(), "Lordara").generateKey();

			PKCS7Type p7Type = this.getContent();

			byte[] plainByte = this.getContent().toString().getBytes();
			if(p7Type instanceof Data) {
				plainByte = ((Data)p7Type).getRawContent();
			}

			if (debug) System.out.println("[EnvelopedData] seal plainContent Length : " + this.getContent().toString().length());
			if (debug) System.out.println("[EnvelopedData] seal plainContent : " + (new String(this.getContent().toString())));

			if (contentEncAlgID.getParameter() == null || contentEncAlgID.getParameter().length < 1) {
				IvParameterSpec iv = new IvParameterSpec("LORDARA PKCS7LIB".getBytes());
				encryptedContentInfo.encrypt(key, iv, plainByte);
			}
			else
				encryptedContentInfo.encrypt(key, plainByte);

			status = STAT_ENCRYPTED_CONTENT;

			byte[] rawKey = key.getEncoded();
			for (int i = 0; i < sealer.length; i++)
			{
				sealer[i].encryptKey(rawKey);
				recipientInfos.add(sealer[i].getRecipientInfo());
			}
		} catch (PKCS7Exception pe) {
			throw pe;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception("" + e);
		}
	}

	public void seal(AlgorithmID contentEncAlgID, Sealer[] sealer, String oaepHashID, String oaepMgfID) throws PKCS7Exception
	{
		// With both iv and key null, the delegate generates a key and picks the IV by the
		// algorithm-parameter rule.
		seal(contentEncAlgID, null, null, sealer, oaepHashID, oaepMgfID);
	}
}
