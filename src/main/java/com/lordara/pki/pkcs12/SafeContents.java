package com.lordara.pki.pkcs12;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attributes;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.Data;
import com.lordara.pkcs.pkcs7.EncryptedData;
import com.lordara.pkcs.pkcs7.PKCS7Factory;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.provider.crypto.spec.PBEKeySpec16;

import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.spec.PBEParameterSpec;

/**
 * One ContentInfo of a PFX's authenticated safe: a SafeContents (SEQUENCE OF SafeBag), held
 * as plain data (mode 1) or password-encrypted data (mode 2, read by decrypt).
 */
public class SafeContents implements ASN1Type {

	public static final int MODE_DATA = 1;
	public static final int MODE_ENCRYPTED = 2;

	public int mode = MODE_DATA;
	public Vector bags = new Vector();
	public ContentInfo contentInfo;
	/** encryption algorithm asked for the bags (setAlgorithm); encode writes them as plain data */
	public String algorithm;

	public int getMode() {
		return mode;
	}

	public Enumeration elements() {
		return bags.elements();
	}

	public void addEncryptedPrivateKey(EncryptedPrivateKeyInfo epki, Attributes attrs) {
		bags.add(new SafeBag(BagFactory.pkcs8ShroudedKeyBag, epki, attrs));
	}

	public void addCertificate(Certificate cert, Attributes attrs) {
		bags.add(new SafeBag(BagFactory.certBag, cert, attrs));
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Opens an encrypted SafeContents with the PKCS #12 password (PBE parameters: salt, iterations).
	 */
	public void decrypt(char[] password) throws PKCS12Exception {
		try {
			EncryptedData ed = (EncryptedData) contentInfo.getContent();
			AlgorithmID alg = ed.getContentEncryptionAlgorithm();
			DERDecoder pd = new DERDecoder(alg.getParameter());
			int seq = pd.decodeSequence();
			byte[] salt = pd.decodeOctetString();
			int iterations = pd.decodeIntegerAsInt();
			pd.endOf(seq);

			SecretKey key = SecretKeyFactory.getInstance(alg.getAlgName()).generateSecret(new PBEKeySpec16(password));
			Cipher cipher = Cipher.getInstance(alg.getAlgName());
			cipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt, iterations));
			ed.decrypt(cipher);
			loadBags(ed.getPlainContent());
			mode = MODE_DATA;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new PKCS12Exception(ex.toString());
		}
	}

	private void loadBags(byte[] der) throws ASN1Exception {
		DERDecoder dec = new DERDecoder(der);
		int seq = dec.decodeSequenceOf();
		bags = new Vector();
		while (!dec.endOf(seq)) {
			SafeBag bag = new SafeBag();
			bag.decode(dec);
			bags.add(bag);
		}
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		contentInfo = new ContentInfo();
		contentInfo.decode(dec);
		if (contentInfo.getContentType().equals(PKCS7Factory.encryptedData)) {
			mode = MODE_ENCRYPTED;
		} else {
			mode = MODE_DATA;
			loadBags(((Data) contentInfo.getContent()).getRawContent());
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		DEREncoder bagEnc = new DEREncoder();
		int seq = bagEnc.encodeSequenceOf();
		for (int i = 0; i < bags.size(); i++)
			((SafeBag) bags.elementAt(i)).encode(bagEnc);
		bagEnc.endOf(seq);

		ContentInfo ci = new ContentInfo();
		ci.setContentType(PKCS7Factory.data);
		ci.setContent(new Data(bagEnc.toByteArray()));
		ci.encode(enc);
	}
}
