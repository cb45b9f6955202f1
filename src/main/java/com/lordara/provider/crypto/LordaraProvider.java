/*
 * Builds and installs a java.security.Provider that maps JCA service names, such as
 * Cipher.SEED/CBC or MessageDigest.SHA-256, to implementation class names, and turns those names
 * into objects. A constructor first checks whether a LordaraProvider is already installed under
 * NAME. If none is, it fills its own table with either the smaller puts2() set or the larger
 * registerAllAlgorithms() set and adds itself to Security, while the static addState flag marks
 * the adding and added phases. A later construction that asks for fullMode false replaces an
 * installed puts2() instance with one holding the larger set; changeMode() and createProvider()
 * both do this. checkProviderObject() waits on addState, then looks the provider up or creates
 * one, and getImplementation() resolves a service and algorithm through the table and its
 * Alg.Alias entries.
 */
package com.lordara.provider.crypto;

import com.lordara.cryptox.KSXRuntimeException;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;

/**
 * JCA provider that registers the Lordara algorithm implementations.
 */
public final class LordaraProvider extends java.security.Provider {

	/** 모듈 기본 설정 */
    public static String NAME = "Lordara";
    public final static String VERSION = "4.2.2";
    /**
     * Numeric version handed to the java.security.Provider constructor together with NAME and
     * INFO; VERSION above is the string form of the same release.
     */
    public final static double VERSION_DOUBLE = 4.2;
    /**
     * Passed to the superclass constructor as the info text, so Provider.getInfo() returns this
     * string.
     */
    public final static String INFO = "Lordara Security Provider(INISAFE Crypto) v4.2, SEED, ARIA, AES, 3DES, RSA, KCDSA, DSA, ECDSA, SHA and SecureRandom .... support";
    
	/** 관리자/ 사용자 권한 설정 */
    public static final int ADMIN = 0;
    /**
     * Role constants; getRole() below returns ADMIN.
     */
    public static final int USER = 1;
    
    /** 모듈 버전 정보 */
    public static final String PRODUCT_NAME = "LORDARA INISAFECryptoForJava";
    public static final String PRODUCT_UPDATE_DATE = "2019.01.29";
    
    public static String getKryptonVersion(){
    	return "INISAFE Crypto for Java with JCEX Version 4.2";
    }

    /**
     * Returns the constant ADMIN (0) on every call.
     */
    public static int getRole() {
    	return ADMIN;
    }
    
    public static void setRole(int role) {return ;}

    /**
     * Returns false on every call.
     */
    public static boolean isProvenMode() {
    	return false;
    }

