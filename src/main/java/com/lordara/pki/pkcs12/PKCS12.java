/*
 * Reads and writes PKCS#12 (PFX) key stores held in memory as two tables: keyPairs for matched
 * private keys and certificates, and certificates for certificates without a key. load parses a
 * PFX and checks its MAC, decrypts encrypted SafeContents, and sorts each bag into a certificate
 * or a private key under the hex form of its localKeyId. It then moves every key whose id also
 * names a certificate into keyPairs. store works the other way: each pair's key is PBE-encrypted
 * with a fresh salt, its certificate is linked to it by a shared localKeyId, loose certificates
 * are added, and a MAC is set before encoding. specialCount is shared by addCertificate and load,
 * so the generated "specialN" keys never collide.
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.pkcs.pkcs8.spec.EnhancedPKCS8EncodedKeySpec;
import com.lordara.pki.INISAFEPKI;
import com.lordara.pki.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.PBEKeySpec16;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.x509.X509CRLImpl;
import com.lordara.x509.X509CertImpl;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CRL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * An implementation of PKCS12.
 */
public class PKCS12 {
	
	public Hashtable keyPairs = new Hashtable(); // maintain string key => key pair association
	public Hashtable certificates = new Hashtable(); // maintain key => certificate association
	public int specialCount = 0; // count for special certificates.
	
	/**
	 * Destination file for CRL bags found by load; when null, CRL bags are skipped.
	 */
	public String crlPath;
	
	/**
	 * No CRL path, so load ignores CRL bags.
	 */
	public PKCS12() {
		this(null);
	}
	
	public PKCS12(String crlPath) {
		super();
		this.crlPath = crlPath;
	}
	
	/** Generate randomized data. */
	public final byte[] generateRandomBytes(int length) throws NoSuchAlgorithmException, NoSuchProviderException {
		// A zero length gives an empty array; a negative length fails here before the provider is
		// asked for anything.
		byte[] random = new byte[length];
		// Asks the Lordara provider for its SHA-256 hash DRBG by name; if that provider is not
		// registered, getInstance throws.
		SecureRandom sec = SecureRandom.getInstance("HASHDRBGSHA256", LordaraProvider.NAME);
		
		sec.nextBytes(random);
		
		return random;
	}
	
	public void addCertificate(java.security.cert.Certificate cert) {
		// The post-increment gives keys special0, special1, and so on. The counter is shared with
		// load, so certificates added here and loaded ones never overwrite each other.
		String key = "special" + Integer.toString(specialCount++); // init with special
		certificates.put(key, cert); 
	}
	
	public void addKeyPair(String alias, PrivateKey p, java.security.cert.Certificate cert) {
		CertificateAndPrivateKey cpk = new CertificateAndPrivateKey(cert, p); 
		// Hashtable.put replaces any earlier pair stored under the same alias.
		keyPairs.put(alias, cpk);
	}
	
	public java.security.cert.Certificate getCertificate(String alias) {
		return null;
	}

	public Enumeration getCertificates() {
		return certificates.elements();
	}

	public Enumeration getKeyPairs() {
		return keyPairs.elements();

	}

	public PrivateKey getPrivateKey(String alias) {
		return null;
	}

