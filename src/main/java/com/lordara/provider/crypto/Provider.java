/*
 * Builds a Java security provider whose property table maps algorithm names to implementation
 * class names for ciphers, key generators and factories, key agreement, digests, parameters, MACs,
 * signatures, certificates and random numbers. The constructor fills the table with put calls and
 * with addCipherAlgorithm, which expands one block cipher into its mode, alias and key entries. A
 * later put on the same key replaces an earlier one, so the order of registration decides which
 * class wins. addAsProvider installs a fresh instance at top priority. getImplementation reads the
 * same table directly and resolves class entries and aliases by reflection.
 */
package com.lordara.provider.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Security;

/**
 * Provider Class.
 */
public final class Provider extends java.security.Provider {

	/**
	 * Fixed serialization id; java.security.Provider is a Properties table and so Serializable.
	 */
	private static final long serialVersionUID = 85766664796092972L;
	/** Provider Name */
	public static String NAME = "Lordara";
	static{LordaraProvider.NAME = "LORDARA";}
	/** Provider info */
	public static String info = "Lordara Security Provider(INISAFE Crypto) v3.1.9, SEED, AES, RSA, DSA, ECDSA, KCDSA, MD5, SHA1, HAS160 etc. support";

	/**
	 * Adds the Lordara Provider as the first position
	 */
	public static void addAsProvider() {
		// Position 1 is the highest JCA priority, ahead of every installed provider. Each call
		// builds a new instance, and the int result of insertProviderAt is ignored, so a refused
		// install (a provider of the same name already present) goes unnoticed.
		Security.insertProviderAt(new Provider(),1);
	}

