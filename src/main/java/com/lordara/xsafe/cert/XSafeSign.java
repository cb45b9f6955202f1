/*
 * Signing entry points here end in one of a few core routines. Each checks the license, decrypts
 * the keypad-protected password with KeyPadCipher, and gets the certificate and encrypted private
 * key either from CertStorageManager by name or from caller bytes. It then configures an
 * INISAFESign, returns its output, and zeroes the decrypted password copy in a finally block. Most
 * overloads only turn a String password into chars, map a boolean keyPad to keypad index 1 or 0,
 * or fill defaults such as an empty digest type and keyPadFlag false, while a few also load from
 * storage or parse DER bytes first. Most core routines first set the certificate's hash algorithm
 * and then apply the two static algorithm fields, so any non-empty value set through the setters
 * overrides that hash for every later call. Envelope encryption and stripping authenticated
 * attributes from a PKCS7 SignedData sit alongside.
 */
package com.lordara.xsafe.cert;

import android.content.Context;

import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.BEREncoder;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inisafesign.INISAFESign;
import com.lordara.core.wrapper.pkcs.pkcs7.PKCS7Manager;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.SignedData;
import com.lordara.pkcs.pkcs7.SignerInfo;
import com.lordara.pki.util.Base64Util;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class XSafeSign {
    /**
     * Process-wide hash algorithm override; null or empty means the hash derived from the signer's
     * certificate is kept. The field is static, so a value set through setSignatureHashAlg stays
     * in force for all later signing calls until it is reset to empty.
     */
    public static String signatureHashAlg = "";
    /**
     * Process-wide signature algorithm override with the same rule: when null or empty,
     * setSignatureAlg is never called on the signer, and when set it applies to all later signing
     * calls that read it.
     */
    public static String signatureAlg = "";

    // Applies the globally configured signature algorithms to the signer, if any were set.
    public static void applySignatureAlgorithms(INISAFESign signer) {
        String hashAlg = XSafeSign.signatureHashAlg;
        // Callers set the certificate's hash algorithm before calling this, so a non-empty global
        // wins. For example, with signatureHashAlg empty the certificate's hash stays; with it
        // set, the global replaces it.
        if (hashAlg != null && !"".equals(hashAlg)) {
            signer.setSignatureHashAlg(XSafeSign.signatureHashAlg);
        }
        String alg = XSafeSign.signatureAlg;
        if (alg != null && !"".equals(alg)) {
            signer.setSignatureAlg(XSafeSign.signatureAlg);
        }
    }

    /**
     * The String is turned into bytes with the platform default charset. The core addSign
     * base64-decodes its input, so this string must be base64 text. The digest OID defaults to
     * empty, keyPadFlag to false and the keypad index to 0.
     */
    @Deprecated
    public static byte[] addSign(String certName, String priKeyName, String password, String signedData)
            throws Exception {
        // Parameter order changes here: the data moves to the first position of the seven-argument
        // addSign.
        return addSign(signedData.getBytes(), certName, priKeyName, password.toCharArray(), "", false, 0);
    }

    /**
     * Forwards to the nine-argument routine with cert and key bytes null, so both the certificate
     * and the key are looked up in storage by name.
     */
    @Deprecated
    public static byte[] addSignAndRemoveHashData(byte[] signedData, String certName, String priKeyName,
            String password, String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return addSignAndRemoveHashData(signedData, certName, null, priKeyName, null, password.toCharArray(),
                messageDigestOID, keyPadFlag, keyPadIndex);
    }

    /**
     * The boolean keyPad becomes keypad index 1 when true and 0 when false; the digest OID is
     * empty and keyPadFlag is false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text, boolean keyPad)
            throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, "", false, keyPad ? 1 : 0);
    }

    /**
     * Takes the context held by ContextManager instead of one from the caller; otherwise identical
     * to the Context overload.
     */
    public static byte[] pkcs1_sign(int certIndex, byte[] data, char[] password, String algType, boolean encoding,
            int keypadIndex) throws Exception {
        return pkcs1_sign(ContextManager.getContext(), certIndex, data, password, algType, encoding, keypadIndex);
    }

    /**
     * PKCS7 규격에 따라 EnvelopedData를 생성한다.
     *
     * @param data : 암호화 할 데이터.
     * @param cert : X509 Cert. (DER 인코딩 형식)
     * @param dataEncAlg : 데이터 암호화에 사용할 대칭 암호 알고리즘.
     * @param key : 데이터 암호화에 사용할 대칭 암호 키.
     * @param iv : 데이터 암호화에 사용할 초기화 벡터 (Initial Vector).
     * @param base64 : 결과 데이터 base64 여부
     * @return
     * @throws Exception
     */
    public static byte[] pkcs7_envelop_encrypt(byte[] data, byte[] cert, String dataEncAlg, byte[] key, byte[] iv, boolean base64)
            throws Exception {
        X509Certificate userCert;
        PKCS7Manager p7m;

        // The license is checked before any parsing, so an unlicensed call fails with code 9001
        // even when the certificate bytes are malformed.
        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        // cert must be DER bytes. Parsing it first means a bad certificate fails before any
        // encryption is attempted.
        userCert = x509CertificateInfo.loadCertificate(cert);

        p7m = new PKCS7Manager();

        // The envelope is built for userCert as recipient, using the caller-supplied symmetric
        // algorithm, key and IV unchanged.
        data = p7m.envelop_encrypt(data, userCert, dataEncAlg, key, iv);

        // Base64 wraps the complete encoded envelope as the last step; with base64 false the raw
        // envelope bytes are returned.
        if (base64) {
            data = Base64Util.encode(data, false);
        }

        return data;
    }

    /**
     * PKCS7 SignedData의 첫 번째 SignerInfo에서 인증 속성 정보를 제거한다.
     *
     * @param data : PKCS7 SignedData
     * @param base64 : 입력 데이터, 결과 데이터 base64 여부 Type
     * @return : 인증속성이 제거된 결과값을 반환한다.
     * @throws INIXSAFEException
     */
    public static byte[] removeAuthenticatedAttributes(byte[] data, boolean base64) throws INIXSAFEException {
        try {
            byte[] returnValue = null;
            ByteArrayInputStream in = null;
            BERDecoder decoder;
            ContentInfo contentInfo;
            SignerInfo signerInfo;
            SignedData signedData;
            BEREncoder encoder;
            ByteArrayOutputStream out;

            // One flag governs both directions: with base64 true the input is decoded here and the
            // output is re-encoded below, so callers cannot mix encoded input with raw output.
            if (base64) {
                data = Base64Util.decode(data);
            }

            in = new ByteArrayInputStream(data);

            decoder = new BERDecoder(in);

            contentInfo = new ContentInfo();
            contentInfo.decode(decoder);

            // The cast assumes the content is SignedData. Any other content type throws a
            // ClassCastException, which the catch below reports as code 9999.
            signedData = (SignedData) contentInfo.getContent();

            // Only the first signer is changed; any further SignerInfos are re-encoded as decoded.
            // With no signer present this step fails and ends in the 9999 error.
            signerInfo = (SignerInfo) signedData.getSignerInfos().nextElement();
            signerInfo.clearAuthenticatedAttribute();

            out = new ByteArrayOutputStream();
            encoder = new BEREncoder(out);

            // Encoding the outer ContentInfo relies on signerInfo being the object held inside the
            // decoded structure, so the cleared attributes appear in the output.
            contentInfo.encode(encoder);

            if (base64) {
                returnValue = Base64Util.encode(out.toByteArray());
            } else {
                returnValue = out.toByteArray();
            }

            return returnValue;
        } catch (Exception e) {
            // Every failure, from bad base64 to malformed BER or a wrong content type, is logged
            // and replaced by one generic INIXSAFEException with code 9999. Callers therefore
            // cannot tell decode errors from structural ones by the exception.
            IniSafeLog.error(e.toString(), e);
            throw new INIXSAFEException("알 수 없는 오류가 발생했습니다.", "9999");
        }
    }

    /**
     * Changes process-wide state read by later signing calls; pass null or an empty string to stop
     * overriding the signature algorithm.
     */
    static public void setSignatureAlg(String alg) {
        signatureAlg = alg;
    }

    /**
     * Changes process-wide state. A non-empty value replaces the certificate-derived hash in later
     * calls; an empty string restores the certificate's hash.
     */
    static public void setSignatureHashAlg(String alg) {
        signatureHashAlg = alg;
    }

    /**
     * Maps keyPad true to keypad index 1 and false to 0, with an empty digest type and keyPadFlag
     * false.
     */
    @Deprecated
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, String password, byte[] text, boolean keyPad)
            throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, "", false, keyPad ? 1 : 0);
    }

    /**
     * Passes removeHashData true, with cert and key bytes null, so signAndRemoveData reads both
     * from storage by name.
     */
    public static byte[] signAndRemoveHashData(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(certName, null, priKeyName, null, password, text, messageDigestOID, keyPadFlag,
                keyPadIndex, true);
    }

    /**
     * Same lookup by name as the hash variant, but with removeHashData false.
     */
    public static byte[] signAndRemovePlainData(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(certName, null, priKeyName, null, password, text, messageDigestOID, keyPadFlag,
                keyPadIndex, false);
    }

    /**
     * String data becomes bytes via the default charset and must be base64 text, since the core
     * addSign decodes it.
     */
    public static byte[] addSign(String certName, String priKeyName, char[] password, String signedData)
            throws Exception {
        return addSign(signedData.getBytes(), certName, priKeyName, password, "", false, 0);
    }

    /**
     * Name-based form: cert and key bytes are null, so storage lookups by certName and priKeyName
     * are used.
     */
    public static byte[] addSignAndRemoveHashData(byte[] signedData, String certName, String priKeyName,
            char[] password, String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return addSignAndRemoveHashData(signedData, certName, null, priKeyName, null, password, messageDigestOID,
                keyPadFlag, keyPadIndex);
    }

    /**
     * keyPadFlag and the keypad index are separate inputs. The flag is handed to INISAFESign,
     * while the index only selects how KeyPadCipher decrypts the password.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            boolean keyPadFlag, boolean keyPad) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, "", keyPadFlag, keyPad ? 1 : 0);
    }

    /**
     * Uses ContextManager's context and converts the String password before calling the Context
     * overload.
     */
    @Deprecated
    public static byte[] pkcs1_sign(int certIndex, byte[] data, String password, String algType, boolean encoding,
            int keypadIndex) throws Exception {
        return pkcs1_sign(ContextManager.getContext(), certIndex, data, password.toCharArray(), algType, encoding,
                keypadIndex);
    }

    /**
     * Converts the String password and fills an empty digest type and keyPadFlag false.
     */
    @Deprecated
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, String password, byte[] text, int keyPadIndex)
            throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, "", false, keyPadIndex);
    }

    /**
     * Converts the String password; removeHashData is true and both cert and key come from storage
     * by name.
     */
    @Deprecated
    public static byte[] signAndRemoveHashData(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(certName, null, priKeyName, null, password.toCharArray(), text, messageDigestOID,
                keyPadFlag, keyPadIndex, true);
    }

    /**
     * Converts the String password; removeHashData is false and both cert and key come from
     * storage by name.
     */
    @Deprecated
    public static byte[] signAndRemovePlainData(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(certName, null, priKeyName, null, password.toCharArray(), text, messageDigestOID,
                keyPadFlag, keyPadIndex, false);
    }

    /**
     * The byte[] data is passed as given and must be base64, since the core addSign decodes it.
     */
    @Deprecated
    public static byte[] addSign(String certName, String priKeyName, String password, byte[] signedData)
            throws Exception {
        return addSign(signedData, certName, priKeyName, password.toCharArray(), "", false, 0);
    }

    /**
     * Byte form: names are passed as null, so the given DER certificate and encrypted key bytes
     * are used directly.
     */
    @Deprecated
    public static byte[] addSignAndRemoveHashData(byte[] signedData, byte[] cert, byte[] priKey, String password,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return addSignAndRemoveHashData(signedData, null, cert, null, priKey, password.toCharArray(),
                messageDigestOID, keyPadFlag, keyPadIndex);
    }

    /**
     * Maps keyPad to index 1 or 0 and passes the caller's digest OID with keyPadFlag false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, boolean keyPad) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, false,
                keyPad ? 1 : 0);
    }

    /**
     * Only converts the String password; the caller's context is kept.
     */
    @Deprecated
    public static byte[] pkcs1_sign(Context ctx, int certIndex, byte[] data, String password, String algType,
            boolean encoding, int keypadIndex) throws Exception {
        return pkcs1_sign(ctx, certIndex, data, password.toCharArray(), algType, encoding, keypadIndex);
    }

    /**
     * Parses userCert through the byte[] overload with an empty digest type and keyPadFlag false.
     */
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, char[] password, byte[] text, int keyPadIndex)
            throws Exception {
        return sign(userCert, priKeyByte, password, text, "", false, keyPadIndex);
    }

    /**
     * Names are null, so signAndRemoveData parses cert as DER and uses priKey bytes as given.
     */
    public static byte[] signAndRemoveHashData(byte[] cert, byte[] priKey, char[] password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(null, cert, null, priKey, password, text, messageDigestOID, keyPadFlag,
                keyPadIndex, true);
    }

    /**
     * Byte form with removeHashData false.
     */
    public static byte[] signAndRemovePlainData(byte[] cert, byte[] priKey, char[] password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(null, cert, null, priKey, password, text, messageDigestOID, keyPadFlag,
                keyPadIndex, false);
    }

    /**
     * Name-based addSign with empty digest OID, keyPadFlag false and keypad index 0.
     */
    static public byte[] addSign(String certName, String priKey, char[] password, byte[] signedData)
            throws Exception {
        return addSign(signedData, certName, priKey, password, "", false, 0);
    }

    /**
     * Byte form of the nine-argument routine with both names null.
     */
    public static byte[] addSignAndRemoveHashData(byte[] signedData, byte[] cert, byte[] priKey, char[] password,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return addSignAndRemoveHashData(signedData, null, cert, null, priKey, password, messageDigestOID,
                keyPadFlag, keyPadIndex);
    }

    /**
     * Converts the String password; keyPad becomes index 1 when true, 0 when false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, boolean keyPad) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, keyPadFlag,
                keyPad ? 1 : 0);
    }

    static public byte[] pkcs1_sign(Context ctx, int certIndex, byte[] data, char[] password, String algType,
            boolean encoding, int keypadIndex) throws Exception {
        String certName;
        String pkName;
        char[] pwBuf = null;
        byte[] signed;
        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {

            // KeyPad Decrypt
            pwBuf = KeyPadCipher.getDecryptedString(password, keypadIndex);

            // The ctx argument only feeds CertificateManager, which maps certIndex to stored
            // certificate and key paths. The loads below use the context from ContextManager
            // instead.
            CertificateManager certMgr = new CertificateManager(ctx);

            certName = certMgr.getUserCertificatePath(certIndex);
            pkName = certMgr.getUserPrivateKeyPath(certIndex);

            X509Certificate userCert = CertStorageManager.loadCertificate(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), certName);

            // Unlike the other core routines, the private key is decrypted here into a PrivateKey
            // object rather than passed on as encrypted bytes with the password.
            PrivateKey userKey = CertStorageManager.loadPrivateKey(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), pkName, pwBuf, 0);

            INISAFESign signer = new INISAFESign();
            // The hash algorithm comes only from the certificate on this path; the static
            // overrides are not applied, and algType goes unchanged to sign_pk1.
            String hashAlg = CertUtil.getHashAlgorithm(userCert);
            signed = signer.sign_pk1(algType, userKey, hashAlg, data);

            // encoding true returns base64 text bytes of the raw PKCS#1 signature instead of the
            // binary value.
            if (encoding) {
                signed = Base64Util.encode(signed, false);
            }

        } finally {
            // pwBuf stays null if decryption itself threw, which this check covers.
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }

        return signed;
    }

    /**
     * keyPadFlag is kept; keyPad maps to index 1 or 0 and the digest type is empty.
     */
    @Deprecated
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, String password, byte[] text, boolean keyPadFlag,
            boolean keyPad) throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, "", keyPadFlag, keyPad ? 1 : 0);
    }

    /**
     * Byte form with removeHashData true after converting the String password.
     */
    @Deprecated
    public static byte[] signAndRemoveHashData(byte[] cert, byte[] priKey, String password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(null, cert, null, priKey, password.toCharArray(), text, messageDigestOID,
                keyPadFlag, keyPadIndex, true);
    }

    /**
     * Byte form with removeHashData false after converting the String password.
     */
    @Deprecated
    public static byte[] signAndRemovePlainData(byte[] cert, byte[] priKey, String password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveData(null, cert, null, priKey, password.toCharArray(), text, messageDigestOID,
                keyPadFlag, keyPadIndex, false);
    }

    /**
     * Only converts the String password; data must still be base64.
     */
    @Deprecated
    public static byte[] addSign(byte[] signedData, String certName, String priKeyName, String password,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return addSign(signedData, certName, priKeyName, password.toCharArray(), messageDigestOID, keyPadFlag,
                keyPadIndex);
    }

    /**
     * Only converts the String password; the name-over-bytes choice happens in the char[] routine.
     */
    @Deprecated
    public static byte[] addSignAndRemoveHashData(byte[] signedData, String certName, byte[] cert,
            String priKeyName, byte[] priKey, String password, String messageDigestOID, boolean keyPadFlag,
            int keyPadIndex) throws Exception {
        return addSignAndRemoveHashData(signedData, certName, cert, priKeyName, priKey, password.toCharArray(),
                messageDigestOID, keyPadFlag, keyPadIndex);
    }

    /**
     * Defaults: empty digest OID and keyPadFlag false.
     */
    public static byte[] authSign(String certName, String priKeyName, char[] password, byte[] text, int keyPadIndex)
            throws Exception {
        return authSign(certName, priKeyName, password, text, "", false, keyPadIndex);
    }

    /**
     * Converts the String password and supplies an empty digest type.
     */
    @Deprecated
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, String password, byte[] text, boolean keyPadFlag,
            int keyPadIndex) throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, "", keyPadFlag, keyPadIndex);
    }

    /**
     * Batch form: signEach and removeHashData are both true, and certificate and key are read from
     * storage by name.
     */
    public static byte[][] signAndRemoveHashData(String certName, String priKeyName, char[] password, byte[][] texts,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveDataList(certName, null, priKeyName, null, password, texts, messageDigestOID,
                keyPadFlag, keyPadIndex, true, true);
    }

    /**
     * pkcs1_sign 서명의 원문을 Authenticated 속성으로 추가하여 PKCS7 Authenticated Data를 생성한다.
     *
     * @param signedData : base64 인코딩된 서명 데이터
     * @param certName : 인증서 이름
     * @param priKeyName : 개인키 이름
     * @param password : 개인키 비밀번호
     * @param messageDigestOID : 메시지 다이제스트 알고리즘의 OID
     * @param keyPadFlag : 키패드 사용 유무
     * @param keyPadIndex : KEYPAD_ID
     * @return
     * @throws Exception
     */
    static public byte[] addSign(byte[] signedData, String certName, String priKeyName, char[] password,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {

        // pwBuf starts as null so the finally block can tell whether decryption produced anything
        // to wipe.
        char[] pwBuf = null;
        byte[] signed;

        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {

            // KeyPad Decrypt
            pwBuf = KeyPadCipher.getDecryptedString(password, keyPadIndex);

            // Certificate and encrypted key both come from storage by name. The key stays as bytes
            // and is handed to INISAFESign together with pwBuf.
            X509Certificate userCert = CertStorageManager.loadCertificate(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), certName);
            byte[] userKeyByte = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), priKeyName);

            INISAFESign signer = new INISAFESign();

            // The incoming signature is expected as base64 text and is decoded here, so callers
            // must not pass raw DER.
            signedData = Base64Util.decode(signedData);
            // The order matters: the certificate's hash is set first and the non-empty globals
            // below overwrite it. Reversing the steps would let the certificate undo a configured
            // override.
            signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(userCert));

            if (signatureHashAlg != null && !"".equals(signatureHashAlg)) {
                signer.setSignatureHashAlg(signatureHashAlg);
            }
            if (signatureAlg != null && !"".equals(signatureAlg)) {
                signer.setSignatureAlg(signatureAlg);
            }

            signed = signer.addSign(signedData, userCert, userKeyByte, pwBuf, messageDigestOID, keyPadFlag);
        } finally {
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }

        return signed;
    }

    public static byte[] addSignAndRemoveHashData(byte[] signedData, String certName, byte[] cert,
            String priKeyName, byte[] priKey, char[] password, String messageDigestOID, boolean keyPadFlag,
            int keyPadIndex) throws Exception {
        char[] pwBuf = null;

        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {
            // KeyPad Decrypt
            pwBuf = KeyPadCipher.getDecryptedString(password, keyPadIndex);

            // certificate and key are loaded from storage by name, otherwise the given bytes are used
            X509Certificate userCert;
            // A non-null certName wins even when cert bytes are also given; the same precedence
            // holds for priKeyName over priKey below.
            if (certName != null) {
                userCert = CertStorageManager.loadCertificate(ContextManager.getContext(),
                        INISAFEXSAFE.getUseStorageType(), certName);
            } else {
                userCert = x509CertificateInfo.loadCertificate(cert);
            }
            byte[] userKeyByte = priKeyName != null
                    ? CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), priKeyName) : priKey;
            // signedData must be base64; only the decoded bytes go to the signer.
            byte[] decodedData = Base64Util.decode(signedData);

            INISAFESign signer = new INISAFESign();
            // The certificate hash is set first so that applySignatureAlgorithms can replace it
            // with a non-empty global.
            signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(userCert));
            applySignatureAlgorithms(signer);
            // The last argument is fixed at true, so hash data removal is always requested on this
            // path. Returning from inside try still runs the finally that wipes pwBuf.
            return signer.addSignAndRemovePlainData(decodedData, userCert, userKeyByte, pwBuf, messageDigestOID,
                    keyPadFlag, true);
        } finally {
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }
    }

    /**
     * Converts the String password; digest OID is empty and keyPadFlag false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text, int keyPadIndex)
            throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, "", false, keyPadIndex);
    }

    /**
     * Fills an empty digest type before the byte[] certificate overload parses userCert.
     */
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, char[] password, byte[] text, boolean keyPadFlag,
            int keyPadIndex) throws Exception {
        return sign(userCert, priKeyByte, password, text, "", keyPadFlag, keyPadIndex);
    }

    /**
     * Byte-based batch form with signEach true and removeHashData true.
     */
    public static byte[][] signAndRemoveHashData(byte[] cert, byte[] priKey, char[] password, byte[][] texts,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return signAndRemoveDataList(null, cert, null, priKey, password, texts, messageDigestOID, keyPadFlag,
                keyPadIndex, true, true);
    }

    /**
     * Single-message core: the signAndRemoveHashData overloads pass removeHashData true and the
     * signAndRemovePlainData overloads pass false. Unlike the addSign routines, text is signed as
     * given with no base64 decoding.
     */
    public static byte[] signAndRemoveData(String certName, byte[] cert, String priKeyName, byte[] priKey,
            char[] password, byte[] text, String messageDigestOID, boolean keyPadFlag, int keyPadIndex,
            boolean removeHashData) throws Exception {
        char[] pwBuf = null;

        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {
            // KeyPad Decrypt
            pwBuf = KeyPadCipher.getDecryptedString(password, keyPadIndex);

            // certificate and key are loaded from storage by name, otherwise the given bytes are used
            X509Certificate userCert;
            // A non-null certName takes precedence over cert, and a non-null priKeyName over
            // priKey.
            if (certName != null) {
                userCert = CertStorageManager.loadCertificate(ContextManager.getContext(),
                        INISAFEXSAFE.getUseStorageType(), certName);
            } else {
                userCert = x509CertificateInfo.loadCertificate(cert);
            }
            byte[] userKeyByte = priKeyName != null
                    ? CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), priKeyName) : priKey;

            INISAFESign signer = new INISAFESign();
            // The certificate hash is applied before the global overrides so that a non-empty
            // signatureHashAlg replaces it.
            signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(userCert));
            applySignatureAlgorithms(signer);
            // Returning inside try keeps the pwBuf wipe in finally on both success and failure.
            return signer.signAndRemovePlainData(userCert, userKeyByte, pwBuf, text, messageDigestOID, keyPadFlag,
                    removeHashData);
        } finally {
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }
    }

    /**
     * Supplies an empty digest OID; the caller's keyPadFlag and index are kept.
     */
    public static byte[] authSign(String certName, String priKeyName, char[] password, byte[] text,
            boolean keyPadFlag, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password, text, "", keyPadFlag, keyPadIndex);
    }

    /**
     * Both booleans are used: keyPadFlag as given, keyPad mapped to index 1 or 0.
     */
    @Deprecated
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, String password, byte[] text, String type,
            boolean keyPadFlag, boolean keyPad) throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, type, keyPadFlag, keyPad ? 1 : 0);
    }

    /**
     * Name-based batch form where the caller chooses signEach; removeHashData is fixed at true.
     */
    public static byte[][] signAndRemoveHashData(String certName, String priKeyName, char[] password, byte[][] texts,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex, boolean signEach) throws Exception {
        return signAndRemoveDataList(certName, null, priKeyName, null, password, texts, messageDigestOID,
                keyPadFlag, keyPadIndex, true, signEach);
    }

    /**
     * Converts the String password and fills an empty digest OID.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            boolean keyPadFlag, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, "", keyPadFlag, keyPadIndex);
    }

    /**
     * Only converts the String password.
     */
    @Deprecated
    public static byte[] sign(byte[] userCert, byte[] priKeyByte, String password, byte[] text, String type,
            boolean keyPadFlag, int keyPadIndex) throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, type, keyPadFlag, keyPadIndex);
    }

    /**
     * Byte-based batch form where the caller chooses signEach; removeHashData is fixed at true.
     */
    public static byte[][] signAndRemoveHashData(byte[] cert, byte[] priKey, char[] password, byte[][] texts,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex, boolean signEach) throws Exception {
        return signAndRemoveDataList(null, cert, null, priKey, password, texts, messageDigestOID, keyPadFlag,
                keyPadIndex, true, signEach);
    }

    /**
     * Fills keyPadFlag false, keeping the caller's digest OID and keypad index.
     */
    public static byte[] authSign(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password, text, messageDigestOID, false, keyPadIndex);
    }

    public static byte[] sign(byte[] userCert, byte[] priKeyByte, char[] password, byte[] text, String type,
            boolean keyPadFlag, int keyPadIndex) throws Exception {
        // DER bytes are parsed into an X509Certificate here, so a malformed certificate fails
        // before the core sign checks the license.
        return sign(x509CertificateInfo.loadCertificate(userCert), priKeyByte, password, text, type, keyPadFlag,
                keyPadIndex);
    }

    /**
     * Converts the String password with keyPadFlag false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, false, keyPadIndex);
    }

    /**
     * Only converts the String password.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, keyPadFlag,
                keyPadIndex);
    }

    /**
     * Maps keyPad to index 1 or 0 with an empty digest type and keyPadFlag false.
     */
    @Deprecated
    public static byte[] sign(X509Certificate userCert, byte[] priKeyByte, String password, byte[] text,
            boolean keyPad) throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, "", false, keyPad ? 1 : 0);
    }

    /**
     * 서명의 원문을 Authenticated 속성으로 추가한 상태로 PKCS7 Authenticated Data를 생성한다.
     *
     * @param certName : 인증서 이름
     * @param priKeyName : 개인키 이름
     * @param password : 개인키 암호를 위한 비밀번호.
     * @param text : 서명할 원문 메시지.
     * @param messageDigestOID : 메시지 다이제스트 알고리즘의 OID
     * @param keyPadFlag : 키패드 사용유무
     * @param keyPadIndex : KEYPAD_ID
     * @return
     * @throws Exception
     */
    static public byte[] authSign(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {

        // Certificate and key bytes are loaded from storage while the arguments are evaluated, so
        // storage errors surface before the byte-based overload checks the license.
        return authSign(CertStorageManager.loadCertificateBytes(ContextManager.getContext(),
                INISAFEXSAFE.getUseStorageType(), certName),
                CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                        INISAFEXSAFE.getUseStorageType(), priKeyName),
                password, text, messageDigestOID, keyPadFlag, keyPadIndex);
    }

    /**
     * Fills an empty digest type and keyPadFlag false.
     */
    public static byte[] sign(X509Certificate userCert, byte[] priKeyByte, char[] password, byte[] text, int keyPadIndex)
            throws Exception {
        return sign(userCert, priKeyByte, password, text, "", false, keyPadIndex);
    }

    /**
     * Converts the String password; the rest is the same as the char[] form.
     */
    @Deprecated
    public static byte[] sign(X509Certificate userCert, byte[] priKeyByte, String password, byte[] text, int keyPadIndex)
            throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, "", false, keyPadIndex);
    }

    /**
     * Only converts the String password.
     */
    @Deprecated
    public static byte[] sign(X509Certificate userCert, byte[] priKeyByte, String password, byte[] text, String type,
            boolean keyPadFlag, int keyPadIndex) throws Exception {
        return sign(userCert, priKeyByte, password.toCharArray(), text, type, keyPadFlag, keyPadIndex);
    }

    /**
     * Only converts the String password; cert and priKey are passed as given.
     */
    @Deprecated
    public static byte[] authSign(byte[] cert, byte[] priKey, String password, byte[] text, String messageDigestOID,
            boolean keyPadFlag, int keyPadIndex) throws Exception {
        return authSign(cert, priKey, password.toCharArray(), text, messageDigestOID, keyPadFlag, keyPadIndex);
    }

    /**
     * Only the key is loaded by name; the certificate comes from the caller, and keyPad maps to
     * index 1 or 0.
     */
    @Deprecated
    public static byte[] sign(X509Certificate userCert, String privKeyName, String password, byte[] text,
            boolean keyPad) throws Exception {
        return sign(userCert, CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                INISAFEXSAFE.getUseStorageType(), privKeyName), password.toCharArray(), text, "", false,
                keyPad ? 1 : 0);
    }

    /**
     * 서명의 원문을 Authenticated 속성으로 추가한 상태로 PKCS7 Authenticated Data를 생성한다.
     *
     * @param cert : X509 Cert. (DER 인코딩 형식)
     * @param priKey : PKCS8 포맷으로 암호화된 PrivateKey.
     * @param password : 개인키 암호를 위한 비밀번호.
     * @param text : 서명할 원문 메시지.
     * @param messageDigestOID : 메시지 다이제스트 알고리즘의 OID
     * @param keyPadFlag : 키패드 사용유무
     * @param keyPadIndex : KEYPAD_ID
     * @return
     * @throws Exception
     */
    static public byte[] authSign(byte[] cert, byte[] priKey, char[] password, byte[] text,
            String messageDigestOID, boolean keyPadFlag, int keyPadIndex) throws Exception {

        byte[] signed;
        char[] pwBuf = null;

        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {

            // Decryption happens after the license check and inside try, so the finally block
            // covers a signer failure.
            pwBuf = KeyPadCipher.getDecryptedString(password, keyPadIndex);

            INISAFESign signer = new INISAFESign();

            // The hash is derived from the raw certificate bytes, then overridden below by any
            // non-empty global.
            signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(cert));
            if (signatureHashAlg != null && !"".equals(signatureHashAlg)) {
                signer.setSignatureHashAlg(signatureHashAlg);
            }

            if (signatureAlg != null && !"".equals(signatureAlg)) {
                signer.setSignatureAlg(signatureAlg);
            }

            // cert and priKey reach the signer as bytes along with the decrypted pwBuf.
            // keyPadIndex has already been used up by the decryption step.
            signed = signer.authSign(cert, priKey, pwBuf, text, messageDigestOID, keyPadFlag);

        } finally {
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }

        return signed;
    }

    /**
     * Loads the key by name and fills an empty digest type and keyPadFlag false.
     */
    @Deprecated
    public static byte[] sign(X509Certificate userCert, String privKeyName, String password, byte[] text, int keyPadIndex)
            throws Exception {
        return sign(userCert, CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                INISAFEXSAFE.getUseStorageType(), privKeyName), password.toCharArray(), text, "", false, keyPadIndex);
    }

    /**
     * Certificate from the caller, key bytes from storage by name.
     */
    public static byte[] sign(X509Certificate userCert, String priKeyName, char[] password, byte[] text,
            int keyPadIndex) throws Exception {
        return sign(userCert, CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                INISAFEXSAFE.getUseStorageType(), priKeyName), password, text, "", false, keyPadIndex);
    }

    /**
     * 전자서명를 생성한다.
     *
     * @param userCert : X509 인증서
     * @param priKeyByte : PKCS8 포맷으로 암호화된 PrivateKey.
     * @param password : PrivateKey 암호를 위한 비밀번호.
     * @param text : Signature Value 값을 생성할 대상 데이터.
     * @param type : 전자서명 생성시에 사용할 해쉬 타입
     * @param keyPadFlag : 키패드사용여부
     * @param keyPadIndex : KeyPad Unique ID
     * @return
     * @throws Exception
     */
    public static byte[] sign(X509Certificate userCert, byte[] priKeyByte, char[] password,
            byte[] text, String type, boolean keyPadFlag, int keyPadIndex) throws Exception {
        char[] pwBuf = null;
        byte[] signed;
        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {

            // KeyPad Decrypt
            pwBuf = KeyPadCipher.getDecryptedString(password, keyPadIndex);

            INISAFESign signer = new INISAFESign();

            // The certificate hash is set first; the checks below let non-empty globals take its
            // place.
            signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(userCert));

            if (signatureHashAlg != null && !"".equals(signatureHashAlg)) {
                signer.setSignatureHashAlg(signatureHashAlg);
            }

            if (signatureAlg != null && !"".equals(signatureAlg)) {
                signer.setSignatureAlg(signatureAlg);
            }

            // type and keyPadFlag go to INISAFESign unchanged. keyPadIndex only mattered for the
            // password decryption above.
            signed = signer.sign(userCert, priKeyByte, pwBuf, text, type, keyPadFlag);

        } finally {
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }

        return signed;
    }

    /**
     * signedAttr is forwarded, unsignedAttr defaults to empty, and keyPad maps to index 1 or 0.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, boolean keyPad) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr, "", false,
                keyPad ? 1 : 0);
    }

    /**
     * Fills an empty unsignedAttr and keyPadFlag false.
     */
    public static byte[] authSign(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, String signedAttr, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password, text, messageDigestOID, signedAttr, "", false, keyPadIndex);
    }

    /**
     * Converts the String password and fills an empty unsignedAttr with keyPadFlag false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr, "", false,
                keyPadIndex);
    }

    /**
     * Empty unsignedAttr; keyPad maps to index 1 or 0 while keyPadFlag is kept.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, boolean keyPadFlag, boolean keyPad) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr, "",
                keyPadFlag, keyPad ? 1 : 0);
    }

    /**
     * Batch counterpart of signAndRemoveData. The caller's removeHashData and signEach go straight
     * to INISAFESign, and its byte[][] result is returned unchanged.
     */
    public static byte[][] signAndRemoveDataList(String certName, byte[] cert, String priKeyName, byte[] priKey,
            char[] password, byte[][] texts, String messageDigestOID, boolean keyPadFlag, int keyPadIndex,
            boolean removeHashData, boolean signEach) throws Exception {
        char[] pwBuf = null;

        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {
            // KeyPad Decrypt
            pwBuf = KeyPadCipher.getDecryptedString(password, keyPadIndex);

            // certificate and key are loaded from storage by name, otherwise the given bytes are used
            X509Certificate userCert;
            // Name-over-bytes precedence matches the single-message routine.
            if (certName != null) {
                userCert = CertStorageManager.loadCertificate(ContextManager.getContext(),
                        INISAFEXSAFE.getUseStorageType(), certName);
            } else {
                userCert = x509CertificateInfo.loadCertificate(cert);
            }
            byte[] userKeyByte = priKeyName != null
                    ? CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), priKeyName) : priKey;

            INISAFESign signer = new INISAFESign();
            // The certificate hash is set before the global overrides, so a non-empty
            // signatureHashAlg wins.
            signer.setSignatureHashAlg(CertUtil.getHashAlgorithm(userCert));
            applySignatureAlgorithms(signer);
            return signer.signAndRemovePlainData(userCert, userKeyByte, pwBuf, texts, messageDigestOID, keyPadFlag,
                    removeHashData, signEach);
        } finally {
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }
    }

    /**
     * Fills an empty unsignedAttr.
     */
    public static byte[] authSign(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, String signedAttr, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password, text, messageDigestOID, signedAttr, "", keyPadFlag,
                keyPadIndex);
    }

    /**
     * The String text becomes bytes with the platform default charset before signing.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, String text, boolean keyPad)
            throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text.getBytes(), "", false, keyPad ? 1 : 0);
    }

    /**
     * Converts the String password and fills an empty unsignedAttr.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, boolean keyPadFlag, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr, "",
                keyPadFlag, keyPadIndex);
    }

    /**
     * Maps keyPad to index 1 or 0 with an empty digest type.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, byte[] text, boolean keyPad)
            throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text, "", false, keyPad ? 1 : 0);
    }

    /**
     * Converts the String password; keyPad maps to index 1 or 0 and keyPadFlag is false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, String unsignedAttr, boolean keyPad) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr,
                unsignedAttr, false, keyPad ? 1 : 0);
    }

    /**
     * String text is encoded with the default charset; digest type empty, keyPadFlag false.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, String text, int keyPadIndex)
            throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text.getBytes(), "", false, keyPadIndex);
    }

    /**
     * Fills keyPadFlag false and keeps both attribute strings.
     */
    public static byte[] authSign(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, String signedAttr, String unsignedAttr, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password, text, messageDigestOID, signedAttr, unsignedAttr, false,
                keyPadIndex);
    }

    /**
     * String text is encoded with the default charset before the byte[] overload.
     */
    public static byte[] sign(String certName, String priKeyName, char[] password, String text, int keyPadIndex)
            throws Exception {
        return sign(certName, priKeyName, password, text.getBytes(), "", false, keyPadIndex);
    }

    /**
     * Converts the String password with keyPadFlag false.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, String unsignedAttr, int keyPadIndex) throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr,
                unsignedAttr, false, keyPadIndex);
    }

    /**
     * Converts the String password, with an empty digest type and keyPadFlag false.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, byte[] text, int keyPadIndex)
            throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text, "", false, keyPadIndex);
    }

    /**
     * keyPadFlag is kept; keyPad maps to index 1 or 0.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, String unsignedAttr, boolean keyPadFlag, boolean keyPad)
            throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr,
                unsignedAttr, keyPadFlag, keyPad ? 1 : 0);
    }

    /**
     * Fills an empty digest type and keyPadFlag false.
     */
    public static byte[] sign(String certName, String priKeyName, char[] password, byte[] text, int keyPadIndex)
            throws Exception {
        return sign(certName, priKeyName, password, text, "", false, keyPadIndex);
    }

    /**
     * Only converts the String password.
     */
    @Deprecated
    public static byte[] authSign(String certName, String priKeyName, String password, byte[] text,
            String messageDigestOID, String signedAttr, String unsignedAttr, boolean keyPadFlag, int keyPadIndex)
            throws Exception {
        return authSign(certName, priKeyName, password.toCharArray(), text, messageDigestOID, signedAttr,
                unsignedAttr, keyPadFlag, keyPadIndex);
    }

    /**
     * keyPadFlag is kept; keyPad maps to index 1 or 0 and the digest type is empty.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, byte[] text, boolean keyPadFlag,
            boolean keyPad) throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text, "", keyPadFlag, keyPad ? 1 : 0);
    }

    /**
     * 서명의 원문을 Authenticated 속성으로 추가한 상태로 PKCS7 Authenticated Data를 생성한다.
     *
     * @param certName : 인증서 이름
     * @param priKeyName : 개인키 이름
     * @param password : 개인키 암호를 위한 비밀번호.
     * @param text : 서명할 원문 메시지.
     * @param messageDigestOID : 메시지 다이제스트 알고리즘의 OID
     * @param signedAttr : signedAttribute 설정
     * @param keyPadFlag : 키패드 사용유무
     * @param keyPadIndex : KEYPAD_ID
     * @return
     * @throws Exception
     */
    public static byte[] authSign(String certName, String priKeyName, char[] password, byte[] text,
            String messageDigestOID, String signedAttr, String unsignedAttr, boolean keyPadFlag, int keyPadIndex)
            throws Exception {
        byte[] signed;

        char[] pwBuf = null;

        if (!INISAFEXSAFE.hasLicense()) {
            throw new INIXSAFEException("Fail to verify license", "9001");
        }

        try {

            // KeyPad decrypt
            pwBuf = KeyPadCipher.getDecryptedString(password, keyPadIndex);

            // Both items are loaded from storage as raw bytes. Unlike the byte-based authSign,
            // this routine sets no hash or signature algorithm on the signer, so neither the
            // certificate hash nor the static fields are applied here.
            byte[] cert = CertStorageManager.loadCertificateBytes(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), certName);
            byte[] priKey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                    INISAFEXSAFE.getUseStorageType(), priKeyName);

            // signedAttr and unsignedAttr go to INISAFESign as given, together with the decrypted
            // pwBuf.
            signed = new INISAFESign().authSign(cert, priKey, pwBuf, text, messageDigestOID, signedAttr,
                    unsignedAttr, keyPadFlag);

        } finally {
            if (pwBuf != null) {
                Arrays.fill(pwBuf, (char) 0x00);
            }
        }

        return signed;
    }

    /**
     * Converts the String password and fills an empty digest type.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, byte[] text, boolean keyPadFlag,
            int keyPadIndex) throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text, "", keyPadFlag, keyPadIndex);
    }

    /**
     * Fills an empty digest type before the storage-loading core.
     */
    public static byte[] sign(String certName, String priKeyName, char[] password, byte[] text, boolean keyPadFlag,
            int keyPadIndex) throws Exception {
        return sign(certName, priKeyName, password, text, "", keyPadFlag, keyPadIndex);
    }

    /**
     * keyPadFlag1 maps to keypad index 1 when true and 0 when false.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, byte[] text, String type,
            boolean keyPadFlag, boolean keyPadFlag1) throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text, type, keyPadFlag, keyPadFlag1 ? 1 : 0);
    }

    /**
     * Only converts the String password.
     */
    @Deprecated
    public static byte[] sign(String certName, String priKeyName, String password, byte[] text, String type,
            boolean keyPadFlag, int keyPadIndex) throws Exception {
        return sign(certName, priKeyName, password.toCharArray(), text, type, keyPadFlag, keyPadIndex);
    }

    /**
     * 전자서명를 생성한다.
     *
     * @param certName : 인증서 이름
     * @param priKeyName : 개인키 이름
     * @param password : PrivateKey 암호를 위한 비밀번호.
     * @param text : Signature Value 값을 생성할 대상 데이터.
     * @param type : 전자서명 생성시에 사용할 해쉬 타입
     * @param keyPadFlag : 키패드사용여부
     * @param keyPadIndex : KeyPad Unique ID
     * @return
     * @throws Exception
     */
    public static byte[] sign(String certName, String priKeyName, char[] password, byte[] text, String type, boolean keyPadFlag,
            int keyPadIndex) throws Exception {
        // Storage loads run while the arguments are evaluated, before the X509Certificate overload
        // checks the license. The key stays as encrypted bytes for INISAFESign.
        return sign(CertStorageManager.loadCertificate(ContextManager.getContext(),
                INISAFEXSAFE.getUseStorageType(), certName),
                CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(),
                        INISAFEXSAFE.getUseStorageType(), priKeyName),
                password, text, type, keyPadFlag, keyPadIndex);

    }

    @Deprecated
    public static byte[] sign(String certName, String priKeyName, char[] password, byte[] text, String type,
            boolean keyPadFlag, int keyPadIndex, char[] password2) throws Exception {
        return sign(certName, priKeyName, password, text, type, keyPadFlag, keyPadIndex);

    }
}