    /**
     * This flag tells whether ANY "getInstance()" should operate in "proven"
     * mode.
     */
    private boolean mode = false;
    private static int reserved = 0; 
    
    
    /** Constructor
     * @param runSelfTest run the power-up self test when this provider is the first one added
     * @param fullMode when true, only the algorithm set of puts2() is registered; otherwise every algorithm is registered
     * */
    public LordaraProvider(boolean runSelfTest, boolean fullMode) {
        // super must run first and records NAME, VERSION_DOUBLE and INFO. The table starts empty,
        // so whatever the branches below put is all this instance offers.
        super(NAME, VERSION_DOUBLE, INFO);

        // p ends up as the LordaraProvider already installed under NAME. It is null when nothing
        // is installed there or when the installed object is not this class.
        LordaraProvider p = null;
        /* check : already have been added */
        try {
            // This looks for a provider already registered under NAME. The cast throws
            // ClassCastException when that entry comes from a different LordaraProvider class, for
            // example one loaded from another jar or class loader. In that case p stays null and
            // this instance goes on as if nothing were registered.
            p = (LordaraProvider) Security.getProvider(NAME);
        } 
        catch(Exception ee) {
            // Reached only when the cast failed; p2 is fetched again just to print what occupies
            // NAME.
            java.security.Provider p2 = Security.getProvider(NAME);
            System.out.println("WARN : " + ee);
            System.out.println("WARN : Other Version Lordara Provider was Added - remove other version crypto module(jar) " + p2);
        }
        
        // First installation. addState is set to STATE_ADDING before the table is filled, so
        // checkProviderObject() in another thread waits instead of creating a second provider. It
        // is set to STATE_ADDED only after Security.addProvider has run.
        if (p == null) {
            LordaraProvider.addState = STATE_ADDING;
            // mode records which set was put: true means puts2() and false means
            // registerAllAlgorithms(). getMode() exposes it so later constructions can compare
            // against the installed instance.
            this.mode = fullMode;
            if (fullMode) {
                puts2();
            } else {
                registerAllAlgorithms();
            }
            Security.addProvider(this);
            LordaraProvider.addState = STATE_ADDED;
        } else {
            // Replace step: an installed instance is replaced only when it holds the puts2() set
            // (mode true) and this call asks for the larger set. The new table is filled before
            // the old provider is removed, so nothing is missing under NAME only between the
            // remove and add calls.
            if (p.getMode() && !fullMode) {
                LordaraProvider.addState = STATE_ADDING;
                this.mode = false;
                registerAllAlgorithms();
                // Security.addProvider does not add a provider whose name is already installed and
                // returns -1, so the old one has to be removed first.
                Security.removeProvider(NAME);
                // If the name is still present after removal, the code waits 10 ms and adds
                // anyway; the finally block makes the add run even when the sleep is interrupted.
                if (Security.getProvider(NAME) == null) {
                    Security.addProvider(this);
                }
                else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    } finally {
                        Security.addProvider(this);
                    }
                }
                LordaraProvider.addState = STATE_ADDED;
            } else {
                // In every other case the installed provider stays in place. This instance is not
                // added to Security and gets no entries, only a copy of the installed mode.
                this.mode = p.getMode(); 
            }
        }
        // The self test runs only when nothing usable was found under NAME and the caller asked
        // for it. Every other path, including the replace step, sets state 3 without running it.
        if (p == null && runSelfTest) {
        	SelfTest.setState(1);
            SelfTest.powerUp();
        }
        else {
            SelfTest.setState(3);
        }
    }
    /**
     * Defaults to running the self test and registering the puts2() set.
     */
    public LordaraProvider() {
        this(true,true);
    }

    /**
     * Always requests the self test; fullMode picks the set.
     */
    public LordaraProvider(boolean fullMode) {
        this(true,fullMode);
    }

    /**
     * True when this instance, or the installed one whose mode it copied, holds the puts2() set.
     */
    public final boolean getMode() {
        return mode;
    }

    /**
     * Adds a provider. A provider already added with mode true is replaced
     * when fullMode is false.
     * @param runSelfTest run the power-up self test when the provider is first added
     * @param fullMode selects the algorithm set to register
     */
    public static synchronized void addAsProvider(boolean runSelfTest, boolean fullMode) {
        // The constructor does all the work, including installing itself, so the new object is
        // discarded. Being static synchronized, this method shares the class lock with
        // createProvider() and changeMode(), so constructions made through these three never
        // overlap.
        new LordaraProvider(runSelfTest, fullMode);
    }

    /**
     * Same defaults as the no-argument constructor, but run under the class lock.
     */
    public static void addAsProvider() {
        addAsProvider(true, true);
    }
    
    /**
     * Used by checkProviderObject() when nothing is installed: it skips the self test and
     * registers the larger registerAllAlgorithms() set.
     */
    private static synchronized LordaraProvider createProvider() {
	    	return new LordaraProvider(false, false);
    }
    
    /**
     * Switches an installed puts2() provider to the registerAllAlgorithms() set through the
     * constructor's replace step. With nothing installed, it installs the larger set, again
     * without a self test.
     */
    public static synchronized void changeMode() {
        addAsProvider(false, false);
    }

    /* ============================================================================
     * STATIC Member
     * ============================================================================ */
	public static  boolean isPrint = false; 
    
    private final static long serialVersionUID = 5895060222437845497L;

    private static int STATE_ADDING = 1;
    private static int STATE_ADDED = 2;
    /**
     * addState moves from 0 to STATE_ADDING to STATE_ADDED. It is static, so every instance and
     * checkProviderObject() read and write the same value.
     */
    private static int addState = 0;

    static {
        // Logging is enabled only by the system property com.lordara.crypto.log=on, compared
        // without case. The property is read once, when the class loads.
        if(System.getProperty("com.lordara.crypto.log", "off").equalsIgnoreCase("on")) {
            isPrint = true;
        }
    }
    
    
    public static java.security.Provider checkProviderObject() {
    	
        // Looks the provider up under the value NAME holds at the time of the call.
        return checkProviderObject(NAME);
    }
    
    /**
     * This returns the provider registered under the given name. If none is registered, it creates
     * and installs an LordaraProvider with every algorithm. The name argument is used only for the
     * lookup, and the provider created always registers under NAME.
     */
    public static java.security.Provider checkProviderObject(String provider) {
    	
        java.security.Provider p = null;
        
        // wait while another thread is still adding the provider
        if (addState == STATE_ADDING) {
            int cnt = 0;
            try {
                do {
			        if (addState == STATE_ADDED) {
			            break;
			        }
			        cnt++;
			        if (cnt % 500 == 0) {
                        System.out.println("[" + addState + "]Add Provider waiting......"+cnt);
			        }
			        Thread.sleep(10);
			    } while(cnt < 1000);
            } catch (Exception e){}
        }
        p = Security.getProvider(provider);
        // Nothing installed under the name, so createProvider() builds and installs a provider
        // with the larger set, registered under NAME whatever name was asked for.
        if ( p == null ) {
            p = createProvider();
        }
        else {
            // Finding a provider forces the flag to STATE_ADDED, so a value left at STATE_ADDING
            // does not make later calls wait again.
            addState = STATE_ADDED;
        }
        return p;
    }
    
    public static void printMode() {
        System.out.println("Deprecated method");
    }
    
    /* ============================================================================
     * Member
     * ============================================================================ */
    public final void puts2() {
        // Registers the whole registerAlgorithm() family (Cipher modes, KeyGenerator,
        // SecretKeyFactory and their aliases) for SEED and ARIA only. The other block ciphers of
        // registerAllAlgorithms() are absent from this set.
        registerAlgorithm("SEED", "Seed");
        registerAlgorithm("ARIA", "Aria");
          // RSA is the only asymmetric cipher here. DH, DSA and ECDSA key services appear only in
          // registerAllAlgorithms().
          put("Cipher.RSA", "com.lordara.provider.crypto.cipher.RSA" );
         
        put("KeyPairGenerator.RSA",
                "com.lordara.provider.crypto.rsa.RSAKeyPairGenerator" );
        put("KeyPairGenerator.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAKeyPairGenerator" );
        put("SecretKeyFactory.HMAC",
                "com.lordara.provider.crypto.mac.HMACKeyFactory" );
        // All four aliases lead to the one HMAC key factory; the digest is chosen by the Mac
        // entries further down.
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA224", "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA256", "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA384", "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA512", "HMAC");
        put("KeyFactory.RSA",
                "com.lordara.provider.crypto.rsa.RSAKeyFactory" );
        put("KeyFactory.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAKeyFactory" );
        put("KeyFactory.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAKeyFactory" );

        //MESSAGE DIGESTS
        put("MessageDigest.SHA-224", "com.lordara.provider.crypto.md.SHA224" );
        // For each SHA-2 size, the hyphenated and unhyphenated names map to the same class. SHA-1
        // and MD5 are not in this set.
        put("MessageDigest.SHA224", "com.lordara.provider.crypto.md.SHA224" );
        put("MessageDigest.SHA-256", "com.lordara.provider.crypto.md.SHA256" );
        put("MessageDigest.SHA256", "com.lordara.provider.crypto.md.SHA256" );
        put("MessageDigest.SHA-384", "com.lordara.provider.crypto.md.SHA384" );
        put("MessageDigest.SHA384", "com.lordara.provider.crypto.md.SHA384" );
        put("MessageDigest.SHA-512", "com.lordara.provider.crypto.md.SHA512" );
        put("MessageDigest.SHA512", "com.lordara.provider.crypto.md.SHA512" );
        put("MessageDigest.SM3", "com.lordara.provider.crypto.md.SM3" );

        put("AlgorithmParameters.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameters" );
        put("AlgorithmParameters.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAParameters" );
        put("AlgorithmParameterGenerator.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator" );
        put("AlgorithmParameterGenerator.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator" );
        
        // AlgorithmParameters: SEED
        put("AlgorithmParameters.SEED", "com.lordara.provider.crypto.cipher.SEEDParameters" );
        // Aliases such as SEEDcbc resolve to the single SEED parameters class, so the mode in the
        // name does not change the class that is loaded.
        put("Alg.Alias.AlgorithmParameters.SEEDecb", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDcbc", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDofb", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDcfb", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDctr", "SEED");
        // AlgorithmParameters: Aria
        put("AlgorithmParameters.ARIA", "com.lordara.provider.crypto.cipher.ARIAParameters" );
        put("Alg.Alias.AlgorithmParameters.ARIAecb", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIAcbc", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIAofb", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIAcfb", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIActr", "ARIA");
        if (true) {
            //HMAC
            put("Mac.HMACwithSHA224",
                    "com.lordara.provider.crypto.mac.HMACwithSHA224");
            // HmacSHA224-style names are aliases for HMACwithSHA224-style entries, so
            // getImplementation() reaches the same class from either spelling.
            put("Alg.Alias.Mac.HmacSHA224", "HMACwithSHA224");
            put("Mac.HMACwithSHA256",
                    "com.lordara.provider.crypto.mac.HMACwithSHA256");
            put("Alg.Alias.Mac.HmacSHA256", "HMACwithSHA256");
            put("Mac.HMACwithSHA384",
                    "com.lordara.provider.crypto.mac.HMACwithSHA384");
            put("Alg.Alias.Mac.HmacSHA384", "HMACwithSHA384");
            put("Mac.HMACwithSHA512",
                    "com.lordara.provider.crypto.mac.HMACwithSHA512");
            put("Alg.Alias.Mac.HmacSHA512", "HMACwithSHA512");

            //Signature
            put("Signature.SHA256withRSAPSS",
                    "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA256" );
            put("Signature.SHA224withKCDSA", "com.lordara.provider.crypto.kcdsa.SHA224withKCDSA");
            put("Signature.SHA256withKCDSA", "com.lordara.provider.crypto.kcdsa.SHA256withKCDSA");

            put("Signature.SHA224withRSA",
                    "com.lordara.provider.crypto.rsa.SHA224withRSA" );
            put("Signature.SHA256withRSA",
                    "com.lordara.provider.crypto.rsa.SHA256withRSA" );

            //SecureRandom
            put("SecureRandom.HashDRBG",
                    "com.lordara.provider.crypto.random.HashDRBG" );
            // HashDRBG and each per-digest HASHDRBG name are separate entries with separate
            // classes; no SHA-1 variant is registered in this set.
            put("SecureRandom.HASHDRBGSHA224",
                    "com.lordara.provider.crypto.random.HASHDRBGSHA224" );
            put("SecureRandom.HASHDRBGSHA256",
                    "com.lordara.provider.crypto.random.HASHDRBGSHA256" );
            put("SecureRandom.HASHDRBGSHA384",
                    "com.lordara.provider.crypto.random.HASHDRBGSHA384" );
            put("SecureRandom.HASHDRBGSHA512",
                    "com.lordara.provider.crypto.random.HASHDRBGSHA512" );
        }
        put("CertificateFactory.X.509",
                "com.lordara.x509.X509CertificateFactory");

        // PBES2, the PBE parameters and the PKCS5 key factory also appear in
        // registerAllAlgorithms(), so these password-based entries exist in both sets.
        put("Cipher.PBES2", "com.lordara.provider.crypto.cipher.PBES2" );

        put("AlgorithmParameters.PBE",
            "com.lordara.provider.crypto.cipher.PBEParameters");
        put("AlgorithmParameterGenerator.PBE",
            "com.lordara.provider.crypto.cipher.PBEParameterGenerator");
        put("SecretKeyFactory.PKCS5",
            "com.lordara.provider.crypto.cipher.PKCS5KeyFactory");
        //PEOBE with SEED
        put("AlgorithmParameters.PEOBE",
            "com.lordara.provider.crypto.cipher.PEOBEParameters");
        put("Cipher.PEOBEWithSHA1AndSeedcbc",
            "com.lordara.vendor.lordara.PEOBEWithSHA1AndSeedcbc");
        
    }

    /**
     * This requires a non-null SecureRandom whose provider is an LordaraProvider. Either failure
     * throws KSXRuntimeException. The check is on the class of the provider, not on the registered
     * name.
     */
    public static void checkKSXRandom(SecureRandom srand) {
        // A null SecureRandom is rejected before getProvider() is called on it.
        if (srand == null) {
            throw new KSXRuntimeException("KS X ISO/IEC 24759 - SecurenRandom is null");
        }
        // Because the class is final, this matches only instances of LordaraProvider as loaded by
        // this class's loader. A same-named class from another loader fails the test.
        if (!(srand.getProvider() instanceof LordaraProvider)) {
            throw new KSXRuntimeException("KS X ISO/IEC 24759 - SecurenRandom is not LordaraProvider : "+srand.getProvider().getClass().getName());
        }
    }
    
    /**
     * from is the name used in lookups. to is the class-name stem inside
     * com.lordara.provider.crypto.cipher. For example, ("AES", "Rijndael") maps Cipher.AES/CBC to
     * ...cipher.Rijndaelcbc and KeyGenerator.AES to ...cipher.RijndaelKeyGenerator.
     */
    private void registerAlgorithm(String from, String to) {
        // ECB with NoPadding maps to the bare stem class, while plain /ECB maps to the
        // ecb-suffixed class, so these two names can reach different classes.
        put("Cipher." + from + "/ECB/NoPadding", "com.lordara.provider.crypto.cipher." + to);
        put("Cipher." + from + "/ECB", "com.lordara.provider.crypto.cipher." + to + "ecb");
        put("Cipher." + from + "/CBC", "com.lordara.provider.crypto.cipher." + to + "cbc");
        // OFB, CFB and CTR names, whatever their suffix, all land on the iso-suffixed classes. For
        // example, ("ARIA","Aria") maps both Cipher.ARIA/CFB8 and Cipher.ARIA/CFB128 to
        // ...cipher.Ariacfbiso.
        put("Cipher." + from + "/OFB", "com.lordara.provider.crypto.cipher." + to + "ofbiso");
        put("Cipher." + from + "/OFBISO", "com.lordara.provider.crypto.cipher." + to + "ofbiso");
        put("Cipher." + from + "/CFB", "com.lordara.provider.crypto.cipher." + to + "cfbiso");
        put("Cipher." + from + "/CFB8", "com.lordara.provider.crypto.cipher." + to + "cfbiso");
        put("Cipher." + from + "/CFB128", "com.lordara.provider.crypto.cipher." + to + "cfbiso");
        put("Cipher." + from + "/CTR", "com.lordara.provider.crypto.cipher." + to + "ctriso");
        put("Cipher." + from + "/CFBISO", "com.lordara.provider.crypto.cipher." + to + "cfbiso");
        put("Cipher." + from + "/CTRISO", "com.lordara.provider.crypto.cipher." + to + "ctriso");
        // A bare algorithm name defaults to ECB. getImplementation("SEED","Cipher",p) finds no
        // Cipher.SEED, follows Alg.Alias.Cipher.SEED to SEED/ECB, and loads ...cipher.Seedecb.
        put("Alg.Alias.Cipher." + from, from + "/ECB");
        put("Alg.Alias.Cipher." + from + "ecb", from + "/ECB");
        put("Alg.Alias.Cipher." + from + "cbc", from + "/CBC");
        // The same alias key is put twice, and the put on the next line replaces this value, so
        // Xofb resolves to X/OFBISO. Both targets load the same ofbiso class.
        put("Alg.Alias.Cipher." + from + "ofb", from + "/OFB");
        put("Alg.Alias.Cipher." + from + "ofb", from + "/OFBISO");
        put("Alg.Alias.Cipher." + from + "ofbiso", from + "/OFBISO");
        put("Alg.Alias.Cipher." + from + "ofb128", from + "/OFBISO");
        // The OFB feedback-size variants from 128 down to 8 exist only as aliases, and all of them
        // reach the one ofbiso class.
        put("Alg.Alias.Cipher." + from + "/OFB128", from + "/OFBISO");
        put("Alg.Alias.Cipher." + from + "/OFB64", from + "/OFBISO");
        put("Alg.Alias.Cipher." + from + "/OFB32", from + "/OFBISO");
        put("Alg.Alias.Cipher." + from + "/OFB16", from + "/OFBISO");
        put("Alg.Alias.Cipher." + from + "/OFB8", from + "/OFBISO");
        // Cipher.X/CTR also has a direct class entry above. getImplementation() checks the direct
        // entry first, so it never follows this alias.
        put("Alg.Alias.Cipher." + from + "/CTR", from + "/CTRISO");
        put("Alg.Alias.Cipher." + from + "cfb", from + "/CFBISO");
        put("Alg.Alias.Cipher." + from + "/CFB8", from + "/CFBISO");
        put("Alg.Alias.Cipher." + from + "/CFB128", from + "/CFBISO");
        // Each algorithm gets one key generator and one key factory, named by the stem plus
        // KeyGenerator or KeyFactory. The aliases after each let names like SEED/CBC or SEEDcbc
        // reach them.
        put("KeyGenerator." + from, "com.lordara.provider.crypto.cipher." + to + "KeyGenerator");

        put("Alg.Alias.KeyGenerator." + from + "/CTR", from);
        put("Alg.Alias.KeyGenerator." + from + "/ECB", from);
        put("Alg.Alias.KeyGenerator." + from + "/CBC", from);
        put("Alg.Alias.KeyGenerator." + from + "/OFB", from);
        put("Alg.Alias.KeyGenerator." + from + "/CFB", from);
        put("Alg.Alias.KeyGenerator." + from + "ecb", from);
        put("Alg.Alias.KeyGenerator." + from + "cbc", from);
        put("Alg.Alias.KeyGenerator." + from + "ofb", from);
        put("Alg.Alias.KeyGenerator." + from + "cfb", from);
        put("SecretKeyFactory." + from, "com.lordara.provider.crypto.cipher." + to + "KeyFactory");

        put("Alg.Alias.SecretKeyFactory." + from + "/CTR", from);
        put("Alg.Alias.SecretKeyFactory." + from + "/ECB", from);
        put("Alg.Alias.SecretKeyFactory." + from + "/CBC", from);
        put("Alg.Alias.SecretKeyFactory." + from + "/OFB", from);
        put("Alg.Alias.SecretKeyFactory." + from + "/CFB", from);
        put("Alg.Alias.SecretKeyFactory." + from + "ecb", from);
        put("Alg.Alias.SecretKeyFactory." + from + "cbc", from);
        put("Alg.Alias.SecretKeyFactory." + from + "ofb", from);
        put("Alg.Alias.SecretKeyFactory." + from + "cfb", from);
    }
    /**
     * Builds the larger set: twelve registerAlgorithm() calls, then fixed entries for stream,
     * asymmetric, digest, MAC, signature, random and password-based services.
     */
    private void registerAllAlgorithms() {
        registerAlgorithm("SEED", "Seed");
        registerAlgorithm("ARIA", "Aria");
        registerAlgorithm("LEA", "Lea");
        registerAlgorithm("SSSS", "SSSS");
        // SEEDX reuses the SSSS stem, so its cipher classes are the SSSS ones.
        registerAlgorithm("SEEDX", "SSSS");
        registerAlgorithm("DES", "DES");
        registerAlgorithm("DESede", "DESede");
        registerAlgorithm("RC2", "RC2");
        registerAlgorithm("RC5", "RC5");
        registerAlgorithm("Rijndael", "Rijndael");
        // AES reuses the Rijndael stem, so Cipher.AES/CBC and Cipher.Rijndael/CBC load the same
        // class, ...cipher.Rijndaelcbc.
        registerAlgorithm("AES", "Rijndael");
        // The stem contains a package part, so these classes resolve under
        // com.lordara.provider.crypto.cipher.jni.
        registerAlgorithm("NSEED", "jni.NSeed");
    
        put("SEED/CBC/PKCS5Padding", "com.lordara.provider.crypto.cipher.sun.Seedcbcpk5");

        // These puts come after the registerAlgorithm() calls, and a later put replaces an earlier
        // value. As a result, the SSSS and SEEDX key factory and key generator end up as the Seed
        // classes rather than the SSSS-stem ones; moving these lines above those calls would
        // reverse that.
        put("SecretKeyFactory.SSSS", "com.lordara.provider.crypto.cipher.SeedKeyFactory");
        put("KeyGenerator.SSSS", "com.lordara.provider.crypto.cipher.SeedKeyGenerator");
        put("SecretKeyFactory.SEEDX", "com.lordara.provider.crypto.cipher.SeedKeyFactory");
        put("KeyGenerator.SEEDX", "com.lordara.provider.crypto.cipher.SeedKeyGenerator");
        put("Cipher.RC4", "com.lordara.provider.crypto.cipher.RC4");
        put("Cipher.RSA",   "com.lordara.provider.crypto.cipher.RSA" );
        put("KeyGenerator.RC4", "com.lordara.provider.crypto.cipher.RC4KeyGenerator");
        put("KeyAgreement.DH",
                "com.lordara.provider.crypto.dh.DHKeyAgreement" );
        put("KeyAgreement.ESDH",
                "com.lordara.provider.crypto.dh.ESDHKeyAgreement" );
        put("KeyPairGenerator.RSA",
                "com.lordara.provider.crypto.rsa.RSAKeyPairGenerator" );
        put("KeyPairGenerator.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAKeyPairGenerator" );
        put("KeyPairGenerator.DH",
                "com.lordara.provider.crypto.dh.DHKeyPairGenerator" );
        put("KeyPairGenerator.DSA",
                "com.lordara.provider.crypto.dsa.DSAKeyPairGenerator" );
        put("KeyPairGenerator.ECDSA",
                "com.lordara.provider.crypto.ecdsa.ECDSAKeyPairGenerator" );

        // The DSA key-pair generator can also be reached by the signature names MD5withDSA and
        // SHA1withDSA.
        put("Alg.Alias.KeyPairGenerator.MD5withDSA", "DSA");
        put("Alg.Alias.KeyPairGenerator.SHA1withDSA", "DSA");
        put("SecretKeyFactory.RC4",
                "com.lordara.provider.crypto.cipher.RC4KeyFactory" );
        put("SecretKeyFactory.PKCS5",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.PBEWithSHAAnd3KeyTripleDES",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.PBEWithSHAAnd2KeyTripleDES",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.PBEWithSHAAnd128BitRC2",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.PBEWithSHAAnd40BitRC2",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.DEScbc",
                "com.lordara.provider.crypto.cipher.DESKeyFactory" );
        put("SecretKeyFactory.DESedecbc",
                "com.lordara.provider.crypto.cipher.DESedeKeyFactory" );
        put("SecretKeyFactory.RC2cbc",
                "com.lordara.provider.crypto.cipher.RC2KeyFactory" );
        put("SecretKeyFactory.RC5cbc",
                "com.lordara.provider.crypto.cipher.RC5KeyFactory" );
        put("SecretKeyFactory.Rijndaelcbc",
                "com.lordara.provider.crypto.cipher.RijndaelKeyFactory" );
        // These PBE names are aliases for the PKCS5 entry, which maps to PKCS5KeyFactory. The four
        // PBEWithSHAAnd names above have direct entries to that same class instead.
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
        put("SecretKeyFactory.HMAC",
                "com.lordara.provider.crypto.mac.HMACKeyFactory" );
        put("Alg.Alias.SecretKeyFactory.HMACwithMD5",      "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithHAS160",   "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA1",     "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA224",   "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA256",   "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA384",   "HMAC");
        put("Alg.Alias.SecretKeyFactory.HMACwithSHA512",   "HMAC");
        // MACwithDES resolves to SecretKeyFactory.DES, the entry made by
        // registerAlgorithm("DES","DES"), which is ...cipher.DESKeyFactory. This alias therefore
        // works only in the set where that call ran.
        put("Alg.Alias.SecretKeyFactory.MACwithDES",       "DES");
        put("Alg.Alias.SecretKeyFactory.MACwithDESede",    "DESede");
        put("KeyFactory.RSA",
                "com.lordara.provider.crypto.rsa.RSAKeyFactory" );
        put("KeyFactory.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAKeyFactory" );
        put("KeyFactory.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAKeyFactory" );
        put("KeyFactory.DH",
                "com.lordara.provider.crypto.dh.DHKeyFactory" );
        put("KeyFactory.DSA",
                "com.lordara.provider.crypto.dsa.DSAKeyFactory" );
        put("KeyFactory.ECDSA",
                "com.lordara.provider.crypto.ecdsa.ECDSAKeyFactory" );
        put("MessageDigest.HAS160",
                "com.lordara.provider.crypto.md.HAS160" );
        put("MessageDigest.SHA-1",
                "com.lordara.provider.crypto.md.SHA1" );
        put("MessageDigest.SHA-256",
                "com.lordara.provider.crypto.md.SHA256" );
        put("MessageDigest.SHA-384",
                "com.lordara.provider.crypto.md.SHA384" );
        put("MessageDigest.SHA-512",
                "com.lordara.provider.crypto.md.SHA512" );

        put("MessageDigest.SHA-224", "com.lordara.provider.crypto.md.SHA224" );
        put("MessageDigest.SHA256",
                "com.lordara.provider.crypto.md.SHA256" );
        put("MessageDigest.SHA384",
                "com.lordara.provider.crypto.md.SHA384" );
        put("MessageDigest.SHA512",
                "com.lordara.provider.crypto.md.SHA512" );
        put("MessageDigest.SHA224", "com.lordara.provider.crypto.md.SHA224" );
        // SHA1 without a hyphen is an alias here, unlike the SHA-2 sizes, which have direct
        // entries under both spellings.
        put("Alg.Alias.MessageDigest.SHA1",              "SHA-1");
        put("MessageDigest.MD5",
                "com.lordara.provider.crypto.md.MD5" );
        put("MessageDigest.RIPEMD160",
                "com.lordara.provider.crypto.md.RIPEMD160" );
        put("MessageDigest.SM3", "com.lordara.provider.crypto.md.SM3" );
        put("AlgorithmParameters.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameters" );
        put("AlgorithmParameters.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAParameters" );
        put("AlgorithmParameterGenerator.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator" );
        put("AlgorithmParameterGenerator.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator" );
        put("AlgorithmParameters.DSA",
                "com.lordara.provider.crypto.dsa.DSAParameters" );
        put("AlgorithmParameterGenerator.DSA",
                "com.lordara.provider.crypto.dsa.DSAParameterGenerator" );
        put("AlgorithmParameters.DH",
                "com.lordara.provider.crypto.dh.DHParameters" );
        put("AlgorithmParameterGenerator.DH",
                "com.lordara.provider.crypto.dh.DHParameterGenerator" );
        put("AlgorithmParameters.PBE",
                "com.lordara.provider.crypto.cipher.PBEParameters" );
        put("AlgorithmParameterGenerator.PBE",
                "com.lordara.provider.crypto.cipher.PBEParameterGenerator" );
        // The AES parameter aliases point to Rijndael rather than AES. They resolve through the
        // AlgorithmParameters.Rijndael entry just below to the same RijndaelParameters class;
        // lookups happen at call time, so the order of these puts does not matter.
        put("AlgorithmParameters.AES",
                "com.lordara.provider.crypto.cipher.RijndaelParameters");
        put("Alg.Alias.AlgorithmParameters.AESecb", "Rijndael");
        put("Alg.Alias.AlgorithmParameters.AEScbc", "Rijndael");
        put("Alg.Alias.AlgorithmParameters.AESofb", "Rijndael");
        put("Alg.Alias.AlgorithmParameters.AEScfb", "Rijndael");
        put("AlgorithmParameters.Rijndael",
                "com.lordara.provider.crypto.cipher.RijndaelParameters");
        put("Alg.Alias.AlgorithmParameters.Rijndaelecb", "Rijndael");
        put("Alg.Alias.AlgorithmParameters.Rijndaelcbc", "Rijndael");
        put("Alg.Alias.AlgorithmParameters.Rijndaelofb", "Rijndael");
        put("Alg.Alias.AlgorithmParameters.Rijndaelcfb", "Rijndael");
        put("AlgorithmParameters.DES",
                "com.lordara.provider.crypto.cipher.DESParameters" );
        put("Alg.Alias.AlgorithmParameters.DESecb", "DES");
        put("Alg.Alias.AlgorithmParameters.DEScbc", "DES");
        put("Alg.Alias.AlgorithmParameters.DESofb", "DES");
        put("Alg.Alias.AlgorithmParameters.DEScfb", "DES");
        // AlgorithmParameters: SEED
        put("AlgorithmParameters.SEED","com.lordara.provider.crypto.cipher.SEEDParameters" );
        put("Alg.Alias.AlgorithmParameters.SEEDecb", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDcbc", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDofb", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDcfb", "SEED");
        put("Alg.Alias.AlgorithmParameters.SEEDctr", "SEED");
        // AlgorithmParameters: Aria
        put("AlgorithmParameters.ARIA", "com.lordara.provider.crypto.cipher.ARIAParameters");
        put("Alg.Alias.AlgorithmParameters.ARIAecb", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIAcbc", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIAofb", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIAcfb", "ARIA");
        put("Alg.Alias.AlgorithmParameters.ARIActr", "ARIA");
        // AlgorithmParameters: Lea
        put("AlgorithmParameters.LEA","com.lordara.provider.crypto.cipher.LEAParameters");
        put("Alg.Alias.AlgorithmParameters.LEAecb", "LEA");
        put("Alg.Alias.AlgorithmParameters.LEAcbc", "LEA");
        put("Alg.Alias.AlgorithmParameters.LEAofb", "LEA");
        put("Alg.Alias.AlgorithmParameters.LEAcfb", "LEA");
        put("Alg.Alias.AlgorithmParameters.LEActr", "LEA");
        put("AlgorithmParameters.DESede",
                "com.lordara.provider.crypto.cipher.DESedeParameters" );
        put("Alg.Alias.AlgorithmParameters.DESedeecb", "DESede");
        put("Alg.Alias.AlgorithmParameters.DESedecbc", "DESede");
        put("Alg.Alias.AlgorithmParameters.DESedeofb", "DESede");
        put("Alg.Alias.AlgorithmParameters.DESedecfb", "DESede");
        put("AlgorithmParameters.RC2",
                "com.lordara.provider.crypto.cipher.RC2Parameters" );
        put("Alg.Alias.AlgorithmParameters.RC2cbc", "RC2");
        put("Alg.Alias.AlgorithmParameters.RC2ofb", "RC2");
        put("Alg.Alias.AlgorithmParameters.RC2cfb", "RC2");
        put("AlgorithmParameters.RC5",
                "com.lordara.provider.crypto.cipher.RC5Parameters" );
        put("Alg.Alias.AlgorithmParameters.RC5cbc", "RC5");
        put("Alg.Alias.AlgorithmParameters.RC5ofb", "RC5");
        put("Alg.Alias.AlgorithmParameters.RC5cfb", "RC5");
        put("Mac.HMACwithHAS160",
                "com.lordara.provider.crypto.mac.HMACwithHAS160" );
        put("Mac.HMACwithSHA1",
                "com.lordara.provider.crypto.mac.HMACwithSHA1" );
        put("Alg.Alias.Mac.HmacSHA1", "HMACwithSHA1");
        put("Mac.HMACwithMD5",
                "com.lordara.provider.crypto.mac.HMACwithMD5" );
        put("Alg.Alias.Mac.HmacMD5", "HMACwithMD5");
        put("Mac.MACwithDES",
                "com.lordara.provider.crypto.mac.MACwithDES" );
        put("Mac.MACwithDESede",
                "com.lordara.provider.crypto.mac.MACwithDESede" );
        // MACwithTDES is a second name for the MACwithDESede class.
        put("Mac.MACwithTDES",
                "com.lordara.provider.crypto.mac.MACwithDESede" );
        put("Mac.PBMAC1",
                "com.lordara.provider.crypto.mac.PBMAC1" );
        put("Mac.PasswordBasedMacETRI",
                "com.lordara.provider.pkix.mac.PasswordBasedMacETRI" );
        if (true) {
            //HMAC
            put("Mac.HMACwithSHA224",
                    "com.lordara.provider.crypto.mac.HMACwithSHA224");
            put("Alg.Alias.Mac.HmacSHA224", "HMACwithSHA224");
            put("Mac.HMACwithSHA256",
                    "com.lordara.provider.crypto.mac.HMACwithSHA256");
            put("Alg.Alias.Mac.HmacSHA256", "HMACwithSHA256");
            put("Mac.HMACwithSHA384",
                    "com.lordara.provider.crypto.mac.HMACwithSHA384");
            put("Alg.Alias.Mac.HmacSHA384", "HMACwithSHA384");
            put("Mac.HMACwithSHA512",
                    "com.lordara.provider.crypto.mac.HMACwithSHA512");
            put("Alg.Alias.Mac.HmacSHA512", "HMACwithSHA512");
        }
        put("Signature.MD5withRSA",
                "com.lordara.provider.crypto.rsa.MD5withRSA");
        put("Signature.SHA1withRSA",
                "com.lordara.provider.crypto.rsa.SHA1withRSA");
        // Signature.RSA and Signature.NonHashedRSASignature name the same class.
        put("Signature.RSA",
                "com.lordara.provider.crypto.rsa.NonHashedRSASignature" );
        put("Signature.NonHashedRSASignature",
                "com.lordara.provider.crypto.rsa.NonHashedRSASignature" );
        put("Signature.MD5withDSA",
                "com.lordara.provider.crypto.dsa.MD5withDSA" );
        put("Signature.SHA1withDSA",
                "com.lordara.provider.crypto.dsa.SHA1withDSA" );
        put("Signature.NonHashedDSA",
                "com.lordara.provider.crypto.dsa.NonHashedDSA" );
        put("Signature.SHA1withKCDSA",   "com.lordara.provider.crypto.kcdsa.SHA1withKCDSA");
        put("Signature.MD5withKCDSA",    "com.lordara.provider.crypto.kcdsa.MD5withKCDSA");
        put("Signature.HAS160withKCDSA", "com.lordara.provider.crypto.kcdsa.HAS160withKCDSA");
        // The KCDSA1 signature names reuse the KCDSA classes, in line with KeyFactory.KCDSA1 and
        // the KCDSA1 parameter entries above.
        put("Signature.SHA1withKCDSA1",  "com.lordara.provider.crypto.kcdsa.SHA1withKCDSA");
        put("Signature.HAS160withKCDSA1","com.lordara.provider.crypto.kcdsa.HAS160withKCDSA");
        put("Signature.SHA1withECDSA",
                "com.lordara.provider.crypto.ecdsa.SHA1withECDSA");
        put("Signature.SHA224withECDSA",
                "com.lordara.provider.crypto.ecdsa.SHA224withECDSA");
        put("Signature.SHA256withECDSA",
                "com.lordara.provider.crypto.ecdsa.SHA256withECDSA");
        put("Signature.SHA384withECDSA",
                "com.lordara.provider.crypto.ecdsa.SHA384withECDSA");
        put("Signature.SHA512withECDSA",
                "com.lordara.provider.crypto.ecdsa.SHA512withECDSA");
        put("Signature.SM3withECDSA",
                "com.lordara.provider.crypto.ecdsa.SM3withECDSA");
        put("Signature.SHA1withRSAPSS",
                "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA1" );
        put("Signature.SHA256withRSAPSS",
                "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA256" );
        put("Signature.SHA1withRSAPKCS1v1_5",
                "com.lordara.provider.crypto.rsa.RSAPKCS1v15Signature" );

        put("Signature.SHA224withKCDSA", "com.lordara.provider.crypto.kcdsa.SHA224withKCDSA");
        put("Signature.SHA256withKCDSA", "com.lordara.provider.crypto.kcdsa.SHA256withKCDSA");

        put("Signature.SHA224withRSA",
                "com.lordara.provider.crypto.rsa.SHA224withRSA" );
        put("Signature.SHA256withRSA",
                "com.lordara.provider.crypto.rsa.SHA256withRSA" );

        put("SecureRandom.FIPS186-2Appendix3",
                "com.lordara.provider.crypto.random.FIPS186_2Appendix3" );
        put("SecureRandom.X9.17",
                "com.lordara.provider.crypto.random.X9_17" );
        put("SecureRandom.HashDRBG",
                "com.lordara.provider.crypto.random.HashDRBG" );
        put("SecureRandom.HASHDRBGSHA1",
                "com.lordara.provider.crypto.random.HASHDRBGSHA1" );
        put("SecureRandom.HASHDRBGSHA224",
                "com.lordara.provider.crypto.random.HASHDRBGSHA224" );
        put("SecureRandom.HASHDRBGSHA256",
                "com.lordara.provider.crypto.random.HASHDRBGSHA256" );
        put("SecureRandom.HASHDRBGSHA384",
                "com.lordara.provider.crypto.random.HASHDRBGSHA384" );
        put("SecureRandom.HASHDRBGSHA512",
                "com.lordara.provider.crypto.random.HASHDRBGSHA512" );

        put("CertificateFactory.X.509", "com.lordara.x509.X509CertificateFactory");
        //vendor-specific PBE with SEED
        put("Cipher.PBEWithSHA1AndSeedcbc",
                "com.lordara.vendor.kftc.PBEWithSHA1AndSeedcbc");
        // This name and Cipher.PBEWithSHA1AndSeedcbc map to classes with the same simple name in
        // different packages, so the suffix decides which implementation loads.
        put("Cipher.PBEWithSHA1AndSeedcbcKICA",
                "com.lordara.vendor.kica.PBEWithSHA1AndSeedcbc");
        put("Cipher.PBEWithMD2AndDES",
                "com.lordara.provider.crypto.cipher.PBEWithMD2AndDES" );
        put("Cipher.PBEWithMD5AndDES",
                "com.lordara.provider.crypto.cipher.PBEWithMD5AndDES" );
        put("Cipher.PBEWithSHA1AndDES",
                "com.lordara.provider.crypto.cipher.PBEWithSHA1AndDES" );
        put("Cipher.PBEWithMD2AndRC2",
                "com.lordara.provider.crypto.cipher.PBEWithMD2AndRC2" );
        put("Cipher.PBEWithMD5AndRC2",
                "com.lordara.provider.crypto.cipher.PBEWithMD5AndRC2" );
        put("Cipher.PBEWithSHA1AndRC2",
                "com.lordara.provider.crypto.cipher.PBEWithSHA1AndRC2" );
        put("Cipher.PBEWithSHAAnd3KeyTripleDES",
                "com.lordara.provider.crypto.cipher.PBEWithSHAAnd3KeyTripleDES" );
        put("Cipher.PBEWithSHAAnd2KeyTripleDES",
                "com.lordara.provider.crypto.cipher.PBEWithSHAAnd2KeyTripleDES" );
        put("Cipher.PBEWithSHAAnd128BitRC2",
                "com.lordara.provider.crypto.cipher.PBEWithSHAAnd128BitRC2" );
        put("Cipher.PBEWithSHAAnd40BitRC2",
                "com.lordara.provider.crypto.cipher.PBEWithSHAAnd40BitRC2" );
        put("Cipher.PBES2", "com.lordara.provider.crypto.cipher.PBES2" );

        put("SecretKeyFactory.PBEWithSHAAnd3KeyTripleDES",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.PBEWithSHAAnd2KeyTripleDES",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.PBEWithSHAAnd128BitRC2",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );
        put("SecretKeyFactory.PBEWithSHAAnd40BitRC2",
                "com.lordara.provider.crypto.cipher.PKCS5KeyFactory" );

        put("AlgorithmParameters.PBE",
            "com.lordara.provider.crypto.cipher.PBEParameters");
        put("AlgorithmParameterGenerator.PBE",
            "com.lordara.provider.crypto.cipher.PBEParameterGenerator");
        put("SecretKeyFactory.PKCS5",
            "com.lordara.provider.crypto.cipher.PKCS5KeyFactory");
        //PEOBE with SEED
        put("AlgorithmParameters.PEOBE",
            "com.lordara.provider.crypto.cipher.PEOBEParameters");
        put("Cipher.PEOBEWithSHA1AndSeedcbc",
            "com.lordara.vendor.lordara.PEOBEWithSHA1AndSeedcbc");
    }

    /**
     * Instantiates the class registered for service.alg, following aliases. <br>
     */
    public static final Object getImplementation(
        String alg, String service, java.security.Provider p
    ) throws NoSuchAlgorithmException {
        // Called on every entry, including each recursive alias step, before the table is read. p
        // need not be a LordaraProvider; only its property table is used.
        SelfTest.checkKSXRunnable();
        // Direct entries win over aliases. For a key that has both, such as Cipher.X/CTR from
        // registerAlgorithm(), the class entry is used.
        String className = p.getProperty(service+"."+alg);
        if (className == null) {
            // Each alias step recurses with the alias target as the new alg. For example, alg
            // AESecb with service Cipher goes to AES/ECB and then loads ...cipher.Rijndaelecb.
            // Chains of any length are followed.
            String aliasName = p.getProperty("Alg.Alias."+service+"."+alg);
            if (aliasName != null) {
                return getImplementation(aliasName, service, p);
            } else {
                // A name with neither a class entry nor an alias fails here, and the message names
                // the service and algorithm.
                throw new NoSuchAlgorithmException("No such entry in provider db :" + service + "." + alg);
            }
        } else {
            try {
                // The class must be visible to this class's loader and have an accessible
                // no-argument constructor. Any exception from loading or constructing it is
                // printed and rethrown as NoSuchAlgorithmException naming the class.
                return Class.forName(className).newInstance();
            } catch(Exception e) {
                e.printStackTrace();
                throw new NoSuchAlgorithmException("Failed to load "+ service + "." +  alg +" specified:" + className);
            }
        }
    }

}