	/** Constructor of Provider Class*/
	public Provider() {

		// Reads the public, non-final statics NAME and info at construction time. Any value
		// assigned to them before this point becomes the provider's name and description.
		super(NAME, 2.0, info);

		// SEED
		addCipherAlgorithm("SEED", "Seed");
		// addCipherAlgorithm registers "SEED/CBC" but no padding variant, so the full
		// transformation with PKCS5Padding needs its own entry, mapped to a class in a separate
		// sub-package.
		put("Cipher.SEED/CBC/PKCS5Padding",
			"com.lordara.provider.crypto.cipher.sun.Seedcbcpk5");
		// The SSSS cipher classes get key entries named SSSSKeyFactory and SSSSKeyGenerator from
		// the helper. The two puts below must come after this call, because they overwrite those
		// entries with the Seed key classes.
		addCipherAlgorithm("SSSS", "SSSS");
		put("SecretKeyFactory.SSSS", "com.lordara.provider.crypto.cipher.SeedKeyFactory");
		put("KeyGenerator.SSSS", "com.lordara.provider.crypto.cipher.SeedKeyGenerator");
		// SEEDX reuses the SSSS cipher classes under another name. As with SSSS, the following
		// puts replace its key factory and key generator with the Seed classes, so they must stay
		// after this call.
		addCipherAlgorithm("SEEDX", "SSSS");
		put("SecretKeyFactory.SEEDX", "com.lordara.provider.crypto.cipher.SeedKeyFactory");
		put("KeyGenerator.SEEDX", "com.lordara.provider.crypto.cipher.SeedKeyGenerator");

		// DES ,RC5, RC2, RIJNDAEL(AES), TRIPLE DES(TRIPLE,TDES, DESede)
		addCipherAlgorithm("DES", "DES");
		addCipherAlgorithm("DESede", "DESede");
		addCipherAlgorithm("RC2", "RC2");
		addCipherAlgorithm("RC5", "RC5");
		addCipherAlgorithm("Rijndael", "Rijndael");
		// AES is a second name for the Rijndael classes, so "AES/CBC" and "Rijndael/CBC"
		// instantiate the same Rijndaelcbc class.
		addCipherAlgorithm("AES", "Rijndael");
		// The prefix contains a package step, so the class names resolve inside the cipher.jni
		// sub-package, e.g. com.lordara.provider.crypto.cipher.jni.NSeedcbc.
		addCipherAlgorithm("NSEED","jni.NSeed");

		// OTHERS
		put("Cipher.RC4", "com.lordara.provider.crypto.cipher.RC4");
		put("Cipher.RSA", "com.lordara.provider.crypto.cipher.RSA");
		// This line and the next map two cipher names to classes with the same simple name in
		// different packages.
		put("Cipher.PBEWithSHA1AndSeedcbc","com.lordara.vendor.kftc.PBEWithSHA1AndSeedcbc");
		put("Cipher.PBEWithSHA1AndSeedcbcKICA", "com.lordara.vendor.kica.PBEWithSHA1AndSeedcbc");

		// PBE Cipher
		put("Cipher.PBEWithMD2AndDES", "com.lordara.provider.crypto.cipher.PBEWithMD2AndDES");
		put("Cipher.PBEWithMD5AndDES", "com.lordara.provider.crypto.cipher.PBEWithMD5AndDES");
		put("Cipher.PBEWithSHA1AndDES", "com.lordara.provider.crypto.cipher.PBEWithSHA1AndDES");
		put("Cipher.PBEWithMD2AndRC2", "com.lordara.provider.crypto.cipher.PBEWithMD2AndRC2");
		put("Cipher.PBEWithMD5AndRC2", "com.lordara.provider.crypto.cipher.PBEWithMD5AndRC2");
		put("Cipher.PBEWithSHA1AndRC2", "com.lordara.provider.crypto.cipher.PBEWithSHA1AndRC2");
		put("Cipher.PBEWithSHAAnd3KeyTripleDES", "com.lordara.provider.crypto.cipher.PBEWithSHAAnd3KeyTripleDES");
		put("Cipher.PBEWithSHAAnd2KeyTripleDES", "com.lordara.provider.crypto.cipher.PBEWithSHAAnd2KeyTripleDES");
		put("Cipher.PBEWithSHAAnd128BitRC2", "com.lordara.provider.crypto.cipher.PBEWithSHAAnd128BitRC2");
		put("Cipher.PBEWithSHAAnd40BitRC2", "com.lordara.provider.crypto.cipher.PBEWithSHAAnd40BitRC2");

		// Registered as a bare name with no mode or padding variants.
		put("Cipher.PBES2", "com.lordara.provider.crypto.cipher.PBES2");

		// Generator

		put("KeyGenerator.RC4", "com.lordara.provider.crypto.cipher.RC4KeyGenerator");
		put("KeyAgreement.DH", "com.lordara.provider.crypto.dh.DHKeyAgreement");
		put("KeyAgreement.ESDH", "com.lordara.provider.crypto.dh.ESDHKeyAgreement");
		put("KeyPairGenerator.RSA", "com.lordara.provider.crypto.rsa.RSAKeyPairGenerator");
		put("KeyPairGenerator.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAKeyPairGenerator");
		put("KeyPairGenerator.DH","com.lordara.provider.crypto.dh.DHKeyPairGenerator");
		put("KeyPairGenerator.DSA", "com.lordara.provider.crypto.dsa.DSAKeyPairGenerator");
		put("KeyPairGenerator.ECDSA", "com.lordara.provider.crypto.ecdsa.ECDSAKeyPairGenerator");

		// These aliases let a signature name such as "SHA1withDSA" obtain the plain DSA key pair
		// generator.
		put("Alg.Alias.KeyPairGenerator.MD5withDSA", "DSA");
		put("Alg.Alias.KeyPairGenerator.SHA1withDSA", "DSA");
		// SecretKeyFactory

		put("SecretKeyFactory.RC4", "com.lordara.provider.crypto.cipher.RC4KeyFactory");
		// This class is registered directly under four PBE names below and reached through PKCS5
		// aliases for the others.
		put("SecretKeyFactory.PKCS5", "com.lordara.provider.crypto.cipher.PKCS5KeyFactory");
		put("SecretKeyFactory.PBEWithSHAAnd3KeyTripleDES", "com.lordara.provider.crypto.cipher.PKCS5KeyFactory");
		put("SecretKeyFactory.PBEWithSHAAnd2KeyTripleDES", "com.lordara.provider.crypto.cipher.PKCS5KeyFactory");
		put("SecretKeyFactory.PBEWithSHAAnd128BitRC2", "com.lordara.provider.crypto.cipher.PKCS5KeyFactory");
		put("SecretKeyFactory.PBEWithSHAAnd40BitRC2", "com.lordara.provider.crypto.cipher.PKCS5KeyFactory");

		// addCipherAlgorithm also adds an alias "DEScbc" to "DES", whose entry names the same
		// DESKeyFactory. The same holds for the next three lines, so both routes yield one class,
		// and getImplementation takes the direct key first.
		put("SecretKeyFactory.DEScbc", "com.lordara.provider.crypto.cipher.DESKeyFactory");
		put("SecretKeyFactory.DESedecbc", "com.lordara.provider.crypto.cipher.DESedeKeyFactory");
		put("SecretKeyFactory.RC2cbc", "com.lordara.provider.crypto.cipher.RC2KeyFactory");
		put("SecretKeyFactory.RC5cbc", "com.lordara.provider.crypto.cipher.RC5KeyFactory");

		put("Alg.Alias.SecretKeyFactory.PBEWithSHA1AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithSHA1AndRC2", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithMD5AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithMD5AndRC2", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithMD2AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithMD2AndRC2", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithHmacSHA1AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithHmacSHA1AndDESede", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithHmacSHA1AndDESede3", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithHmacSHA1AndRC2", "PKCS5");
		put("Alg.Alias.SecretKeyFactory.PBEWithHmacSHA1AndRC5", "PKCS5");
		put("SecretKeyFactory.HMAC", "com.lordara.provider.crypto.mac.HMACKeyFactory");
		put("Alg.Alias.SecretKeyFactory.HMACwithSHA1", "HMAC");
		put("Alg.Alias.SecretKeyFactory.HMACwithMD5", "HMAC");
		put("Alg.Alias.SecretKeyFactory.HMACwithHAS160", "HMAC");
		// Targets the SecretKeyFactory.DES entry created by addCipherAlgorithm, so it depends on
		// that call having run.
		put("Alg.Alias.SecretKeyFactory.MACwithDES", "DES");
		put("Alg.Alias.SecretKeyFactory.MACwithDESede", "DESede");
		// KeyFactory
		put("KeyFactory.RSA", "com.lordara.provider.crypto.rsa.RSAKeyFactory");
		put("KeyFactory.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAKeyFactory");
		// KCDSA1 is a second name for the same KCDSA factory, parameter and signature classes,
		// here and below.
		put("KeyFactory.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAKeyFactory");
		put("KeyFactory.DH","com.lordara.provider.crypto.dh.DHKeyFactory");
		put("KeyFactory.DSA", "com.lordara.provider.crypto.dsa.DSAKeyFactory");
        put("KeyFactory.ECDSA",	"com.lordara.provider.crypto.ecdsa.ECDSAKeyFactory");
		// MessageDigest
		put("MessageDigest.HAS160", "com.lordara.provider.crypto.md.HAS160");
		put("MessageDigest.SHA-1", "com.lordara.provider.crypto.md.SHA1");
		// Lets "SHA1" reach the SHA-1 class. getImplementation("SHA1", "MessageDigest", p) finds
		// no class entry, follows this alias and loads md.SHA1.
		put("Alg.Alias.MessageDigest.SHA1", "SHA-1");
		put("MessageDigest.MD5", "com.lordara.provider.crypto.md.MD5");
		put("MessageDigest.RIPEMD160","com.lordara.provider.crypto.md.RIPEMD160");
		// AP

		put("AlgorithmParameters.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameters");
		put("AlgorithmParameters.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAParameters");
		put("AlgorithmParameterGenerator.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator");
		put("AlgorithmParameterGenerator.KCDSA1","com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator");
		put("AlgorithmParameters.DSA", "com.lordara.provider.crypto.dsa.DSAParameters");
		put("AlgorithmParameterGenerator.DSA", "com.lordara.provider.crypto.dsa.DSAParameterGenerator");
		put("AlgorithmParameters.DH","com.lordara.provider.crypto.dh.DHParameters");
		put("AlgorithmParameterGenerator.DH","com.lordara.provider.crypto.dh.DHParameterGenerator");
		put("AlgorithmParameters.PBE","com.lordara.provider.crypto.cipher.PBEParameters");
		put("AlgorithmParameterGenerator.PBE","com.lordara.provider.crypto.cipher.PBEParameterGenerator");
		put("AlgorithmParameters.DES","com.lordara.provider.crypto.cipher.DESParameters");
		// addCipherAlgorithm registers no AlgorithmParameters, so each cipher's parameter class
		// and its per-mode aliases are listed by hand here and below.
		put("Alg.Alias.AlgorithmParameters.DEScbc", "DES");
        put("Alg.Alias.AlgorithmParameters.DESofb", "DES");
        put("Alg.Alias.AlgorithmParameters.DEScfb", "DES");

        put("AlgorithmParameters.SEED","com.lordara.provider.crypto.cipher.SEEDParameters");
        put("Alg.Alias.AlgorithmParameters.SEEDecb","SEED");
		put("Alg.Alias.AlgorithmParameters.SEEDcbc","SEED");
		put("Alg.Alias.AlgorithmParameters.SEEDofb","SEED");
		put("Alg.Alias.AlgorithmParameters.SEEDcfb","SEED");

		put("AlgorithmParameters.DESede", "com.lordara.provider.crypto.cipher.DESedeParameters");
		put("Alg.Alias.AlgorithmParameters.DESedecbc", "DESede");
        put("Alg.Alias.AlgorithmParameters.DESedeofb", "DESede");
        put("Alg.Alias.AlgorithmParameters.DESedecfb", "DESede");

		put("AlgorithmParameters.RC2","com.lordara.provider.crypto.cipher.RC2Parameters");
		put("Alg.Alias.AlgorithmParameters.RC2cbc", "RC2");
        put("Alg.Alias.AlgorithmParameters.RC2ofb", "RC2");
        put("Alg.Alias.AlgorithmParameters.RC2cfb", "RC2");

		put("AlgorithmParameters.RC5","com.lordara.provider.crypto.cipher.RC5Parameters");
		put("Alg.Alias.AlgorithmParameters.RC5cbc", "RC5");
        put("Alg.Alias.AlgorithmParameters.RC5ofb", "RC5");
        put("Alg.Alias.AlgorithmParameters.RC5cfb", "RC5");
		// MAC

		put("Mac.HMACwithHAS160", "com.lordara.provider.crypto.mac.HMACwithHAS160");
		put("Mac.HMACwithSHA1", "com.lordara.provider.crypto.mac.HMACwithSHA1");
		// The Hmac spellings are aliases onto the HMACwith class entries.
		put("Alg.Alias.Mac.HmacSHA1", "HMACwithSHA1");
		put("Mac.HMACwithMD5", "com.lordara.provider.crypto.mac.HMACwithMD5");
		put("Alg.Alias.Mac.HmacMD5", "HMACwithMD5");
		put("Mac.MACwithDES", "com.lordara.provider.crypto.mac.MACwithDES");
		put("Mac.MACwithDESede", "com.lordara.provider.crypto.mac.MACwithDESede");
		// A separate class entry rather than an alias. It loads the same class as MACwithDESede.
		put("Mac.MACwithTDES", "com.lordara.provider.crypto.mac.MACwithDESede");
		put("Mac.PBMAC1","com.lordara.provider.crypto.mac.PBMAC1");

		// Signature

		put("Signature.MD5withRSA", "com.lordara.provider.crypto.rsa.MD5withRSA");
		put("Signature.SHA1withRSA", "com.lordara.provider.crypto.rsa.SHA1withRSA");
	    // Registered under the bare algorithm name with no digest prefix.
	    put("Signature.RSA", "com.lordara.provider.crypto.rsa.NonHashedRSASignature");
	    put("Signature.MD5withDSA", "com.lordara.provider.crypto.dsa.MD5withDSA");
	    put("Signature.SHA1withDSA", "com.lordara.provider.crypto.dsa.SHA1withDSA");
	    put("Signature.NonHashedDSA","com.lordara.provider.crypto.dsa.NonHashedDSA");
	    put("Signature.SHA1withKCDSA", "com.lordara.provider.crypto.kcdsa.SHA1withKCDSA");
	    put("Signature.MD5withKCDSA", "com.lordara.provider.crypto.kcdsa.MD5withKCDSA");
	    put("Signature.HAS160withKCDSA","com.lordara.provider.crypto.kcdsa.HAS160withKCDSA");
	    put("Signature.SHA1withKCDSA1", "com.lordara.provider.crypto.kcdsa.SHA1withKCDSA");
        put("Signature.HAS160withKCDSA1","com.lordara.provider.crypto.kcdsa.HAS160withKCDSA");
	    put("Signature.SHA1withECDSA", "com.lordara.provider.crypto.ecdsa.SHA1withECDSA");

	    // X509

	    put("CertificateFactory.X.509",
			"com.lordara.x509.X509CertificateFactory");

	    // The algorithm name itself contains dots after the service type.
	    put("SecureRandom.X9.17", "com.lordara.provider.crypto.random.X9_17");

	}

	/**
	 * Registers one block cipher under algName, with implementation classes named from classPrefix plus a
	 * mode suffix. For example, ("AES", "Rijndael") maps "Cipher.AES/CBC" to cipher.Rijndaelcbc
	 * and "KeyGenerator.AES" to cipher.RijndaelKeyGenerator. Both names may be equal, or classPrefix may
	 * be shared by several algName values.
	 */
	private void addCipherAlgorithm(String algName, String classPrefix) {
		// With ECB and NoPadding the class is the bare prefix with no mode suffix. Every other
		// mode appends a lowercase suffix to the prefix.
		put("Cipher." + algName + "/ECB/NoPadding",
			"com.lordara.provider.crypto.cipher." + classPrefix);
		put("Cipher." + algName + "/ECB",
			"com.lordara.provider.crypto.cipher." + classPrefix + "ecb");
		put("Cipher." + algName + "/CBC",
			"com.lordara.provider.crypto.cipher." + classPrefix + "cbc");
		put("Cipher." + algName + "/OFB",
			"com.lordara.provider.crypto.cipher." + classPrefix + "ofb");
		put("Cipher." + algName + "/OFBISO",
			"com.lordara.provider.crypto.cipher." + classPrefix + "ofbiso");
		put("Cipher." + algName + "/CFB",
			"com.lordara.provider.crypto.cipher." + classPrefix + "cfb");
		// Both "/OFB128" and the lowercase "ofb128" resolve to the OFBISO entry, not to plain OFB.
		put("Alg.Alias.Cipher." + algName + "/OFB128", algName + "/OFBISO");
		// A bare name selects ECB, so a request for "DES" loads DESecb. Each alias targets a real
		// class entry, so lookups resolve in one hop.
		put("Alg.Alias.Cipher." + algName, algName + "/ECB");
		put("Alg.Alias.Cipher." + algName + "ecb", algName + "/ECB");
		put("Alg.Alias.Cipher." + algName + "cbc", algName + "/CBC");
		put("Alg.Alias.Cipher." + algName + "ofb", algName + "/OFB");
		put("Alg.Alias.Cipher." + algName + "ofbiso", algName + "/OFBISO");
		put("Alg.Alias.Cipher." + algName + "ofb128", algName + "/OFBISO");
		put("Alg.Alias.Cipher." + algName + "cfb", algName + "/CFB");
		// Key generators and factories take no mode. The aliases below fold every mode spelling
		// back onto the bare algorithm name.
		put("KeyGenerator." + algName,
			"com.lordara.provider.crypto.cipher." + classPrefix + "KeyGenerator");
		// Example for ("AES", "Rijndael"): "AES/CBC" and "AEScbc" both resolve to
		// KeyGenerator.AES, which is cipher.RijndaelKeyGenerator.
		put("Alg.Alias.KeyGenerator." + algName + "/ECB", algName);
		put("Alg.Alias.KeyGenerator." + algName + "/CBC", algName);
		put("Alg.Alias.KeyGenerator." + algName + "/OFB", algName);
		put("Alg.Alias.KeyGenerator." + algName + "/CFB", algName);
		put("Alg.Alias.KeyGenerator." + algName + "ecb", algName);
		put("Alg.Alias.KeyGenerator." + algName + "cbc", algName);
		put("Alg.Alias.KeyGenerator." + algName + "ofb", algName);
		put("Alg.Alias.KeyGenerator." + algName + "cfb", algName);
		// Callers that then override a key factory or key generator, as for SSSS and SEEDX, must
		// put after this method returns.
		put("SecretKeyFactory." + algName,
			"com.lordara.provider.crypto.cipher." + classPrefix + "KeyFactory");
		put("Alg.Alias.SecretKeyFactory." + algName + "/ECB", algName);
		put("Alg.Alias.SecretKeyFactory." + algName + "/CBC", algName);
		put("Alg.Alias.SecretKeyFactory." + algName + "/OFB", algName);
		put("Alg.Alias.SecretKeyFactory." + algName + "/CFB", algName);
		put("Alg.Alias.SecretKeyFactory." + algName + "ecb", algName);
		put("Alg.Alias.SecretKeyFactory." + algName + "cbc", algName);
		put("Alg.Alias.SecretKeyFactory." + algName + "ofb", algName);
		put("Alg.Alias.SecretKeyFactory." + algName + "cfb", algName);
	}

	/**
	 * Get the Instance of the Algorithm
	 * 
	 * @param name algorithm name
	 * @param algo service type
	 * @param p provider to look the entry up in
	 * @return Object
	 * @throws NoSuchAlgorithmException
	 */
	public static final Object getImplementation(String name,	String algo, Provider p) throws NoSuchAlgorithmException {

		// Uses an exact-string Properties lookup, not the provider's own algorithm search, so the
		// case of name and algo must match the registered key. For example, "sha1" does not find
		// "SHA1".
		String    className = p.getProperty(algo + "." + name);
		if(className==null) {
			// Checked only when no class entry exists, so a class entry takes precedence over an
			// alias with the same name.
			String aliasName = p.getProperty("Alg.Alias." + algo + "."+ name);
			if(aliasName==null) {
				throw new NoSuchAlgorithmException("No such entry in provider db :"+ algo + "."+ name);
			} else {
				// Resolves the alias target through the same method. For example, ("AEScbc",
				// "Cipher") gives "AES/CBC", then "Cipher.AES/CBC", then Rijndaelcbc.
				return getImplementation(aliasName, algo,p);
			}
		}
		try {
			// Loads the class by name and calls its no-argument constructor, so a new object is
			// returned on every call and nothing is cached.
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			// Any loading or construction failure surfaces as NoSuchAlgorithmException. Only the
			// message records the class name; the caught exception is not attached as the cause.
			throw new NoSuchAlgorithmException("Failed to load " + algo + "."
	                + name + " specified:" + className);
		}

	}

	/**
	 * Get Lordara Crypto JCEX version.
	 * 
	 * @return Krypton Version
	 */
	public static String getKryptonVersion() {
		// A fixed literal, not taken from the info string or from the version passed to the
		// superclass constructor.
		String version = "INISAFE Crypto for Java with JCEX Version 3.1.5";
		return version;
	}

}