	/**
	 * Returns the MAC verification result, but parsing and filling the tables go ahead even when
	 * it is false. Loaded entries are added to whatever the tables already hold.
	 */
	public boolean load(char[] password, InputStream in) 
		throws IOException {
		PBEKeySpec16 keySpec = null;
		
		try {
			PFX pfx = new PFX(); 
			pfx.decode(new BERDecoder(in)); 
			
			// integrity check
			boolean ret = pfx.verify(password);
			
			// fetch data
			Enumeration e = pfx.elements();
			// Holds keys only until they are paired; anything still here at the end is discarded.
			Hashtable keys = new Hashtable(); // maintain string key => privatekey association
			// decrypt privatekey if needed
			while (e.hasMoreElements()) {
				SafeContents sc = (SafeContents)e.nextElement();
				if(sc.getMode() == 2) sc.decrypt(password); // encrypted mode
				Enumeration sce = sc.elements();
				
				while(sce.hasMoreElements()) {
					SafeBag sb = (SafeBag)sce.nextElement(); 
					Object bagValue = sb.getBagValue();

					if(bagValue instanceof X509Certificate || 
							bagValue instanceof X509CertImpl) {
						Attributes attrs = sb.getBagAttr();
						
						Enumeration et = null;
						Attribute at = null;
						String key = null;
						
						if(attrs != null) {
							et = attrs.elements();
							
							// Only the first attribute is examined. A bag listing, for example,
							// friendlyName before localKeyId gets a special key and will never
							// pair with its private key.
							if(et.hasMoreElements()) { // get first attribute only
								at = (Attribute)et.nextElement();
								if(at.getAttrName().equals("localKeyId")) {
									// use Attribute
									// convert from ASN.1 structure to String
									byte[] bt = at.attributeAt(0); // get first value only
									ByteArrayInputStream baii = new ByteArrayInputStream(bt);
								    byte[] binData = new BERDecoder(baii).decodeOctetString();
									
								    // Certificate and key bags go through the same decode and hex
								    // conversion, so equal localKeyId octets give equal strings,
								    // and the pairing loop relies on that.
								    key = Hex.dumpHex(binData);
								}
								else { // no relationship. special element
									String str = "special";
									str += Integer.toString(specialCount++);
									
									key = str;
								}
							}
							else { // no attribute
								String str = "special";
								str += Integer.toString(specialCount++);
								
								key = str;
							}
						}
						else { // no attribute
							String str = "special";
							str += Integer.toString(specialCount++);
							
							key = str;
						}
						
						// X509CertImpl values are assumed to be X509Certificate subtypes;
						// otherwise this cast throws and load fails with an IOException.
						X509Certificate xc = (X509Certificate)bagValue;
						certificates.put(key, xc);
					} 
					else if(bagValue instanceof PrivateKeyInfo) {
						Attributes attrs = sb.getBagAttr();
						
						Enumeration et = null;
						Attribute at = null;
						String key = null;
						
						if(attrs != null) {
							et = attrs.elements();
							
							if(et.hasMoreElements()) { // get first attribute only
								at = (Attribute)et.nextElement();
								if(at.getAttrName().equals("localKeyId")) {
									// use Attribute
									// convert from ASN.1 structure to String
									byte[] bt = at.attributeAt(0); // get first value only
									ByteArrayInputStream baii = new ByteArrayInputStream(bt);
								    byte[] binData = new BERDecoder(baii).decodeOctetString();
									
								    key = Hex.dumpHex(binData);
								}
								else { // no relationship. special element
									// An empty key marks a key with no link to a certificate; the
									// pairing loop skips such entries.
									key = "";
								}
							}
							else { // no attribute
								key = "";
							}
						}
						else { // no attribute
							key = "";
						}
						
						PrivateKeyInfo pkis = (PrivateKeyInfo)bagValue;
						
						EnhancedPKCS8EncodedKeySpec pkesp = new EnhancedPKCS8EncodedKeySpec(pkis.getEncoded());
						
						// The key is rebuilt from its PKCS#8 encoding by whatever KeyFactory the
						// spec chooses for the key's algorithm.
						keys.put(key, pkesp.getKeyFactory().generatePrivate(pkesp));					
					}
					else if(bagValue instanceof EncryptedPrivateKeyInfo) {
						Attributes attrs = sb.getBagAttr();
						
						Enumeration et = null;
						Attribute at = null;
						String key = null;
						
						if(attrs != null) {
							et = attrs.elements();
							
							if(et.hasMoreElements()) { // get first attribute only
								at = (Attribute)et.nextElement();
								if(at.getAttrName().equals("localKeyId")) {
									// use Attribute
									// convert from ASN.1 structure to String
									byte[] bt = at.attributeAt(0); // get first value only
									ByteArrayInputStream baii = new ByteArrayInputStream(bt);
								    byte[] binData = new BERDecoder(baii).decodeOctetString();
									
								    key = Hex.dumpHex(binData);
								}
								else { // no relationship. special element
									key = "";
								}
							}
							else { // no attribute
								key = "";
							}
						}
						else { // no attribute
							key = "";
						}
						
						EncryptedPrivateKeyInfo epki = (EncryptedPrivateKeyInfo)bagValue;
						AlgorithmID algId32 = epki.getAlgorithmID();
						String algName = algId32.getAlgName();
						
						// The parameter is parsed as SEQUENCE { salt OCTET STRING, iterations
						// INTEGER }, the same layout store writes.
						byte[] prm = algId32.getParameter();
						DERDecoder ddWrap = new DERDecoder(prm); 
						int size = ddWrap.decodeSequence();
						byte[] salt = ddWrap.decodeOctetString();
						int iter = ddWrap.decodeIntegerAsInt();
	
						ddWrap.endOf(size);
						
						// The spec is cleared in finally, so password material it holds does not
						// outlive load, even when decryption throws.
						keySpec = new PBEKeySpec16(password);
						SecretKey skey = SecretKeyFactory.
								getInstance(algName).
									generateSecret(keySpec);
						
						PBEParameterSpec psp = new PBEParameterSpec(salt, iter);
						
						Cipher encCipher = Cipher.getInstance(algName);
						encCipher.init(Cipher.DECRYPT_MODE, skey, psp); // decrypt mode
						
						// The plaintext is a PKCS#8 PrivateKeyInfo encoding, handled just like the
						// unencrypted branch.
						byte[] encKey = encCipher.doFinal(epki.getEncryptedData());
						
						((PBEKey)skey).zeroize(); // zeroize secret key
						
						EnhancedPKCS8EncodedKeySpec pkesp = new EnhancedPKCS8EncodedKeySpec(encKey);
						keys.put(key, pkesp.getKeyFactory().generatePrivate(pkesp));
					} 
					else if(bagValue instanceof CRL) {
						// With no path set, the CRL is dropped and the next bag is read.
						if(crlPath == null) continue;
						
						// copy to path specified by user.
						X509CRLImpl crl = (X509CRLImpl)bagValue;
						
						// The file is opened fresh for each CRL bag, so when a PFX holds several
						// CRLs only the last one remains on disk.
						FileOutputStream fos = new FileOutputStream(crlPath);
						fos.write( crl.getEncoded() );
						fos.close();
						
						crl.getEncoded();
					}
					else { // unknown
						// Unrecognised bag types are skipped; they are only logged when the
						// library's print flag is on.
						if(INISAFEPKI.getInstance().isPrint) {
							System.out.println("Unknown: " + sb.getBagId());
						}
					} // ignore here
				} // end while
			} // end while

			// Matched entries are removed from both tables, so after the loop certificates keeps
			// only certificates with no key. A certificate and key sharing localKeyId "AB" end up
			// as one CertificateAndPrivateKey under "AB".
			Enumeration ek = keys.keys();
			
			while(ek.hasMoreElements()) {
				String key = (String)ek.nextElement();
				
				if(key.equals("")) continue;
				if(certificates.get(key) == null) continue;
				
				java.security.cert.Certificate cert = (java.security.cert.Certificate)certificates.remove(key);
				PrivateKey pk = (PrivateKey)keys.remove(key);
				
				CertificateAndPrivateKey cpk = new CertificateAndPrivateKey(cert, pk);
				keyPairs.put(key, cpk);
			}
			
			return ret;
		}
		catch(Exception excep) {
			excep.printStackTrace();
			throw new IOException(excep.toString());
		} finally {
			if(keySpec != null)
				keySpec.clearPassword();
		}
	}

