/*
 * Provides static helpers for asymmetric keys: generating RSA and KCDSA key pairs, encoding and
 * decoding bare RSA keys as DER or PEM, wrapping private keys in password-encrypted PKCS#8
 * EncryptedPrivateKeyInfo, re-encrypting them under a new password, loading encrypted private keys
 * from files, bytes or OpenSSL PEM text, reading the [R] attribute of a private key, and reading
 * or writing PKCS#12 stores. Most String-password overloads convert to char[] and delegate to the
 * char[] version, and file-based loaders read bytes before handing them to the byte-based
 * decryptors. The PKCS#12 loaders switch the verification mode and register the PKCS#12 provider
 * first, then re-encrypt each extracted private key through getEncryptedPrivateKey with the same
 * password. Most failures are logged through LogUtil and rethrown wrapped in INICoreException or a
 * plain Exception.
 */
package com.lordara.core.crypto;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.core.INISAFECore;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.PEMInputStream;
import com.lordara.core.util.PEMOutputStream;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.pki.pkcs12.CertificateAndPrivateKey;
import com.lordara.pki.pkcs12.LordaraPKCS12Provider;
import com.lordara.pki.pkcs12.PKCS12;
import com.lordara.pki.util.Base64Util;
import com.lordara.pki.util.OpenSSLPEM;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.rsa.RSAPrivateCrtKeyImpl;
import com.lordara.provider.crypto.rsa.RSAPublicKeyImpl;
import com.lordara.provider.crypto.spec.KCDSAGenParameterSpec;
import com.lordara.provider.crypto.spec.KCDSAParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 비대칭키 쌍에 대한 기능 클래스이다.
 * 
 */
public class INIHandlerKeyPair extends CryptoVerification {

    /**
     * Expects PEM whose body is the bare two-integer SEQUENCE {modulus, publicExponent}, which is
     * what encodePemPubKey writes. The Base64 text between the header and the first "-----END" is
     * decoded, the modulus and exponent are read in that order, and endOf checks that the SEQUENCE
     * content has been fully consumed.
     */
    public static RSAPublicKey decodePemPubKey(String pem) throws IOException, InvalidKeyException, ASN1Exception {
        // The 8 added to the index is the length of "KEY-----", so the cut starts just after the
        // header line's closing dashes; for "-----BEGIN RSA PUBLIC KEY-----" that is the first
        // Base64 character. Any line breaks left in the body are passed to Base64Util as they are.
        pem = pem.substring(pem.indexOf("KEY-----") + 8, pem.indexOf("-----END"));

        byte[] rsaPubkey = Base64Util.decode(pem.getBytes());
        DERDecoder derDecoder = new DERDecoder(rsaPubkey);

        // decodeSequence returns the content length, which endOf needs later to check that exactly
        // that many bytes were read.
        int contentLen = derDecoder.decodeSequence();
        BigInteger n, e;
        n = derDecoder.decodeInteger();
        e = derDecoder.decodeInteger();
        derDecoder.endOf(contentLen);

        return new RSAPublicKeyImpl(n, e);
    }

    /**
     * Reads an RSA private key laid out as SEQUENCE {version, n, e, d, p, q, exponent1, exponent2,
     * coefficient} and builds a CRT key from the eight integers in that order. Any parse error,
     * including a short or overlong SEQUENCE caught by endOf, is logged and rethrown as
     * INICoreException with the original message in brackets.
     */
    public static RSAPrivateCrtKey decodeRSAPrivateKey(byte[] rsaPrikey) throws INICoreException {
        BigInteger n, e, d, p, q, e1, e2, c;

        try {
            DERDecoder der = new DERDecoder(rsaPrikey);
            int contentLen = der.decodeSequence();
            // The version integer is read only to advance the decoder; its value is not checked.
            der.decodeIntegerAsInt(); // 버전 필드

            n = der.decodeInteger();
            e = der.decodeInteger();
            d = der.decodeInteger();

            p = der.decodeInteger();
            q = der.decodeInteger();

            e1 = der.decodeInteger();
            e2 = der.decodeInteger();
            c = der.decodeInteger();

            // Fails if the SEQUENCE holds trailing fields beyond the nine read above.
            der.endOf(contentLen);

            return new RSAPrivateCrtKeyImpl(n, e, d, p, q, e1, e2, c);
        } catch (Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("decodeRSAPrivateKey:Exception:[" + ex.getMessage() + "]");
        }
    }

    /**
     * Converts both passwords to char[] and delegates to the file-path overload.
     */
    public static byte[] doPrivateKeyChangePassword(String oldPrivateKeyPath, String oldPassword, String newPassword)
            throws INICoreException {
        return doPrivateKeyChangePassword(oldPrivateKeyPath, oldPassword.toCharArray(), newPassword.toCharArray());
    }