	/**
	 * The same password drives both key encryption and the MAC, so load needs only that one
	 * password to read the output.
	 */
	public void store(char[] password, OutputStream out) 
		throws IOException {
		PBEKeySpec16 pbeSpec16 = null;
		PBEKeySpec   pbeSpec = null;
		
		try {
			// 1. create SafeContents
			SafeContents sc = new SafeContents(); // contain key pairs
			SafeContents sc2 = new SafeContents(); // contain certificates
			
			// 2-1. add key pair
			pbeSpec = new PBEKeySpec(password);
			
			
			Enumeration ek = keyPairs.keys();
			
			byte[] salt;
			
			while(ek.hasMoreElements()) {
				String key = (String)ek.nextElement();
				CertificateAndPrivateKey cpk = (CertificateAndPrivateKey)
							keyPairs.get(key);
				PrivateKey pk = cpk.getPrivateKey();
				
				// Each key gets its own 20-byte salt, so two keys encrypted with one password
				// produce unrelated ciphertexts.
				salt = generateRandomBytes(20);  

				// Builds SEQUENCE { salt, 2048 } as the algorithm parameters; load reads salt and
				// iteration count back from exactly this structure.
				DEREncoder ddWrap = new DEREncoder();
				int size = ddWrap.encodeSequence();
				ddWrap.encodeOctetString(salt);
				ddWrap.encodeInteger(2048);
				ddWrap.endOf(size);				
				
				// create EncryptedPrivateKeyInfo
				byte[] encodedPki = pk.getEncoded();
				
				pbeSpec16 = new PBEKeySpec16(password);
				SecretKey skey = SecretKeyFactory.
						getInstance("PBEWithSHAAnd40BitRC2").
						generateSecret(pbeSpec16);
				
				// The salt and iteration count stored here must match the PBEParameterSpec below,
				// or load would derive a different key.
				AlgorithmID algorithm = new AlgorithmID("PBEWithSHAAnd40BitRC2", ddWrap.toByteArray());
				
				javax.crypto.spec.PBEParameterSpec psp = new javax.crypto.spec.PBEParameterSpec(salt, 2048);
				Cipher encCipher = Cipher.getInstance("PBEWithSHAAnd40BitRC2");
				encCipher.init(Cipher.ENCRYPT_MODE, skey, psp); // encrypt mode
							
				byte[] encrypted = encCipher.doFinal(encodedPki);
				((PBEKey)skey).zeroize(); // zeroize
				
				EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo();
				epki.setEncryptedData(encrypted);
				epki.setAlgorithmID(algorithm);
				
				DEREncoder de = new DEREncoder();
				// The alias's raw bytes become the localKeyId value; load later turns these octets
				// into a hex string key.
				de.encodeOctetString(key.getBytes());
				Attribute attr = new Attribute("localKeyId");
				attr.add(de.toByteArray());
				Attributes attrs = new Attributes();
				attrs.add(attr);
				
				
				sc.addEncryptedPrivateKey(epki, attrs);
				// The same Attributes object is attached to the key bag and the certificate bag,
				// and this shared localKeyId is what load uses to pair them again.
				sc2.addCertificate(cpk.getCertificate(), attrs);
			}
			
			// After key pairs
			// 2-2. add only certificates. because above - adding certificate was skipped.
			Enumeration ec = certificates.elements();
			
			while(ec.hasMoreElements()) {
				Certificate cert = (Certificate)ec.nextElement();
				// Loose certificates carry no attributes, so on load they get special keys and
				// stay unpaired.
				sc2.addCertificate(cert,null);
			}
	
			// 3. set encryption algorithm for certificates
			sc2.setAlgorithm("PBEWithSHAAnd40BitRC2");
			
			// 4. create PFX
			PFX pfx = new PFX();
			pfx.addSafeContents(sc);
			pfx.addSafeContents(sc2);
			
			// The MAC gets its own fresh salt, separate from the per-key salts.
			salt = generateRandomBytes(20);  
			
			// Sets SHA-1 with 2048 iterations as the MAC settings.
			pfx.setMacParameter("SHA1", 2048, salt);
			
			// 5. mac data
			pfx.mac(password);
			
			// 6. encode
			DEREncoder der = new DEREncoder();
			// Encoding comes after mac, so the written MAC covers both SafeContents added above.
			pfx.encode(der);
			
			out.write(der.toByteArray());
				
		} catch(Exception e) {
			e.printStackTrace();
			throw new IOException(e.toString());
		} finally {
			// The password copies held by the PBE specs are cleared whether store succeeds or
			// throws.
			if(pbeSpec16 != null)
				pbeSpec16.clearPassword();
			if(pbeSpec != null)
				pbeSpec.clearPassword();
		}
	}
}