    /**
     * Reads a DER EncryptedPrivateKeyInfo from the file, decrypts it with the old password, and
     * encrypts the recovered key again with the new password. It returns the new DER bytes and
     * leaves the file unchanged. Each checked exception is logged and wrapped in INICoreException
     * without other handling.
     */
    public static byte[] doPrivateKeyChangePassword(String oldPrivateKeyPath, char[] oldPassword, char[] newPassword)
            throws INICoreException {
        byte[] dstBuffer = null;
        FileInputStream fin = null;

        try {
            File oldPrikeyFile = new File(oldPrivateKeyPath);

            fin = new FileInputStream(oldPrikeyFile);
            EncryptedPrivateKeyInfo encPrivateKey = new EncryptedPrivateKeyInfo(fin);

            // The algorithm identifier is captured before encPrivateKey is reassigned, because it
            // is passed to the new EncryptedPrivateKeyInfo so that the output reuses the PBE
            // algorithm object read from the old structure.
            AlgorithmID algoID = encPrivateKey.getAlgorithmID();

            PBEKeySpec pbeKeySpec = new PBEKeySpec(oldPassword);
            PrivateKey decPrifateKey = encPrivateKey.decrypt(pbeKeySpec);
            pbeKeySpec = new PBEKeySpec(newPassword);

            PrivateKeyInfo decKeyInfo = new PrivateKeyInfo(decPrifateKey);
            // The key's algorithm is set from the decrypted key's getAlgorithm() name, so the
            // rebuilt PrivateKeyInfo names the same algorithm as the key it holds.
            decKeyInfo.setPrivateKeyAlgorithm(new AlgorithmID(decPrifateKey.getAlgorithm()));
            encPrivateKey = new EncryptedPrivateKeyInfo(decKeyInfo, pbeKeySpec, algoID);

            dstBuffer = encPrivateKey.getEncoded();

        } catch (FileNotFoundException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (ASN1Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidKeyException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (NoSuchAlgorithmException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidKeySpecException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (NoSuchPaddingException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidAlgorithmParameterException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (IllegalBlockSizeException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (NoSuchProviderException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (BadPaddingException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidParameterSpecException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (IOException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            // Closes the file on every path. Any exception from close is swallowed, including the
            // NullPointerException raised when the FileInputStream was never opened.
            try {
                fin.close();
                fin = null;
            } catch (Exception ex) {
            }
        }

        return dstBuffer;
    }

    /**
     * Works on in-memory DER bytes in the same way as the path overload: it decrypts with the old
     * password and re-encrypts under the original algorithm identifier with the new one. Both
     * password specs are cleared in the finally block whether the call succeeds or fails.
     */
    public static byte[] doPrivateKeyChangePassword(byte[] oldPrivateKeyData, char[] oldPassword, char[] newPassword)
            throws INICoreException {
        byte[] dstData = null;
        PBEKeySpec pbeKeySpec = null;
        PBEKeySpec newPBEKeySpec = null;

        try {
            EncryptedPrivateKeyInfo encPrivateKey = new EncryptedPrivateKeyInfo(oldPrivateKeyData);
            AlgorithmID algoID = encPrivateKey.getAlgorithmID();

            pbeKeySpec = new PBEKeySpec(oldPassword);
            PrivateKey decPrifateKey = encPrivateKey.decrypt(pbeKeySpec);
            // The new-password spec is created only after decryption succeeds. If decrypt throws
            // (for example on a wrong old password), newPBEKeySpec stays null and the finally
            // block skips it.
            newPBEKeySpec = new PBEKeySpec(newPassword);

            PrivateKeyInfo decKeyInfo = new PrivateKeyInfo(decPrifateKey);
            decKeyInfo.setPrivateKeyAlgorithm(new AlgorithmID(decPrifateKey.getAlgorithm()));
            encPrivateKey = new EncryptedPrivateKeyInfo(decKeyInfo, newPBEKeySpec, algoID);

            dstData = encPrivateKey.getEncoded();

        } catch (ASN1Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidKeyException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (NoSuchAlgorithmException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidKeySpecException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (NoSuchPaddingException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidAlgorithmParameterException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (IllegalBlockSizeException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (NoSuchProviderException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (BadPaddingException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (InvalidParameterSpecException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (IOException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            if (pbeKeySpec != null) {
                pbeKeySpec.clearPassword();
                pbeKeySpec = null;
            }
            if (newPBEKeySpec != null) {
                newPBEKeySpec.clearPassword();
                newPBEKeySpec = null;
            }
        }

        return dstData;
    }

    /**
     * Writes the modulus and public exponent as a bare DER SEQUENCE and wraps it in PEM armor
     * labelled "RSA PUBLIC KEY". decodePemPubKey can read this form back because it cuts the body
     * after "KEY-----".
     */
    public static byte[] encodePemPubKey(RSAPublicKey pk) throws ASN1Exception, IOException {
        DEREncoder derEncoder = new DEREncoder();
        int seq = derEncoder.encodeSequence();

        derEncoder.encodeInteger(pk.getModulus());
        derEncoder.encodeInteger(pk.getPublicExponent());
        derEncoder.endOf(seq);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The PEM stream writes into baos, so the returned bytes are PEM text, not raw DER.
        PEMOutputStream pos = new PEMOutputStream(baos, "RSA PUBLIC KEY");
        pos.write(derEncoder.toByteArray());
        // flush pushes the buffered PEM output into baos before it is read back. The stream itself
        // is not closed here.
        pos.flush();

        return baos.toByteArray();
    }

    /**
     * 2048 bit 길이의 RSA 공개키/개인키 쌍을 생성하여 {공개키, 개인키} 의 Object 배열로 반환한다.
     * 
     * @return {공개키, 개인키} 에 대한 Object 배열
     * 
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     */
    public static final Object[] generate() throws NoSuchAlgorithmException, NoSuchProviderException {
        return generate(2048);
    }

    /**
     * 주어진 길이의 RSA 공개키/개인키 쌍을 생성하여 {공개키, 개인키} 의 Object 배열로 반환한다.
     * 
     * @param keysize
     *            공개키/개인키 쌍의 길이
     * @return {공개키, 개인키} 에 대한 Object 배열
     * 
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     */
    public static final Object[] generate(int keysize) throws NoSuchAlgorithmException, NoSuchProviderException {
        // The random source is requested by algorithm name alone, so the JCA picks the first
        // registered provider offering "FIPS186-2Appendix3", while the key generator below is
        // pinned to LordaraProvider.NAME.
        SecureRandom secureRandom = SecureRandom.getInstance("FIPS186-2Appendix3");

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA", LordaraProvider.NAME);
        // keysize is passed to the provider unchecked; the provider decides which sizes are
        // accepted.
        keyGen.initialize(keysize, secureRandom);

        KeyPair keyPair = keyGen.generateKeyPair();

        // Index 0 holds the public key and index 1 the private key; callers such as
        // generateWithPKCS8 cast by this position.
        return new Object[]{keyPair.getPublic(), keyPair.getPrivate()};
    }

    /**
     * Returns {PublicKey, EncryptedPrivateKeyInfo object}. The second element is not encoded
     * bytes, unlike getEncryptedPrivateKey. The key size is fixed at 2048 bits through generate().
     */
    public static final Object[] generateWithPKCS8(String passwd) throws Exception {
        // A fresh 2048-bit RSA pair is generated and only the private half is encrypted. Any
        // exception from any step is logged and rethrown as INICoreException.
        try {
            Object[] rsa = generate();
            PublicKey puk = (PublicKey) rsa[0];
            PrivateKey prik = (PrivateKey) rsa[1];

            // The same PBE algorithm OID literal is used in getEncryptedPrivateKey. Keep the two
            // in step, because both write keys that loadPrivateKey decrypts.
            AlgorithmID encPriAlgoId = new AlgorithmID("1.2.410.200004.1.15");

            AlgorithmParameters pbeParams = AlgorithmParameters.getInstance("PBE");
            SecureRandom random = SecureRandom.getInstance("FIPS186-2Appendix3", "Lordara");
            // An 8-byte random salt plus an iteration count of 2048 form the PBE parameters.
            // Encoding them into the AlgorithmID stores them in the output, so decryption can
            // recover them from the structure alone.
            byte[] salt = new byte[8];
            random.nextBytes(salt);
            pbeParams.init(new PBEParameterSpec(salt, 2048));
            encPriAlgoId.setParameter(pbeParams.getEncoded());

            PrivateKeyInfo priInfo = new PrivateKeyInfo(prik);
            // Set explicitly to rsaEncryption because generate() always yields an RSA key here.
            priInfo.setPrivateKeyAlgorithm(AlgorithmID.rsaEncryption);

            PBEKeySpec pbeKeySpec = new PBEKeySpec(passwd.toCharArray());

            EncryptedPrivateKeyInfo encPriInfo = new EncryptedPrivateKeyInfo(priInfo, pbeKeySpec, encPriAlgoId);

            // Clears the password copy held by the spec once encryption is done. The returned
            // EncryptedPrivateKeyInfo does not need it.
            pbeKeySpec.clearPassword();

            return new Object[]{puk, encPriInfo};
        } catch (Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }
    }

    /**
     * Converts the text password to char[] and delegates.
     */
    public static byte[] getEncryptedPrivateKey(PrivateKey keypair, String textPassword) throws Exception {
        return getEncryptedPrivateKey(keypair, textPassword.toCharArray());
    }

    /**
     * Encrypts any PrivateKey into DER PKCS#8 EncryptedPrivateKeyInfo using the same PBE OID, an
     * 8-byte random salt and 2048 iterations as generateWithPKCS8. Because the salt is new on
     * every call, two calls with the same key and password give different bytes. Unlike
     * generateWithPKCS8, the private key algorithm is left to whatever PrivateKeyInfo derives from
     * the key.
     */
    public static byte[] getEncryptedPrivateKey(PrivateKey keypair, char[] textPassword) throws Exception {
        PrivateKeyInfo priInfo = new PrivateKeyInfo(keypair);

        PBEKeySpec pbeKeySpec = new PBEKeySpec(textPassword);

        AlgorithmID PBEAlgorithmId = new AlgorithmID("1.2.410.200004.1.15");
        AlgorithmParameters PBEAlgorithmParam = AlgorithmParameters.getInstance("PBE");
        SecureRandom random = SecureRandom.getInstance("FIPS186-2Appendix3", "Lordara");

        // The salt and iteration count are written into the AlgorithmID parameters, so
        // loadPrivateKey needs only the password to decrypt.
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        int iterationCount = 2048;
        PBEParameterSpec pspec = new PBEParameterSpec(salt, iterationCount);

        PBEAlgorithmParam.init(pspec);
        PBEAlgorithmId.setParameter(PBEAlgorithmParam.getEncoded());

        EncryptedPrivateKeyInfo encPriInfo = new EncryptedPrivateKeyInfo(priInfo, pbeKeySpec, PBEAlgorithmId);

        pbeKeySpec.clearPassword();

        return encPriInfo.getEncoded();
    }

    /**
     * Takes Base64 text bytes, decodes them to DER, parses them as EncryptedPrivateKeyInfo and
     * returns the re-encoded DER. Nothing is decrypted; the parse only rejects bytes that are not
     * such a structure, and any failure is logged and wrapped in INICoreException.
     */
    public static byte[] getEncryptedPrivateKeyInfo(byte[] encryptedPrivateKeyInfo) throws INICoreException {
        try {
            byte[] priDer = Base64Util.decode(encryptedPrivateKeyInfo);
            EncryptedPrivateKeyInfo priKey = new EncryptedPrivateKeyInfo(priDer);
            return priKey.getEncoded();
        } catch (Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }
    }

    /************************* KCDSA **************************/
    /**
     * 1024:160 bit 길이의 KCDSA 공개키/개인키 쌍을 생성하여 {공개키, 개인키} 의 Object 배열로 반환한다.
     * 
     * @return {공개키, 개인키} 에 대한 Object 배열
     * 
     * @throws INICoreException
     */
    public static Object[] getKCDSAKeyPair() throws INICoreException {
        return getKCDSAKeyPair(1024, 160);
    }

    /**
     * Works in two steps: it first generates KCDSA domain parameters with pLen-bit p and qLen-bit
     * q, then generates a key pair over those parameters. New domain parameters are therefore
     * produced on every call. Unlike most methods here, failures are wrapped in INICoreException
     * without being logged.
     */
    public static Object[] getKCDSAKeyPair(int pLen, int qLen) throws INICoreException {
        Object[] keyPair = new Object[2];
        try {
            KCDSAGenParameterSpec paramSpec = new KCDSAGenParameterSpec(pLen, qLen);

            SecureRandom secureRandom = SecureRandom.getInstance("FIPS186-2Appendix3", LordaraProvider.NAME);
            AlgorithmParameterGenerator apg = AlgorithmParameterGenerator.getInstance("KCDSA", LordaraProvider.NAME);
            apg.init(paramSpec);

            // The generated AlgorithmParameters are converted into the KCDSAParameterSpec form
            // that the key pair generator's initialize call accepts.
            KCDSAParameterSpec params = apg.generateParameters().getParameterSpec(KCDSAParameterSpec.class);

            KeyPairGenerator kpg = KeyPairGenerator.getInstance("KCDSA", LordaraProvider.NAME);
            kpg.initialize(params, secureRandom);

            KeyPair kp = kpg.generateKeyPair();

            // Index 0 holds the public key and index 1 the private key; the array is returned only
            // when every step succeeded.
            keyPair[0] = kp.getPublic();
            keyPair[1] = kp.getPrivate();
        } catch (Exception ex) {
            throw new INICoreException(ex);
        }

        return keyPair;
    }

    /**
     * Parses the bytes as an RSA CRT private key. On InvalidKeyException it prints the stack trace
     * and returns null rather than throwing, so callers must check for null.
     */
    public static PrivateKey getPrivateKey(byte[] privateKeyData) {
        PrivateKey key = null;
        try {
            key = new RSAPrivateCrtKeyImpl(privateKeyData);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * 개인키 파일로 부터 랜던값(VID) [R] 값을 반환한다.
     * 
     * @param privateKeyPath
     *            개인키 파일의 경로
     * @param passwd
     *            개인키 암호를 담은 String 객체
     * @return [R] 값
     * 
     * @throws INICoreException
     */
    public static byte[] getVIDRandom(String privateKeyPath, String passwd) throws INICoreException {
        return getVIDRandom(privateKeyPath, passwd.toCharArray());
    }

    /**
     * 개인키 파일로 부터 랜던값(VID) [R] 값을 반환한다.
     * 
     * @param privateKeyPath
     *            개인키 파일의 경로
     * @param passwd
     *            개인키 암호를 담은 char[] 객체
     * @return [R] 값
     * 
     * @throws INICoreException
     */
    public static byte[] getVIDRandom(String privateKeyPath, char[] passwd) throws INICoreException {
        // The path is read as a PEM "ENCRYPTED PRIVATE KEY" file through loadPrivateKey(String,
        // char[]). The result is Base64 text, because the single-argument getVIDRandom asks for
        // encoding. An INICoreException from loading is logged and wrapped once more.
        try {
            PrivateKey privateKey = loadPrivateKey(privateKeyPath, passwd);

            return getVIDRandom(privateKey);
        } catch (INICoreException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }
    }

    /**
     * 개인키 객체로 부터 랜던값(VID) [R] 값을 반환한다.
     * 
     * @param privateKey
     *            개인키 객체
     * @return [R] 값
     * 
     * @throws INICoreException
     */
    public static byte[] getVIDRandom(PrivateKey privateKey) throws INICoreException {

        // Uses encoding=true, so the [R] bytes come back Base64-encoded.
        return getVIDRandom(privateKey, true);
    }

    /**
     * Re-parses the key's own encoding as PrivateKeyInfo and looks up the attribute with the given
     * OID. The first value of that attribute is decoded as a BER BIT STRING, whose bytes are
     * returned raw or Base64-encoded depending on encoding. A null result means the attribute is
     * missing, empty or undecodable; only failures outside that decoding step become
     * INICoreException.
     */
    public static byte[] getVIDRandom(PrivateKey privateKey, boolean encoding) throws INICoreException {
        byte[] ret = null;
        Attribute rand = null;

        try {
            PrivateKeyInfo prKey = new PrivateKeyInfo(privateKey.getEncoded());
            rand = prKey.getAttribute("1.2.410.200004.10.1.1.3"); // [R] 값

            // A missing or empty attribute is logged at INFO level and reported as null, not as an
            // error.
            if (rand == null || rand.size() <= 0) {
                INISAFECore.CoreLogger(INISAFECore.INFO, "\ub79c\ub364\uac12(R)\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");

                ret = null;

            } else {

                try {
                    // Only the first attribute value is used; any further values are ignored.
                    BERDecoder decoder = new BERDecoder(rand.attributeAt(0));
                    byte[] decodeData = decoder.decodeBitString().getAsByteArray();

                    if (encoding) {
                        ret = Base64Util.encode(decodeData, false);
                    } else {
                        ret = decodeData;
                    }

                } catch (Exception e) {
                    ret = null;
                }
            }

        } catch (ASN1Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }

        return ret;
    }

    /**
     * Delegates with encoding=true, so the result is Base64 text.
     */
    public static byte[] getVIDRandom(byte[] privateKeyData, char[] passwd) throws INICoreException {
        return getVIDRandom(privateKeyData, passwd, true);
    }

    /**
     * privateKeyData must be DER EncryptedPrivateKeyInfo bytes, not PEM, because it goes straight
     * to loadPrivateKey(byte[], char[]). Any failure is logged and wrapped in INICoreException.
     */
    public static byte[] getVIDRandom(byte[] privateKeyData, char[] passwd, boolean encoding) throws INICoreException {
        try {
            PrivateKey privateKey = loadPrivateKey(privateKeyData, passwd);
            return getVIDRandom(privateKey, encoding);
        } catch (Exception ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }

    }

    public static byte[][] loadPKCS12(String path, String password) throws Exception {
        return loadPKCS12(path, password.toCharArray());
    }

    /**
     * Returns {DER X.509 certificate, DER EncryptedPrivateKeyInfo} for the first key pair in the
     * PKCS#12 file only. The private key is re-encrypted with the same password that opened the
     * store. A failed MAC check surfaces as an Exception with message "invalid mac".
     */
    public static byte[][] loadPKCS12(String path, char[] password) throws Exception {
        byte[][] ret = new byte[2][];

        // The mode change and provider registration come before the PKCS12 object is created and
        // loaded, in the same order as the other PKCS#12 loaders use.
        CryptoVerification.changeNoProvenMode();
        LordaraPKCS12Provider.addAsProvider();

        FileInputStream fin = new FileInputStream(path);
        PKCS12 pkcs12 = new PKCS12();

        if (!pkcs12.load(password, fin)) {
            throw new Exception("invalid mac");
        }

        // The pair's certificate is cast to X509Certificate, so a certificate of any other type
        // makes this method throw ClassCastException.
        CertificateAndPrivateKey cap = (CertificateAndPrivateKey) pkcs12.getKeyPairs().nextElement();

        ret[0] = ((X509Certificate) cap.getCertificate()).getEncoded();
        ret[1] = getEncryptedPrivateKey(cap.getPrivateKey(), password);
        return ret;
    }

    /**
     * 텍스트 비밀번호를 이용하여 개인키 파일을 읽어서 PrivateKey 객체로 복원하여 반환한다.
     * 
     * @param privateKeyPath
     *            개인키 파일의 경로
     * @param passwd
     *            개인키 암호를 담은 String 객체
     * @return 복원된 개인키를 담은 PrivateKey 객체
     * 
     * @throws INICoreException
     */
    public static PrivateKey loadPrivateKey(String privateKeyPath, String passwd) throws INICoreException {
        // Unlike the char[] overload, this reads the whole file as raw DER EncryptedPrivateKeyInfo
        // with no PEM stripping, so the two path-based overloads accept different file formats.
        // Each failure type is logged with its own message and rethrown as INICoreException whose
        // text starts with the exception name.
        PrivateKey key = null;
        FileInputStream fis = null;

        try {
            // Checking existence first lets a missing file go through the FileNotFoundException
            // branch, which logs the path.
            if (!new File(privateKeyPath).exists()) {
                throw new FileNotFoundException(privateKeyPath);
            }
            char[] textPassword = passwd.toCharArray();

            fis = new FileInputStream(privateKeyPath);
            DataInputStream dis = new DataInputStream(fis);

            // The buffer is sized from available(), and readFully then fills exactly that many
            // bytes.
            int size = dis.available();
            if (size > Integer.MAX_VALUE || size < Integer.MIN_VALUE) {
                throw new INICoreException();
            }
            byte[] encPrivateKey = new byte[size];
            dis.readFully(encPrivateKey);

            key = new EncryptedPrivateKeyInfo(encPrivateKey).decrypt(new PBEKeySpec(textPassword));

        } catch (FileNotFoundException ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 파일을 찾을 수 없습니다. (개인키 파일 경로 : " + privateKeyPath + ")");
            throw new INICoreException("FileNotFoundException : " + ex.toString());
        } catch (IOException ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "파일을 여는 중 에러가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("IOException : " + ex.toString());
        } catch (ASN1Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "잘못된 형식의 개인키 파일입니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("ASN1Exception : " + ex.toString());
        } catch (InvalidKeyException ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "잘못된 형식의 개인키 파일입니다.");
            throw new INICoreException("InvalidKeyException : " + ex.toString());
        } catch (NoSuchAlgorithmException ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "지원하지 않는 알고리즘 입니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("NoSuchAlgorithmException : " + ex.toString());
        } catch (InvalidKeySpecException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("InvalidKeySpecException : " + ex.toString());
        } catch (NoSuchPaddingException ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "지원하지 않는 패딩 형식입니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("NoSuchPaddingException : " + ex.toString());
        } catch (InvalidAlgorithmParameterException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("InvalidAlgorithmParameterException : " + ex.toString());
        } catch (IllegalBlockSizeException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("IllegalBlockSizeException : " + ex.toString());
        } catch (NoSuchProviderException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("NoSuchProviderException : " + ex.toString());
        } catch (BadPaddingException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("BadPaddingException : " + ex.toString());
        } catch (InvalidParameterSpecException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("InvalidParameterSpecException : " + ex.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                }
            }
        }

        return key;
    }

    /**
     * 텍스트 비밀번호를 이용하여 개인키 파일을 읽어서 PrivateKey 객체로 복원하여 반환한다.
     * 
     * @param privateKeyPath
     *            개인키 파일의 경로
     * @param textPassword
     *            개인키 암호를 담은 char[] 객체
     * @return 복원된 개인키를 담은 PrivateKey 객체
     * 
     * @throws INICoreException
     */
    public static PrivateKey loadPrivateKey(String privateKeyPath, char[] textPassword) throws INICoreException {
        // Strips the PEM armor labelled "ENCRYPTED PRIVATE KEY" through PEMInputStream, collects
        // the decoded bytes in 1024-byte chunks until read returns -1, and decrypts them with the
        // byte[] overload. Any failure, including an INICoreException from that overload, is
        // logged and wrapped again, so the original cause sits one level deeper.
        PrivateKey key = null;
        InputStream privateKeyInputStream = null;
        InputStream is = null;

        try {

            privateKeyInputStream = new FileInputStream(privateKeyPath);

            is = new PEMInputStream(privateKeyInputStream, "ENCRYPTED PRIVATE KEY");

            ByteArrayOutputStream keyBuffer = new ByteArrayOutputStream();
            byte[] readBuffer = new byte[1024];
            int readLen;
            while ((readLen = is.read(readBuffer)) != -1) {
                keyBuffer.write(readBuffer, 0, readLen);
            }
            byte[] encPrivateKey = keyBuffer.toByteArray();

            key = loadPrivateKey(encPrivateKey, textPassword);

        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 로딩 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            // Both the file stream and the PEM wrapper are closed, and close errors are ignored.
            // The file stream is closed first, before its wrapper.
            if (privateKeyInputStream != null) {
                try {
                    privateKeyInputStream.close();
                    privateKeyInputStream = null;
                } catch (Exception ex) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (Exception ex) {
                }
            }

        }

        return key;
    }

    /**
     * 텍스트 비밀번호를 이용하여 PKCS#8 규격으로 {@link EncryptedPrivateKeyInfo} 인코딩 된 개인키 바이트 배열을 복호화 하고 PrivateKey 객체를
     * 반환한다.
     * 
     * @param encPrivateKey
     *            PKCS#8 규격으로 인코딩 된 개인키 바이트 배열
     * @param passwd
     *            개인키 암호를 담은 String 객체
     * @return 복원된 개인키를 담은 PrivateKey 객체
     * 
     * @throws INICoreException
     */
    public static PrivateKey loadPrivateKey(byte[] encPrivateKey, String passwd) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, com.lordara.cryptox.NoSuchPaddingException,
            InvalidAlgorithmParameterException, com.lordara.cryptox.IllegalBlockSizeException, NoSuchProviderException,
            com.lordara.cryptox.BadPaddingException, InvalidParameterSpecException, ASN1Exception, IOException,
            INICoreException {
        // Although many checked exceptions are declared, the catch-all turns every failure into
        // INICoreException, so only that type reaches callers in practice.
        try {
            return loadPrivateKey(encPrivateKey, passwd.toCharArray());
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 로딩 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }
    }

    /**
     * 텍스트 비밀번호를 이용하여 PKCS#8 규격으로 {@link EncryptedPrivateKeyInfo} 인코딩 된 개인키 바이트 배열을 복호화 하고 PrivateKey 객체를
     * 반환한다.
     * 
     * @param encPrivateKey
     *            PKCS#8 규격으로 인코딩 된 개인키 바이트 배열
     * @param textPassword
     *            개인키 암호를 담은 char[] 객체
     * @return 복원된 개인키를 담은 PrivateKey 객체
     * 
     * @throws INICoreException
     */
    public static PrivateKey loadPrivateKey(byte[] encPrivateKey, char[] textPassword) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, com.lordara.cryptox.NoSuchPaddingException,
            InvalidAlgorithmParameterException, com.lordara.cryptox.IllegalBlockSizeException, NoSuchProviderException,
            com.lordara.cryptox.BadPaddingException, InvalidParameterSpecException, ASN1Exception, IOException,
            INICoreException {
        // Parses DER EncryptedPrivateKeyInfo, decrypts it with the password, and clears the
        // password spec in finally on both success and failure. As in the String overload, every
        // exception leaves as INICoreException after logging.
        PrivateKey privateKey = null;
        PBEKeySpec pbeKeySpec = null;

        try {
            EncryptedPrivateKeyInfo encPriInfo = new EncryptedPrivateKeyInfo(encPrivateKey);

            pbeKeySpec = new PBEKeySpec(textPassword);

            privateKey = encPriInfo.decrypt(pbeKeySpec);

        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 복호화 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            if (pbeKeySpec != null) {
                pbeKeySpec.clearPassword();
                pbeKeySpec = null;
            }
        }

        return privateKey;
    }

    /**
     * Runs in two phases. The file is first read fully into bytes, and a read failure becomes
     * INICoreException. The bytes are then treated as OpenSSL PEM text, converted with the
     * platform default charset, and decrypted; a failure there becomes a plain Exception. Both
     * phases use the same message, so callers can tell them apart only by exception type.
     */
    public static PrivateKey loadPrivateKeyOfPEM(String path, String password) throws Exception {

        DataInputStream dis = null;
        FileInputStream fis = null;

        byte[] certraw = null;

        try {
            fis = new FileInputStream(path);
            dis = new DataInputStream(fis);

            // The buffer is sized from available(), and readFully then fills it; an empty file
            // gives an empty PEM string, which fails in the second phase.
            int size = dis.available();
            if (size > Integer.MAX_VALUE || size < Integer.MIN_VALUE) {
                throw new Exception();
            }
            certraw = new byte[size];
            dis.readFully(certraw);
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 로딩 중 오류가 발생했습니다.");
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 파일 경로: " + path);
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException("It cannot load a private key");
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception ex) {

                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {

                }
            }
        }

        try {

            char[] passwordChars = password.toCharArray();
            PBEKeySpec passwordSpec = new PBEKeySpec(passwordChars);
            return OpenSSLPEM.getDecryptedPrivateKey(new String(certraw), passwordSpec);
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 복호화 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new Exception("It cannot load a private key");
        }
    }

    /**
     * Here the String argument is a file path, whereas the char[] overload below takes PEM text in
     * the same String position. The file is read into a buffer sized by available(), converted
     * with the default charset and decrypted as OpenSSL PEM. IO errors and decryption errors are
     * logged with different messages, and both are wrapped in INICoreException.
     */
    public static PrivateKey loadUserPrivateKey(String path, String password) throws INICoreException {

        FileInputStream fis = null;
        PrivateKey rsaKey = null;
        try {
            int size;
            byte[] rs;
            fis = new FileInputStream(path);

            size = fis.available();
            if (size > Integer.MAX_VALUE || size < Integer.MIN_VALUE) {
                throw new INICoreException();
            }
            rs = new byte[size];
            fis.read(rs);
            rsaKey = OpenSSLPEM.getDecryptedPrivateKey(new String(rs), new PBEKeySpec(password.toCharArray()));
        } catch (IOException ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 파일을 읽는 중 오류가 발생했습니다. 개인키 경로:" + path);
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 복호화 중 오류가 발생했습니다. 개인키 경로:" + path);
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {

                }
            }

        }

        return rsaKey;
    }

    /**
     * encPrivateKey is the OpenSSL PEM text itself, not a path. It is decrypted with the password,
     * whose spec is cleared in finally whether or not decryption succeeds.
     */
    public static PrivateKey loadUserPrivateKey(String encPrivateKey, char[] textPassword) throws INICoreException {
        PrivateKey privateKey = null;
        PBEKeySpec pbeKeySpec = null;

        try {
            pbeKeySpec = new PBEKeySpec(textPassword);
            privateKey = OpenSSLPEM.getDecryptedPrivateKey(encPrivateKey, pbeKeySpec);

        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 복호화 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            if (pbeKeySpec != null) {
                pbeKeySpec.clearPassword();
                pbeKeySpec = null;
            }
        }
        return privateKey;
    }

    /**
     * Converts the password to char[] and goes through the byte[] overload, which treats the bytes
     * as PEM text.
     */
    public static PrivateKey loadUserPrivateKey(byte[] encPrivateKey, String textPassword) throws INICoreException {
        PrivateKey privateKey = null;
        try {
            privateKey = loadUserPrivateKey(encPrivateKey, textPassword.toCharArray());

        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 로딩 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }
        return privateKey;
    }

    /**
     * Turns the bytes into a String with the platform default charset and hands it to the PEM-text
     * overload. Failures are wrapped again, so the original cause sits two levels deep.
     */
    public static PrivateKey loadUserPrivateKey(byte[] encPrivateKey, char[] textPassword) throws INICoreException {
        PrivateKey privateKey = null;

        try {
            privateKey = loadUserPrivateKey(new String(encPrivateKey), textPassword);
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 로딩 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        }

        return privateKey;
    }

    public static Vector loadsPKCS12(String base64encoded, String password) throws Exception {
        return loadsPKCS12(base64encoded, password.toCharArray());
    }

    /**
     * Decodes Base64 PKCS#12 data, verifies the MAC and returns a Vector with one byte[2] per key
     * pair: the DER certificate and a DER EncryptedPrivateKeyInfo re-encrypted with the same
     * password. A store with no key pairs gives an empty Vector.
     */
    public static Vector loadsPKCS12(String base64encoded, char[] password) throws Exception {
        CryptoVerification.changeNoProvenMode();
        LordaraPKCS12Provider.addAsProvider();
        PKCS12 pkcs12 = new PKCS12();
        Vector result = new Vector();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64Util.decode(base64encoded.getBytes()));
            // A MAC failure thrown here is caught by the generic catch below and rethrown with a
            // suffix, so callers see a message such as "java.lang.Exception: invalid mac, PKCS12
            // ...".
            if (!pkcs12.load(password, bais)) {
                throw new Exception("invalid mac");
            }
            for (Enumeration e = pkcs12.getKeyPairs(); e.hasMoreElements();) {
                byte[][] rsa = new byte[2][];
                CertificateAndPrivateKey cap = (CertificateAndPrivateKey) e.nextElement();
                rsa[0] = ((X509Certificate) cap.getCertificate()).getEncoded();
                rsa[1] = getEncryptedPrivateKey(cap.getPrivateKey(), password);
                result.add(rsa);
            }
            return result;
        } catch (java.io.IOException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            if (ex.toString().indexOf("BadPaddingException") >= 0) {
                throw new Exception("BadPaddingException");
            }
            if (ex.toString().indexOf("NoSuchAlgorithmException") >= 0) {
                throw new Exception("NoSuchAlgorithmException");
            }
            if (ex.toString().indexOf("NoSuchProviderException") >= 0) {
                throw new Exception("NoSuchProviderException");
            }
            if (ex.toString().indexOf("ASN1Exception") >= 0) {
                throw new Exception("ASN1Exception");
            }
            if (ex.toString().indexOf("PKCS12Exception") >= 0) {
                throw new Exception("PKCS12Exception");
            }
            throw new Exception(ex.toString() + ", PKCS12 인증서 로드 중에 오류가 발생했습니다. ");
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, " PKCS12 인증서 로드 중에 오류가 발생했습니다. ");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new Exception(ex.toString() + ", PKCS12 인증서 로드 중에 오류가 발생했습니다. ");

        }
    }

    /**
     * Behaves like loadsPKCS12 but reads the store from a file. The FileInputStream is opened
     * before the try block, so a missing file propagates as FileNotFoundException without the
     * logging and message rewriting below.
     */
    public static Vector loadsPKCS12fromFile(String filePath, String password) throws Exception {
        CryptoVerification.changeNoProvenMode();
        LordaraPKCS12Provider.addAsProvider();
        FileInputStream fin = new FileInputStream(filePath);
        PKCS12 pkcs12 = new PKCS12();
        Vector result = new Vector();
        try {
            if (!pkcs12.load(password.toCharArray(), fin)) {
                throw new Exception("invalid mac");
            }
            for (Enumeration e = pkcs12.getKeyPairs(); e.hasMoreElements();) {
                byte[][] rsa = new byte[2][];
                CertificateAndPrivateKey cap = (CertificateAndPrivateKey) e.nextElement();
                rsa[0] = ((X509Certificate) cap.getCertificate()).getEncoded();
                // The String password goes through the String overload of getEncryptedPrivateKey,
                // which converts it to char[].
                rsa[1] = getEncryptedPrivateKey(cap.getPrivateKey(), password);
                result.add(rsa);
            }
            return result;
        } catch (java.io.IOException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            if (ex.toString().indexOf("BadPaddingException") >= 0) {
                throw new Exception("BadPaddingException");
            }
            if (ex.toString().indexOf("NoSuchAlgorithmException") >= 0) {
                throw new Exception("NoSuchAlgorithmException");
            }
            if (ex.toString().indexOf("NoSuchProviderException") >= 0) {
                throw new Exception("NoSuchProviderException");
            }
            if (ex.toString().indexOf("ASN1Exception") >= 0) {
                throw new Exception("ASN1Exception");
            }
            if (ex.toString().indexOf("PKCS12Exception") >= 0) {
                throw new Exception("PKCS12Exception");
            }
            throw new Exception(ex.toString() + ", PKCS12 인증서 로드 중에 오류가 발생했습니다. ");
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, " PKCS12 인증서 로드 중에 오류가 발생했습니다. ");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new Exception(ex.toString() + ", PKCS12 인증서 로드 중에 오류가 발생했습니다. ");

        }
    }

    public static byte[] savePKCS12(Certificate[] cert, PrivateKey prik, String passwd) throws Exception {
        return savePKCS12(cert, prik, passwd.toCharArray());
    }

    /**
     * Builds an empty PKCS#12 KeyStore through the provider registered by addAsProvider (load with
     * null, null) and stores one key entry with alias "User" holding the whole certificate chain.
     * The same password protects both the key entry and the store. The serialized store is
     * returned, and errors are printed and wrapped in a plain Exception.
     */
    public static byte[] savePKCS12(Certificate[] cert, PrivateKey prik, char[] passwd) throws Exception {
        try {
            LordaraPKCS12Provider.addAsProvider();
            KeyStore ks = KeyStore.getInstance("PKCS12", "InitechPKCS12Provider");
            ks.load(null, null);
            ks.setKeyEntry("User", prik, passwd, cert);

            ByteArrayOutputStream baous = new ByteArrayOutputStream();
            ks.store(baous, passwd);
            return baous.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex);
        }
    }

    public static byte[] savePKCS12(Certificate[] cert, PrivateKey[] prik, String passwd) throws Exception {
        return savePKCS12(cert, prik, passwd.toCharArray());
    }

    /**
     * Pairs cert[i] with prik[i] under aliases "User_0", "User_1" and so on, each entry holding a
     * single certificate. The loop runs over cert.length, so prik must have at least as many
     * elements; otherwise the index error is wrapped and rethrown. The store is written with the
     * given password and its bytes are returned.
     */
    public static byte[] savePKCS12(Certificate[] cert, PrivateKey[] prik, char[] passwd) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            LordaraPKCS12Provider.addAsProvider();
            PKCS12 pkcs12 = new PKCS12();
            for (int i = 0; i < cert.length; i++) {
                pkcs12.addKeyPair("User_" + i, prik[i], cert[i]);
            }
            pkcs12.store(passwd, baos);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex);
        }
        return baos.toByteArray();
    }

}
