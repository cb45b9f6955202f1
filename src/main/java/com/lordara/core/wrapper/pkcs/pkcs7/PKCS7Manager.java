/*
 * Builds, verifies, counter-signs and re-wraps PKCS #7 SignedData, and seals and opens
 * EnvelopedData, using the imported ASN.1 and PKCS #7 classes. Signing methods load a certificate
 * and private key and build a SigningSigner with a digest algorithm and signing time. They can
 * encrypt extra values into unauthenticated attributes, keyed from that signing time, and then
 * DER-encode a ContentInfo. Verification methods decode the ContentInfo and send version 255 data
 * to verifyPalm and all other data to SignedData.verify. They then fill public fields such as
 * signatureData and the decrypted attribute values. Most methods overwrite the shared fields
 * signedData and signedDataObject, so the getters reflect only the last call.
 */
package com.lordara.core.wrapper.pkcs.pkcs7;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.BEREncoder;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.asn1.useful.Time;
import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.StringUtil;
import com.lordara.core.util.URLDecoder;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.util.Base64Util;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.Data;
import com.lordara.pkcs.pkcs7.EnvelopedData;
import com.lordara.pkcs.pkcs7.PKCS7Exception;
import com.lordara.pkcs.pkcs7.PKCS7Factory;
import com.lordara.pkcs.pkcs7.PKCS7ManageCert;
import com.lordara.pkcs.pkcs7.PKCS7RSAKey;
import com.lordara.pkcs.pkcs7.PKCS7SignAdapter;
import com.lordara.pkcs.pkcs7.PKCS7Type;
import com.lordara.pkcs.pkcs7.Sealer;
import com.lordara.pkcs.pkcs7.SignedAndEnvelopedData;
import com.lordara.pkcs.pkcs7.SignedData;
import com.lordara.pkcs.pkcs7.SignerInfo;
import com.lordara.pkcs.pkcs7.SigningSigner;
import com.lordara.pkcs.pkcs7.VerifyingSigner;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pki.util.Hex;
import com.lordara.provider.crypto.random.HashDRBG;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * SignedData의 구조
 * <p>
 * signature ::= SEQUENCE {
 * 1. version ::= INTEGER,
 * 2. digestAlgorithms ::= DigestAlgorithmIdentifier, 다이제스트 알고리즘
 * 3. contentInfo ::= ContentInfo, 메시지 내용
 * 4. certificates ::= CertificateSet, 서명자 인증서
 * 5. crls ::= CRLSet OPTIONAL, CRL
 * 6. signerInfos ::= SignerInfoSet 서명자 정보
 * 6.1 signerInfo ::= SignerInfo
 * 6.1.1 version
 * 6.1.2 issureAndSerialNumber
 * 6.1.3 digestAlgorithm
 * 6.1.4 authenticatedAttributes 값(인증속성 (signed Attribute))
 * 6.1.4.1 contentType 값 (1.2.840.113549.1.7.1)
 * 6.1.4.2 messageDigest 값 (MessageDigest)
 * 6.1.4.3 signingTime 값 (GeneralizedTime)
 * 6.1.4.4
 * 6.1.5 digestEncryptionAlgoriothm 값 (SignatureAlgorithm)
 * 6.1.6 encryptedDigest 값 (서명값 (Signature))
 * 6.1.6 unauthenticatedAttributes 값 (인증속성 (unsigned Attribute))
 */
public class PKCS7Manager {

    /**
     * 나중에 참고를 위해 DATA를 기록해 놓음.
     */
    public Properties dataProperties;

    /**
     * Version written into every SigningSigner and SignedData built here. authSign with an
     * external signature also copies the caller's authenticated attributes only when this is 1.
     * Change it with setVersion before signing.
     */
    public int version = 1;

    /**
     * SignedData.
     */
    public byte[] signedData;

    /**
     * Data인 SignedData 객체.
     */
    public SignedData signedDataObject;

    /**
     * 전자서명 된 값이 검증 될 때에만 설정된다.
     */
    public byte[] simpleSignatureData = null;

    /**
     * 전자서명 된 값이 검증 될 때에만 설정된다.
     */
    public byte[] signatureData = null;

    /**
     * 서명데이터에 포함된 원문 문자열
     */
    public String plainText = null;

    /**
     * 서명 검증 시 unauthenticated attribute에서 추출한 R 값
     */
    public byte[] privateKeyR = null;

    /**
     * 부인방지를 위해 전자서명에 추가(unauthenticated attribute)로 전달 된 값들을 가진다.
     */
    public byte[] unauthenticatedAttributes = null;

    /**
     * 검증된 전자서명 데이터를 Base64 인코딩하여 갖고 있는다.
     */
    public byte[] pkcs7SignedData = null;

    /**
     * unauthenticated attribute로 전달 된 name=value 값들을 가진다.
     */
    public HashMap unauthenticatedAttributeValues = null;

    /**
     * Collects name=value pairs from setProperty, joined by '&'. When it is non-empty, the signing
     * methods encrypt its text into the 1.3.6.1.4.1.7150.3.2 unauthenticated attribute. Nothing
     * here clears it, so pairs set before one signature are also carried into later signatures
     * made by the same instance.
     */
    public StringBuffer propertyBuffer = new StringBuffer();

    /**
     * Constructor.
     */
    public PKCS7Manager() {
    }

    /**
     * Walks the enumeration until it finds a certificate whose issuer and serial number, rebuilt
     * through IssuerAndSerialNumber.set, equal the signer's; returns null when none match. The
     * enumeration is consumed, so callers pass a fresh one from getCertificates each time.
     */
    public static X509Certificate findCertificate(Enumeration e, SignerInfo signerInfo) {
        IssuerAndSerialNumber signerIssuer = signerInfo.getIssuerAndSerialNumber();
        while (e.hasMoreElements()) {
            X509Certificate cert = (X509Certificate) e.nextElement();
            IssuerAndSerialNumber certIssuer = new IssuerAndSerialNumber();
            certIssuer.set(cert);
            if (certIssuer.equals(signerIssuer)) {
                return cert;
            }
        }
        return null;
    }

    /**
     * Looser match than findCertificate, used by verifyPalm. The serial number must be equal, and
     * every comma-separated piece of the signer's issuer name text must occur somewhere in the
     * candidate's issuer DN text. Order and extra components in the certificate's DN do not
     * matter. Null arguments give null; any runtime error is logged and rethrown as a plain
     * Exception.
     */
    public static X509Certificate findCertificateByIssuer(X509Certificate[] certificates, IssuerAndSerialNumber signerIssuerAndSerialNumber)
            throws Exception {
        if (certificates == null || signerIssuerAndSerialNumber == null) {
            return null;
        }

        try {
            BigInteger serialNumber = signerIssuerAndSerialNumber.getSerialNumber();
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "serialNumber: " + serialNumber);

            Name signerIssuerDN = signerIssuerAndSerialNumber.getName();
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "issureDN: " + signerIssuerDN);
            // Example: an issuer text "CN=A,O=B" splits into "CN=A" and "O=B". A certificate whose
            // issuer text is "CN=A,O=B,C=X" contains both pieces and matches, while one with
            // "CN=A,O=C" fails on "O=B".
            String[] dnTokens = signerIssuerDN.toString().split(",");

            for (int i = 0; i < certificates.length; i++) {
                // 시리얼 넘버가 같은지 먼저 검사
                if (certificates[i].getSerialNumber().equals(serialNumber)) {
                    // issuer 검증 (dn 토큰이 모두 포함되어 있는지 확인)
                    String currentDN = certificates[i].getIssuerDN().toString();
                    // j is declared outside the loop so that j == dnTokens.length afterwards means
                    // no token was missing; an early break leaves it smaller and the certificate
                    // is skipped.
                    int j = 0;
                    for (; j < dnTokens.length; j++) {
                        if (currentDN.indexOf(dnTokens[j]) < 0) {
                            break;
                        }
                    }
                    if (j == dnTokens.length) {
                        return certificates[i];
                    }
                }
            }
            return null;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "Palm(PDA) PKCS #7 서명값을 검증할 인증서를 찾는 도중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception("an error occurred during finding certificate for the Palm(PDA) PKCS #7 signature verification."
                    + e.toString());
        }
    }

    /**
     * Re-encodes the SignedData held by ci inside a new ContentInfo with the BER encoder and
     * returns the Base64 form of those bytes. authVerify and verify store this in pkcs7SignedData.
     * ASN.1 errors are only printed, and a Base64 failure returns null.
     */
    public static byte[] toBase64SignedData(ContentInfo ci) {
        SignedData signedDataObject = (SignedData) ci.getContent();
        DEREncoder derEncoder = new DEREncoder();
        try {
            signedDataObject.encode(derEncoder, true);
        } catch (ASN1Exception e1) {
            e1.printStackTrace();
        }
        OutputStream bos = new ByteArrayOutputStream();
        BEREncoder contentInfoEncoder = new BEREncoder(bos);
        ContentInfo signedDataCi = new ContentInfo();
        signedDataCi.setContent(signedDataObject);
        try {
            signedDataCi.encode(contentInfoEncoder);
        } catch (ASN1Exception e) {
            e.printStackTrace();
        }

        byte[] signReturnData = null;
        try {
            signReturnData = Base64Util.encode(((ByteArrayOutputStream) contentInfoEncoder.getOutputStream()).toByteArray());
        } catch (IOException e) {
            signReturnData = null;
            e.printStackTrace();
        }
        return signReturnData;
    }

    /**
     * Parses rInfoData as a ContentInfo holding EnvelopedData, opens it with the recipient key and
     * the certificate hash algorithm name, and returns the plaintext. Any failure is logged and
     * rethrown as an unchecked RuntimeException, including content that is not EnvelopedData and
     * fails the cast. Callers therefore never see a checked exception.
     */
    public static byte[] decryptEnvelopedData(byte[] rInfoData, PKCS7RSAKey prKey, String certHashAlgName) {
        EnvelopedData envelopedData;
        ContentInfo ci;

        try {
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "encData: " + Hex.dumpHex(rInfoData));

            BERDecoder decoder = new BERDecoder(rInfoData);
            ci = new ContentInfo();
            ci.decode(decoder);
            envelopedData = (EnvelopedData) ci.getContent();
            envelopedData.open(prKey, certHashAlgName);
            byte[] decData;
            // The inner content type is compared with the identifiers in PKCS7Factory. Data yields
            // its raw bytes, SignedData yields getPlainContent, and any other type is rejected.
            if (envelopedData.getContentType().equals(PKCS7Factory.data)) {
                decData = ((Data) envelopedData.getContent()).getRawContent();
            } else if (envelopedData.getContentType().equals(PKCS7Factory.signedData)) {
                decData = envelopedData.getPlainContent();
            } else {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "Data ContentType error");
                throw new INICoreException("Data ContentType error");
            }
            return decData;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "envelopedData 복호화 중 오류가 발생했습니다. ");
            INISAFECore.CoreLogger(INISAFECore.ERROR, "encData: " + Hex.dumpHex(rInfoData));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);

            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 원문 데이터를 name1=value1&amp;name2=value2&amp;.. 형식으로 파싱하여 Properties 객체에 저장한 후
     * 리턴한다. 각 name과 value에는 URLDecoding이 적용된다.
     *
     * @return Properties
     * @throws INICoreException data의 파싱 중 오류가 발생한 경우 (ErrCode SE_1114)
     */
    public final Properties parseDataProperties() throws INICoreException {
        // Reads its input through getData, so signedDataObject must already hold decoded
        // SignedData, as after verify or authVerify. Text with neither '=' nor '&' is URL-decoded
        // only as a check and gives null. Text with '=' after position 0 but no '&' stores one
        // pair in dataProperties yet still returns null. Everything else is split on '&' and the
        // filled Properties is returned.
        StringTokenizer st = null;
        // The field is replaced on every call, so values parsed earlier never mix into this
        // result, even when the method returns null.
        dataProperties = new Properties();
        if (getData() != null && getData().trim() != "") {
            if (getData().indexOf("=") < 0 && getData().indexOf("&") < 0) {
                try {
                    URLDecoder.decode(getData());
                } catch (Exception ex) {
                    INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7Signed의 원문 데이터를 URLDecode하는 중 오류가 발생했습니다. data=[" + getData() + "]");
                    getData();
                }
                return null;
            }
            // Example: "name=kim" stores name -> kim. A pair with no value such as "name=" makes
            // the second nextToken throw, which is logged and ends with null. Text starting with
            // '=' fails the > 0 test and goes to the general branch below.
            if (getData().indexOf("=") > 0 && getData().indexOf("&") < 0) {
                try {
                    st = new StringTokenizer(URLDecoder.decode(getData()), "=");
                    if (st.hasMoreTokens()) {
                        dataProperties.setProperty(st.nextToken(), st.nextToken());
                    }
                } catch (Exception ex) {
                    INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7Signed의 원문 데이터를 name=value형식으로 파싱하는 중 오류가 발생했습니다. data=[" + getData() + "]");
                    getData();
                }
                return null;
            }
            try {
                URLDecoder decoder = new URLDecoder();
                // StringTokenizer skips empty tokens, so "a=1&&b=2" yields two pairs, and leading
                // or doubled '&' characters are dropped.
                st = new StringTokenizer(getData(), "&");
                String key, value, strName = "";
                while (st.hasMoreTokens()) {
                    // Each pair is split on '=' again. Because empty tokens are skipped, "=x"
                    // gives key "x" with an empty value. Only two tokens are read, so anything
                    // after a second '=' is ignored.
                    StringTokenizer dataToken = new StringTokenizer(st.nextToken(), "=");
                    if (!dataToken.hasMoreTokens()) {
                        INISAFECore.CoreLogger(INISAFECore.ERROR, "Data parse Err: key is null");
                        throw new Exception("Data parse Err: key is null");
                    }
                    key = dataToken.nextToken();

                    if (dataToken.hasMoreTokens()) {
                        value = dataToken.nextToken();
                    } else {
                        value = "";
                    }

                    try {
                        // Key and value are URL-decoded after splitting, so encoded '&' or '='
                        // inside them do not disturb the split. A decode failure abandons the
                        // whole parse and returns null instead of throwing.
                        key = decoder.decode(key);
                        value = decoder.decode(value);
                    } catch (Exception e) {
                        INISAFECore.CoreLogger(INISAFECore.ERROR, "URLDecoder.decode() UnException!");
                        LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                        return null;
                    }

                    strName += key + "=" + value + "&";
                    // Repeated keys are merged rather than overwritten. Example: "a=1&a=2&b"
                    // yields a="1,2" and b="", because b has no '=' and its value defaults to
                    // empty.
                    if (dataProperties.containsKey(key)) {
                        value = dataProperties.getProperty(key) + "," + value;
                    }
                    dataProperties.setProperty(key, value);
                }
                strName.substring(0, strName.length() - 1);
                return dataProperties;
            } catch (Exception ex) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7Signed의 원문 데이터를 name=value형식으로 파싱하는 중 오류가 발생했습니다. data=[" + getData() + "]");
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
                // Only errors outside the decode step reach this catch, for example a pair made
                // only of '=', which has no key. They are wrapped with error code SE_1114.
                INICoreException jpke = new INICoreException(ex);
                jpke.setErrorCode("SE_1114");
                throw jpke;
            }
        }
        return null;
    }

    /**
     * Reads only the first signer's unauthenticated attributes, so verifyingSigners must be
     * non-empty. Fills privateKeyR, unauthenticatedAttributes and unauthenticatedAttributeValues.
     * Encrypted values are decrypted with a key derived from that signer's signing time, so they
     * open only if the signer carries the same time used when they were added. privateKeyR and
     * unauthenticatedAttributes are assigned only when an attribute is found; otherwise values
     * from an earlier call stay.
     */
    public final void storeUnauthenticatedValues(VerifyingSigner[] verifyingSigners) throws PKCS7Exception {
        SignerInfo signerInfo = verifyingSigners[0].getSignerInfo();

        // 업체 전용 값 추출
        byte[] unauthAttribute = signerInfo.getUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.1");
        // The first identifier holds R encrypted by doCipherAttribute, as the signing methods
        // write it. A decryption failure sets privateKeyR to null, because doCipherAttribute
        // returns null in that case.
        if (unauthAttribute != null) {
            this.privateKeyR = doCipherAttribute(unauthAttribute, signerInfo.getSigningTime(), Cipher.DECRYPT_MODE);
        }

        if (unauthAttribute == null) {
            unauthAttribute = signerInfo.getUnauthenticatedAttributeValue("1.2.410.200005.1.10.1");
        }
        // This block runs whenever unauthAttribute is non-null, including the value taken from the
        // first identifier. It reads the value as a SEQUENCE of a PrintableString followed by a
        // BIT STRING whose bytes become R. If the bytes do not decode that way, the ASN1Exception
        // is dropped and privateKeyR keeps its earlier value.
        if (unauthAttribute != null) {
            DERDecoder derDecoder = new DERDecoder(unauthAttribute);
            try {
                derDecoder.decodeSequence();
                derDecoder.decodePrintableString();
                privateKeyR = derDecoder.decodeBitString().getAsByteArray();
            } catch (ASN1Exception e) {
                // 디코딩 실패 시 무시
            }
        }

        // The second identifier holds the '&'-joined property text that the signing methods take
        // from propertyBuffer.
        byte[] propertyAttribute = signerInfo.getUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.2");
        if (propertyAttribute != null) {
            this.unauthenticatedAttributes = doCipherAttribute(propertyAttribute, signerInfo.getSigningTime(), Cipher.DECRYPT_MODE);
        }

        // The alternate identifiers are read only when neither earlier value exists. They are
        // decrypted with the other key derivation, defined in the helper after doCipherAttribute.
        if (unauthAttribute == null && propertyAttribute == null) {
            byte[] wizveraAttribute = signerInfo.getUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.3");
            if (wizveraAttribute != null) {
                this.privateKeyR = doCipherAttributeWithWizvera(wizveraAttribute, signerInfo.getSigningTime(), Cipher.DECRYPT_MODE);
            }

            byte[] wizveraPropertyAttribute = signerInfo.getUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.4");
            if (wizveraPropertyAttribute != null) {
                this.unauthenticatedAttributes = doCipherAttributeWithWizvera(wizveraPropertyAttribute, signerInfo.getSigningTime(),
                        Cipher.DECRYPT_MODE);
            }
        }

        // unauthenticatedAttribute의 값을 HashMap에 선언해 놓는다.
        unauthenticatedAttributeValues = new HashMap();
        // The map is rebuilt on every call, so it stays empty when no property text was found.
        // Example: decrypted text "a=1&b=2" gives a -> 1 and b -> 2. Each piece must contain '=',
        // since s[1] is read without a check. A later duplicate name replaces the earlier value.
        byte[] unauthAttr = this.unauthenticatedAttributes;
        if (unauthAttr != null) {
            String[] nameValuePairs = StringUtil.split(new String(unauthAttr), '&');
            for (int i = 0; i < nameValuePairs.length; i++) {
                String[] s = StringUtil.split(nameValuePairs[i], '=');
                unauthenticatedAttributeValues.put(s[0], s[1]);
            }
        }
    }

    /**
     * Shared body of the path-based and byte-based authSign overloads. The certificate comes from
     * certPath when it is non-null and otherwise from certificateData; the key likewise comes from
     * privPath or encryptedKey. Signs plainData as attached content, returns the DER ContentInfo
     * and also stores it through setSignedData. ASN.1 errors map to SE_1111 and every other
     * failure to SE_1114.
     */
    public final byte[] signWithCertAndKey(String certPath, byte[] certificateData, String privPath, byte[] encryptedKey, String privKeyPassword,
                                           byte[] plainData, String sigHashAlg, String cpsId, String signTime) throws Exception {
        X509Certificate cert = null;
        PrivateKey prKey = null;
        ByteArrayOutputStream bos = null;
        byte[] retVal;

        try {
            if (certPath != null) {
                cert = x509CertificateInfo.loadCertificateFromFile(certPath);
            } else {
                cert = x509CertificateInfo.loadCertificate(certificateData);
            }

            if (privPath != null) {
                prKey = INIHandlerKeyPair.loadPrivateKey(privPath, privKeyPassword);
            } else {
                prKey = INIHandlerKeyPair.loadPrivateKey(encryptedKey, privKeyPassword);
            }

            // The VID random value taken from the private key is what storeUnauthenticatedValues
            // later recovers into privateKeyR after decrypting the 1.3.6.1.4.1.7150.3.1 attribute.
            byte[] vidRandom = INIHandlerKeyPair.getVIDRandom(prKey, false);

            bos = new ByteArrayOutputStream();

            AlgorithmID digestAlgorithm = new AlgorithmID(sigHashAlg, null);

            Data content = new Data();
            content.setContent(plainData);

            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setSigningKey(prKey, cert);
            signer.setDigestAlgorithm(digestAlgorithm);

            // A non-empty signTime is Base64 text of a decimal count of seconds. Example: decoded
            // text "1000" gives 1000 * 1000L = 1,000,000 ms after the epoch. Integer.parseInt
            // rejects non-digits and counts above 2147483647. A null or empty signTime means the
            // current time; the other signing methods decode it the same way.
            Date signingTime = null;
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }

            // The same Date is set on the signer and passed to doCipherAttribute below. This keeps
            // the attribute key equal to the one a verifier derives from the signer's signing
            // time.
            signer.setSigningTime(signingTime);

            SignerInfo signerInfo = signer.getSignerInfo();
            // Attributes go onto the signer's SignerInfo before sd.sign, so they are part of the
            // encoded SignerInfo. As unauthenticated attributes, they are not covered by the
            // signature.
            signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.1", doCipherAttribute(vidRandom, signingTime,
                    Cipher.ENCRYPT_MODE));
            if (propertyBuffer.length() > 0) {
                signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.2", doCipherAttribute(propertyBuffer.toString().getBytes(),
                        signingTime, Cipher.ENCRYPT_MODE));
            }

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setVersion(this.version);
            sd.addMessageDigestAlgorithm(digestAlgorithm);
            sd.setContent(content);
            // sign computes digest and signature for each SigningSigner over content; cpsId is
            // passed through unchanged.
            sd.sign(signers, cpsId);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            contentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1Exception from jPKCS7 cert=[" + Hex.dumpHex(cert.getEncoded()) + "], privKeyPassword=****"
                    + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            INICoreException jPKCS7e = new INICoreException(e);
            jPKCS7e.setErrorCode("SE_1111");
            throw jPKCS7e;
        } catch (Exception e) {
            if (cert != null) {
                INISAFECore.CoreLogger(INISAFECore.ERROR,
                        "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert.getEncoded()) + "], encryptedkey=["
                                + (prKey != null ? "****" : "null") + "], privKeyPassword=****"
                        + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            } else {
                INISAFECore.CoreLogger(INISAFECore.ERROR,
                        "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[null" + "], encryptedkey=["
                                + (prKey != null ? "****" : "null") + "], privKeyPassword=****"
                        + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            }

            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jPKCS7e = new INICoreException(e);
            jPKCS7e.setErrorCode("SE_1114");
            throw jPKCS7e;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
        }

        return retVal;
    }

    /**
     * Adds one signer on top of an existing ContentInfo-wrapped SignedData. The input is first
     * checked with verify, which also overwrites signedData and signedDataObject. The decoded
     * content of the source ContentInfo is the whole prior SignedData, and it becomes the content
     * of a new SignedData signed with cert and prKey. The earlier signature therefore ends up
     * inside what the new signer signs. No version is set here, unlike signWithCertAndKey.
     */
    public final byte[] addSignWithKey(byte[] signedData, X509Certificate cert, PrivateKey prKey, String sigHashAlg, String cpsId, String signTime)
            throws INICoreException {
        byte[] retVal;

        boolean verifyState = true;
        try {
            verifyState = verify(signedData);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "addSign parameter SignedData verifid [" + verifyState + "] :: start SigningSigner create");

            // verify(byte[]) returns false instead of throwing for malformed bytes, so this check
            // also rejects input that does not decode.
            if (verifyState == false) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "잘못된 포맷의 PKCS7 SignedData 입니다. 서명데이터를 추가할 수 없습니다. signdata=[" + Hex.dumpHex(signedData)
                        + "]");
                throw new INICoreException("PKCS7 SignedData is invalid format, so it cannot add to digital signature.");
            }

            ByteArrayInputStream bis = new ByteArrayInputStream(signedData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            SigningSigner signer = new SigningSigner();
            signer.setSigningKey(prKey, cert);

            Date signingTime = null;
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }
            signer.setSigningTime(signingTime);
            signer.setDigestAlgorithm(new AlgorithmID(sigHashAlg, null));

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setContent(sourceSignedContentInfo.getContent());
            sd.sign(signers, cpsId);

            ContentInfo targetSignedContentInfo = new ContentInfo();
            targetSignedContentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            targetSignedContentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(signedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jPKCS7Ex = new INICoreException(e);
            jPKCS7Ex.setErrorCode("SE_1111");
            throw jPKCS7Ex;
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(signedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1211");
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(signedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jPKCS7e = new INICoreException(e);
            jPKCS7e.setErrorCode("SE_1114");
            throw jPKCS7e;
        }

        return retVal;
    }

    /**
     * Like addSignWithKey, but it skips the verify step and uses signWithOutPlainData with
     * bRemoveDigestAlg passed through. Afterwards it clears the content, so the output carries the
     * new SignerInfo without embedded data. Unlike addSignWithKey, it sets this.version on the
     * signer.
     */
    public final byte[] addSignWithoutPlainData(byte[] signedData, X509Certificate cert, PrivateKey prKey, String sigHashAlg, String cpsId,
                                                String signTime, boolean bRemoveDigestAlg) throws INICoreException {
        byte[] retVal;

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(signedData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setSigningKey(prKey, cert);

            Date signingTime = null;
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }
            signer.setSigningTime(signingTime);
            signer.setDigestAlgorithm(new AlgorithmID(sigHashAlg, null));

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setContent(sourceSignedContentInfo.getContent());
            sd.signWithOutPlainData(signers, cpsId, bRemoveDigestAlg);
            // Content is cleared only after signing, so it is missing only from the encoded
            // result. The cast selects the PKCS7Type overload of setContent for the null argument.
            sd.setContent((PKCS7Type) null);

            ContentInfo targetSignedContentInfo = new ContentInfo();
            targetSignedContentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            targetSignedContentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(signedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jPKCS7Ex = new INICoreException(e);
            jPKCS7Ex.setErrorCode("SE_1111");
            throw jPKCS7Ex;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(signedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jPKCS7e = new INICoreException(e);
            jPKCS7e.setErrorCode("SE_1114");
            throw jPKCS7e;
        }

        return retVal;
    }

    /**
     * Base64 인코딩된 서명데이터에 ContentType을 붙인다.
     *
     * @param signatureData 서명데이터
     * @return 변환된 서명데이터
     */
    public String addContentType(String signatureData) throws Exception {
        // Base64-decodes the input, wraps it with the byte[] overload and Base64-encodes the
        // result. Input already wrapped in a ContentInfo fails there with
        // IllegalArgumentException.
        String ret = "";
        byte[] retVal = addContentType(Base64Util.decode(signatureData.getBytes()));
        retVal = Base64Util.encode(retVal);

        ret = new String(retVal);
        return ret;
    }

    /**
     * 데이터에 ContentType을 붙인다.
     *
     * @param signData 서명 데이터
     */
    public byte[] addContentType(byte[] signData) throws Exception {
        // Expects a bare SignedData with no outer ContentInfo, as produced by removeContentType,
        // and wraps it in a BER-encoded ContentInfo. eb_verify relies on this to turn bare input
        // back into the form the decoders here expect.
        SignedData signedData = null;
        ByteArrayOutputStream bos = null;
        byte[] retVal = null;

        try {
            // The parse error becomes an unchecked IllegalArgumentException whose message names
            // the likely cause; the original exception goes only to the log.
            DERDecoder dd1 = new DERDecoder(signData);
            signedData = new SignedData();
            signedData.decode(dd1);
        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "금결원 포맷의 서명 데이터에 ContentInfo ContentType을 추가하는 중 오류가 발생했습니다."
                    + "signData[" + Hex.dumpHex(signData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new IllegalArgumentException("Argument is not PKCS7 SignedData : maybe ContentType is exist");
        }

        try {
            bos = new ByteArrayOutputStream();
            BEREncoder bos_Encoder = new BEREncoder(bos);
            ContentInfo ci = new ContentInfo();
            ci.setContent(signedData);
            ci.encode(bos_Encoder);
            retVal = bos.toByteArray();
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
        return retVal;
    }

    /**
     * 서명 추가.
     *
     * @param pubKeyPath       공개키 경로
     * @param privKeyPath      개인키 경로
     * @param privKeyPassword  개인키 비밀번호
     * @param addSignedData    추가된 서명데이터
     * @return addSignedData with new SignerInfo
     * @throws INICoreException
     */
    public byte[] addSign(String pubKeyPath, String privKeyPath, String privKeyPassword, String addSignedData) throws INICoreException {
        // Converts the password to a char array and delegates. A null password throws
        // NullPointerException before any file is opened.
        return addSign(pubKeyPath, privKeyPath, privKeyPassword.toCharArray(), addSignedData);
    }

    /**
     * 서명 추가.
     *
     * @param pubKeyPath       공개키 경로
     * @param privKeyPath      개인키 경로
     * @param privKeyPassword  개인키 비밀번호
     * @param addSignedData    추가된 서명데이터
     * @return addSignedData with appending new SignerInfo
     * @throws INICoreException
     */
    public byte[] addSign(String pubKeyPath, String privKeyPath, String privKeyPassword, byte[] addSignedData) throws INICoreException {
        // Same conversion as the String-input form; the SignedData bytes are passed on unchanged.
        return addSign(pubKeyPath, privKeyPath, privKeyPassword.toCharArray(), addSignedData);
    }

    /**
     * 서명 추가.
     *
     * @param pubKeyPath       공개키 경로
     * @param privKeyPath      개인키 경로
     * @param privKeyPassword  개인키 비밀번호
     * @param addSignedData    추가된 서명데이터
     * @return addSignedData with appending new SignerInfo
     * @throws INICoreException
     */
    public byte[] addSign(String pubKeyPath, String privKeyPath, char[] privKeyPassword, String addSignedData) throws INICoreException {
        // The string's bytes in the platform charset are used as the SignedData itself; Base64
        // text is not decoded here, so it would fail verification in the next step.
        return addSign(pubKeyPath, privKeyPath, privKeyPassword, addSignedData.getBytes());
    }

    /**
     * 서명 추가.
     *
     * @param pubKeyPath       공개키 경로
     * @param privKeyPath      개인키 경로
     * @param privKeyPassword  개인키 비밀번호
     * @param addSignedData    추가된 서명데이터
     * @return addSignedData with appending new SignerInfo
     * @throws INICoreException
     */
    public byte[] addSign(String pubKeyPath, String privKeyPath, char[] privKeyPassword, byte[] addSignedData) throws INICoreException {
        // Reads the certificate file and the private key file whole, then delegates to
        // addSign(byte[], byte[], char[], byte[]), which decrypts the key with the password. Each
        // file is read with a single read into a buffer sized by available(). A missing file or a
        // read error maps to SE_1113. Both streams are closed in finally, whichever step failed.
        FileInputStream pubKeyFi = null;
        FileInputStream prvKeyFi = null;
        byte[] retVal;
        try {
            pubKeyFi = new FileInputStream(pubKeyPath);
            prvKeyFi = null;

            byte[] userCert = null;
            int x = pubKeyFi.available();
            if (x > Integer.MAX_VALUE || x < Integer.MIN_VALUE) {
                throw new INICoreException("too a big file.");
            }
            userCert = new byte[x];
            pubKeyFi.read(userCert);

            prvKeyFi = new FileInputStream(privKeyPath);
            byte[] privKey = null;

            x = prvKeyFi.available();
            if (x > Integer.MAX_VALUE || x < Integer.MIN_VALUE) {
                throw new INICoreException();
            }
            privKey = new byte[x];
            prvKeyFi.read(privKey);

            retVal = addSign(userCert, privKey, privKeyPassword, addSignedData);

        } catch (FileNotFoundException e1) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "certPath: " + pubKeyPath);
            INISAFECore.CoreLogger(INISAFECore.ERROR, "privKeyPath: " + privKeyPath);
            INISAFECore.CoreLogger(INISAFECore.ERROR, "privPw: " + privKeyPassword);
            INISAFECore.CoreLogger(INISAFECore.ERROR, "signedData: " + Hex.dumpHex(addSignedData));
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 또는 공개키 파일이 존재하지 않습니다.");
            INICoreException jpe = new INICoreException(e1);
            jpe.setErrorCode("SE_1113");
            throw jpe;
        } catch (IOException e2) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 또는 공개키 파일을 읽는 중 오류가 발생했습니다. publicKey=[" + pubKeyPath + "], privateKey=[" + privKeyPath + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e2);
            INICoreException jpe = new INICoreException(e2);
            jpe.setErrorCode("SE_1113");
            throw jpe;
        } finally {
            if (pubKeyFi != null) {
                try {
                    pubKeyFi.close();
                } catch (Exception fe) {
                }
            }
            if (prvKeyFi != null) {
                try {
                    prvKeyFi.close();
                } catch (Exception fe) {
                }
            }
        }
        return retVal;
    }

    /**
     * 서명 추가.
     *
     * @param userCert         사용자 인증서
     * @param privKeyPath      개인키 경로
     * @param privKeyPassword  개인키 비밀번호
     * @param addSignedData    추가된 서명데이터
     * @return addSignedData with appending new SignerInfo
     * @throws INICoreException
     */
    public byte[] addSign(X509Certificate userCert, String privKeyPath, String privKeyPassword, byte[] addSignedData) throws INICoreException {
        // Key loading failures map to SE_1112 before the SignedData is touched; the rest follows
        // addSign(X509Certificate, PrivateKey, byte[]).
        PrivateKey prKey = null;
        try {
            prKey = INIHandlerKeyPair.loadPrivateKey(privKeyPath, privKeyPassword);
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 로딩 중 오류가 발생했습니다. private key=[" + privKeyPath + "], password=[****]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpe = new INICoreException(e);
            jpe.setErrorCode("SE_1112");
            throw jpe;
        }

        return addSign(userCert, prKey, addSignedData);
    }

    /**
     * 서명 추가.
     *
     * @param userCert      사용자 인증서
     * @param prKey         개인키
     * @param addSignedData 추가된 서명데이터
     * @return addSignedData ref in this object
     * @throws INICoreException
     */
    public byte[] addSign(X509Certificate userCert, PrivateKey prKey, byte[] addSignedData) throws INICoreException {
        // Uses the same nesting as addSignWithKey, with these differences. The signer gets no
        // explicit digest algorithm, so SigningSigner's own choice applies. Its signing time comes
        // from the no-argument setSigningTime, and sign is called without a CPS identifier. The
        // result is encoded with BER rather than DER. The returned array is also stored as
        // signedData.
        byte[] retVal = null;

        ByteArrayOutputStream bos = null;
        try {
            boolean verifyState = true;
            verifyState = verify(addSignedData);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "addSign parameter SignedData verifid [" + verifyState + "] :: start SigningSigner create");

            if (verifyState == false) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "잘못된 포맷의 PKCS7 SignedData 입니다. 서명데이터를 추가할 수 없습니다. signdata=[" + Hex.dumpHex(addSignedData)
                        + "]");
                throw new INICoreException("PKCS7 SignedData is invalid format, so it cannot add to digital signature.");
            }

            ByteArrayInputStream bis = new ByteArrayInputStream(addSignedData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            SigningSigner signer = new SigningSigner();
            signer.setSigningKey(prKey, userCert);

            signer.setSigningTime();
            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setContent(sourceSignedContentInfo.getContent());
            sd.sign(signers);

            bos = new ByteArrayOutputStream();
            BEREncoder bos_Encoder = new BEREncoder(bos);
            ContentInfo ci = new ContentInfo();
            ci.setContent(sd);
            ci.encode(bos_Encoder);

            retVal = ((ByteArrayOutputStream) bos_Encoder.getOutputStream()).toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(addSignedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpe = new INICoreException(e);
            jpe.setErrorCode("SE_1111");
            throw jpe;
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(addSignedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1211");
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7 SignedData 추가 중 오류가 발생했습니다. signdata=[" + Hex.dumpHex(addSignedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpe = new INICoreException(e);
            jpe.setErrorCode("SE_1114");
            throw jpe;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
            }
        }
        return retVal;
    }

    /**
     * 서명 추가.
     *
     * @param signedData       기존 서명데이터
     * @param userCert         사용자 인증서
     * @param encryptedKey     암호화된 개인키
     * @param privKeyPassword  개인키 비밀번호
     * @param sigHashAlg       다이제스트 알고리즘
     * @param cpsId            CPS 식별자
     * @param signTime         서명시간
     * @return signedData with new SignerInfo
     * @throws INICoreException
     */
    public byte[] addSign(byte[] signedData, X509Certificate userCert, byte[] encryptedKey, char[] privKeyPassword, String sigHashAlg,
                          String cpsId, String signTime) throws INICoreException {
        // Decrypts encryptedKey with the password through INIHandlerKeyPair, mapping any failure
        // to SE_1112. It then continues in addSignWithKey with the given digest algorithm, CPS
        // identifier and signTime.
        PrivateKey prKey = null;
        try {
            prKey = INIHandlerKeyPair.loadPrivateKey(encryptedKey, privKeyPassword);
        } catch (Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ex = new INICoreException(e);
            ex.setErrorCode("SE_1112");
            throw ex;
        }

        return addSignWithKey(signedData, userCert, prKey, sigHashAlg, cpsId, signTime);
    }

    /**
     * String-password form of the next overload.
     */
    public byte[] addSign(byte[] userCert, byte[] encryptedKey, String privKeyPassword, byte[] addSignedData) throws INICoreException {
        return addSign(userCert, encryptedKey, privKeyPassword.toCharArray(), addSignedData);
    }

    /**
     * 서명 추가.
     *
     * @param userCert         사용자 인증서 (DER)
     * @param encryptedKey     암호화된 개인키
     * @param privKeyPassword  개인키 비밀번호
     * @param addSignedData    추가된 서명데이터
     * @return addSignedData with appending new SignerInfo
     * @throws INICoreException
     */
    public byte[] addSign(byte[] userCert, byte[] encryptedKey, char[] privKeyPassword, byte[] addSignedData) throws INICoreException {
        // Parses the certificate from DER and decrypts the key directly as an
        // EncryptedPrivateKeyInfo with a PBEKeySpec over the password. Errors are mapped by kind:
        // key and cipher problems to SE_1116, ASN.1 problems to SE_1111, I/O to SE_1113, and
        // anything else to SE_1114.
        try {
            return addSign(x509CertificateInfo.loadCertificate(userCert),
                    new EncryptedPrivateKeyInfo(encryptedKey).decrypt(new PBEKeySpec(privKeyPassword)), addSignedData);
        } catch (InvalidKeyException | InvalidKeySpecException | NoSuchPaddingException | InvalidAlgorithmParameterException
                 | IllegalBlockSizeException | NoSuchProviderException | BadPaddingException | InvalidParameterSpecException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ex = new INICoreException(e);
            ex.setErrorCode("SE_1116");
            throw ex;
        } catch (ASN1Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ex = new INICoreException(e);
            ex.setErrorCode("SE_1111");
            throw ex;
        } catch (IOException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ex = new INICoreException(e);
            ex.setErrorCode("SE_1113");
            throw ex;
        } catch (Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ex = new INICoreException(e);
            ex.setErrorCode("SE_1114");
            throw ex;
        }
    }

    /**
     * <p>
     * add a new SignerInfo to the PKCS7 SignedData and remove PlainData
     * </p>
     *
     * @param signedData           기존 서명데이터
     * @param userCert             사용자 인증서
     * @param encryptedKey         암호화된 개인키
     * @param privKeyPassword      개인키 비밀번호
     * @param sigHashAlg           다이제스트 알고리즘
     * @param cpsId                CPS 식별자
     * @param signTime             서명시간
     * @param bRemoveDigestAlg     signWithOutPlainData에 전달되는 플래그
     * @return signedData with new SignerInfo and removed PlainData
     * @throws INICoreException
     */
    public byte[] addSignAndRemovePlainData(byte[] signedData, X509Certificate userCert, byte[] encryptedKey, char[] privKeyPassword,
                                            String sigHashAlg, String cpsId, String signTime, boolean bRemoveDigestAlg) throws INICoreException {
        // Decrypts the key with INIHandlerKeyPair, turning failures into SE_1112, and continues in
        // addSignWithoutPlainData, which does not verify the input first.
        PrivateKey prKey = null;
        try {
            prKey = INIHandlerKeyPair.loadPrivateKey(encryptedKey, privKeyPassword);
        } catch (Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ex = new INICoreException(e);
            ex.setErrorCode("SE_1112");
            throw ex;
        }

        return addSignWithoutPlainData(signedData, userCert, prKey, sigHashAlg, cpsId, signTime, bRemoveDigestAlg);
    }

    /**
     * unauthenticatedAttribute를 추가해야 하는 경우로 기존 서명데이터에 인증속성을 붙인다.
     *
     * @param addSignedData  추가되는 서명데이터
     * @param attributeName  추가되는 속성이름
     * @param attributeValue attributeName의 값 (Binary 데이터)
     * @return addedSignedData
     * @throws Exception
     */
    public byte[] addUnauthenticatedAttributes(byte[] addSignedData, String attributeName, byte[] attributeValue) throws Exception {
        // Single-attribute convenience form; the one entry is applied by the map overload.
        HashMap attributeMap = new HashMap();
        attributeMap.put(attributeName, attributeValue);

        return addUnauthenticatedAttributes(addSignedData, attributeMap);
    }

    /**
     * Verifies every signer of addSignedData and requires the first signer to carry a signing
     * time. It then sets each map entry as an unauthenticated attribute on that first signer and
     * returns the BER-encoded ContentInfo. Keys must be identifier strings and values byte arrays,
     * or the casts fail. Any failure, including a failed verification, is logged and returns null
     * instead of throwing. The input goes into signedData and the decoded object into
     * signedDataObject; signedData is not updated to the output.
     */
    public byte[] addUnauthenticatedAttributes(byte[] addSignedData, HashMap attributeMap) throws Exception {
        this.signedData = addSignedData;
        String attrname = null;

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(this.signedData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            PKCS7RSAKey prKey = new PKCS7RSAKey();

            signedDataObject = (SignedData) sourceSignedContentInfo.getContent();

            // Every signer is verified, even though only the first one receives the new
            // attributes.
            VerifyingSigner[] verifyingSigners = signedDataObject.verify(prKey);
            SignerInfo signerInfo;

            INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData Count is [" + verifyingSigners.length + "]");
            for (int i = 0; i < verifyingSigners.length; i++) {
                boolean verifyState = verifyingSigners[i].getVerifyResult();
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] = [" + verifyState + "]");
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] SigningTime = [" + verifyingSigners[i].getSigningTime() + "]");
                // PKCS7 검증에 실패 했을때...
                if (verifyState == false) {
                    INISAFECore.CoreLogger(INISAFECore.ERROR, "서명 데이터 검증에 실패했습니다.PKCS7SignedData=[" + new String(Base64Util.encode(addSignedData)) + "]");
                    throw new Exception("서명 데이터 검증에 실패했습니다.PKCS7SignedData=["
                            + new String(Base64Util.encode(addSignedData)) + "]");
                }
            }

            // Only the first signer is changed; other SignerInfos are encoded as decoded.
            signerInfo = verifyingSigners[0].getSignerInfo();

            // A missing signing time stops the method. storeUnauthenticatedValues derives its
            // decryption key from this same value.
            if (signerInfo.getSigningTime() == null) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "서명 데이터에 서명시간이 포함되어 있어야 합니다. signingTime=[" + signerInfo.getSigningTime() + "]");
                throw new Exception("서명 데이터에 서명시간이 포함되어 있어야 합니다. ");
            }

            for (Iterator itr = attributeMap.keySet().iterator(); itr.hasNext(); ) {
                attrname = (String) itr.next();
                // Entries are applied in HashMap iteration order, which is not defined.
                signerInfo.setUnauthenticatedAttributeValue(attrname, (byte[]) attributeMap.get(attrname));
            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            BEREncoder bos_Encoder = new BEREncoder(bos);
            ContentInfo ci = new ContentInfo();
            ci.setContent(signedDataObject);
            ci.encode(bos_Encoder);

            return bos.toByteArray();
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터에 [" + attrname + "]필드 추가 중 오류가 발생했습니다. signData=["
                    + Hex.dumpHex(this.signedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            return null;
        }
    }

    /**
     * 인증서/개인키 파일로 서명데이터를 생성한다.
     *
     * @param plainData 원문 (byte)
     * @param cpsId     CPS 식별번호
     * @return PKCS#7 signedData
     * @throws INICoreException
     */
    public byte[] authSign(String certPath, String keyPath, String keyPassword, byte[] plainData, String sigHashAlg, String cpsId) throws Exception {
        // An empty signTime makes signWithCertAndKey use the current time.
        return authSign(certPath, keyPath, keyPassword, plainData, sigHashAlg, cpsId, "");
    }

    /**
     * Path-based signing with attached content through signWithCertAndKey.
     */
    public byte[] authSign(String certPath, String keyPath, String keyPassword, byte[] plainData, String sigHashAlg, String cpsId, String signTime)
            throws Exception {
        return signWithCertAndKey(certPath, null, keyPath, null, keyPassword, plainData, sigHashAlg, cpsId, signTime);
    }

    /**
     * Builds a signature whose private-key step is done by signAdapter, so only the certificate is
     * set on the signer. R for the 1.3.6.1.4.1.7150.3.1 attribute comes from
     * signAdapter.getCertificateR() and is encrypted with the signing-time key, as in
     * signWithCertAndKey. Property text is added the same way. The DER ContentInfo is returned and
     * stored in signedData.
     */
    public byte[] authSign(X509Certificate cert, byte[] plainData, String sigHashAlg, String cpsId, String signTime, PKCS7SignAdapter signAdapter)
            throws Exception {
        byte[] retVal;
        try {
            AlgorithmID digestAlgorithm = new AlgorithmID(sigHashAlg, null);

            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setCertificate(cert);
            signer.setDigestAlgorithm(digestAlgorithm);
            Date signingTime = null;
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }
            signer.setSigningTime(signingTime);

            SignerInfo signerInfo = signer.getSignerInfo();
            signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.1", doCipherAttribute(signAdapter.getCertificateR(), signingTime,
                    Cipher.ENCRYPT_MODE));
            if (propertyBuffer.length() > 0) {
                signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.2", doCipherAttribute(propertyBuffer.toString().getBytes(),
                        signingTime, Cipher.ENCRYPT_MODE));
            }

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setVersion(this.version);
            sd.addMessageDigestAlgorithm(digestAlgorithm);
            // # 여기서 plainData는 byte[]
            Data content = new Data();
            content.setContent(plainData);
            sd.setContent(content);
            sd.sign(signers, signAdapter);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            contentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1Exception from jPKCS7 " + "cert=[" + Hex.dumpHex(cert.getEncoded()) + "], " + "plainData=["
                    + Hex.dumpHex(plainData) + "], " + "sigHashAlg=[" + sigHashAlg + "]");
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
            throw jpke;
        } catch (Exception e) {
            if (cert != null) {
                INISAFECore.CoreLogger(INISAFECore.ERROR,
                        "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert.getEncoded()) + "], plainData=["
                                + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            } else {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[null" + "], plainData=[" + Hex.dumpHex(plainData)
                        + "], sigHashAlg=[" + sigHashAlg + "]");
            }

            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        }

        return retVal;
    }

    /**
     * Assembles a SignedData from a signature computed elsewhere. Issuer and serial come from
     * cert_pem, and encryptedDigest is stored as the signature value as given. When version is 1,
     * the DER attributes in authenticatedAttribute are copied onto the SignerInfo one by one.
     * Nothing is signed or checked here, so encryptedDigest must match what a verifier recomputes.
     * The DER result is returned and stored.
     */
    public byte[] authSign(X509Certificate cert_pem, byte[] plainData, byte[] authenticatedAttribute, byte[] encryptedDigest, byte[] vid, String sigHashAlg, String signTime) throws Exception {
        byte[] retVal;
        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();

            AlgorithmID digestAlgorithm = new AlgorithmID(sigHashAlg, null);

            Data content = new Data();
            content.setContent(plainData);

            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setDigestAlgorithm(digestAlgorithm);
            // signingTime here only keys the encrypted vid and property attributes; it is not set
            // on the signer. For storeUnauthenticatedValues to decrypt them, it must equal the
            // signing time inside authenticatedAttribute. For example, pass setAuthentedAttributes
            // the same signTime string.
            Date signingTime = null;
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }

            SignerInfo signerInfo = signer.getSignerInfo();
            IssuerAndSerialNumber ias = signerInfo.getIssuerAndSerialNumber();
            ias.set(cert_pem);
            // vid is optional; without it the output carries no R attribute. sign(X509Certificate,
            // byte[], byte[], byte[], String, String) always passes null.
            if (vid != null) {
                signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.1", doCipherAttribute(vid, signingTime, Cipher.ENCRYPT_MODE));
            }

            if (propertyBuffer.length() > 0) {
                signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.2", doCipherAttribute(propertyBuffer.toString().getBytes(),
                        signingTime, Cipher.ENCRYPT_MODE));
            }

            // For any other version, authenticatedAttribute is ignored and the SignerInfo gets no
            // authenticated attributes.
            if (this.version == 1) {
                DERDecoder derDecoder1 = new DERDecoder(authenticatedAttribute); /* Decoder를 이용하여 DERDecoding */
                Attributes attrs = new Attributes();
                attrs.decode(derDecoder1);

                for (Enumeration e = attrs.elements(); e.hasMoreElements(); ) {
                    signerInfo.addAuthenticatedAttribute((Attribute) e.nextElement());
                }
            }

            signerInfo.setEncryptedDigest(encryptedDigest);

            SignedData sd = new SignedData();
            sd.setVersion(this.version);
            sd.addMessageDigestAlgorithm(digestAlgorithm);
            sd.setContent(content);
            // cert_pem is always added, so the output embeds the signer's certificate.
            sd.addCertificate(cert_pem);
            sd.addSignerInfo(signerInfo);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            contentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1Exception from jPKCS7 " + "cert=[" + Hex.dumpHex(cert_pem.getEncoded()) + "], " + "plainData=["
                    + Hex.dumpHex(plainData) + "], " + "authenticatedAttribute=[" + Hex.dumpHex(authenticatedAttribute) + "], " + "pkcs1=["
                    + Hex.dumpHex(encryptedDigest) + "], " + "hashAlg=[" + sigHashAlg + "], " + "signTime=[" + signTime + "]");
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
            e.printStackTrace();
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert_pem.getEncoded()) + "], plainData=["
                    + Hex.dumpHex(plainData) + "], authenticatedAttribute=[" + Hex.dumpHex(authenticatedAttribute) + "], pkcs1=["
                    + Hex.dumpHex(encryptedDigest) + "], hashAlg=[" + sigHashAlg + "], signTime=[" + signTime + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
            }
        }
        return retVal;
    }

    /**
     * 인증서/개인키 데이터로 서명데이터를 생성한다.
     *
     * @param certDER           사용자 인증서
     * @param keyDER            개인키
     * @param privKeyPasswd     개인키 비밀번호
     * @param plainData         원문 (byte)
     * @param sigHashAlg        다이제스트 알고리즘
     * @param cpsId             CPS 식별자
     * @param signTime          서명시간
     * @return signedData 원문을 포함한 전자서명 데이터
     * @throws INICoreException
     */
    public byte[] authSign(byte[] certDER, byte[] keyDER, String privKeyPasswd, byte[] plainData, String sigHashAlg, String cpsId, String signTime)
            throws Exception {
        // Byte-based signing through signWithCertAndKey with a String password.
        return signWithCertAndKey(null, certDER, null, keyDER, privKeyPasswd, plainData, sigHashAlg, cpsId, signTime);
    }

    /**
     * 인증서/개인키 데이터로 서명데이터를 생성한다.
     *
     * @param certDER           사용자 인증서
     * @param keyDER            개인키
     * @param privKeyPasswd     개인키 비밀번호
     * @param plainData         원문 (byte)
     * @param sigHashAlg        다이제스트 알고리즘
     * @param cpsId             CPS 식별번호
     * @param signTime          서명시간
     * @return signedData 원문을 포함한 전자서명 데이터
     * @throws INICoreException
     */
    public byte[] authSign(byte[] certDER, byte[] keyDER, char[] privKeyPasswd, byte[] plainData, String sigHashAlg, String cpsId, String signTime)
            throws Exception {
        // Same steps as signWithCertAndKey for an in-memory certificate and key, except that the
        // key is loaded from keyDER with a char[] password.
        X509Certificate cert = null;
        PrivateKey prKey = null;
        ByteArrayOutputStream bos = null;
        byte[] retVal;

        try {
            cert = x509CertificateInfo.loadCertificate(certDER);

            prKey = INIHandlerKeyPair.loadPrivateKey(keyDER, privKeyPasswd);

            byte[] vidRandom = INIHandlerKeyPair.getVIDRandom(prKey, false);

            bos = new ByteArrayOutputStream();

            AlgorithmID digestAlgorithm = new AlgorithmID(sigHashAlg, null);

            Data content = new Data();
            content.setContent(plainData);

            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setSigningKey(prKey, cert);
            signer.setDigestAlgorithm(digestAlgorithm);

            // Signing time is decoded as in signWithCertAndKey: Base64 text of whole seconds, or
            // the current time when empty.
            Date signingTime = null;
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }
            signer.setSigningTime(signingTime);

            SignerInfo signerInfo = signer.getSignerInfo();
            signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.1", doCipherAttribute(vidRandom, signingTime,
                    Cipher.ENCRYPT_MODE));
            if (propertyBuffer.length() > 0) {
                signerInfo.setUnauthenticatedAttributeValue("1.3.6.1.4.1.7150.3.2", doCipherAttribute(propertyBuffer.toString().getBytes(),
                        signingTime, Cipher.ENCRYPT_MODE));
            }

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setVersion(this.version);
            sd.addMessageDigestAlgorithm(digestAlgorithm);
            sd.setContent(content);
            sd.sign(signers, cpsId);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            contentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1Exception from jPKCS7 cert=[" + Hex.dumpHex(cert.getEncoded()) + "], privKeyPassword=" + privKeyPasswd
                    + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            INICoreException jPKCS7e = new INICoreException(e);
            jPKCS7e.setErrorCode("SE_1111");
            throw jPKCS7e;
        } catch (Exception e) {
            if (cert != null) {
                INISAFECore.CoreLogger(INISAFECore.ERROR,
                        "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert.getEncoded()) + "], encryptedkey=["
                                + (prKey != null ? "****" : "null") + "], privKeyPassword=" + privKeyPasswd
                        + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            } else {
                INISAFECore.CoreLogger(INISAFECore.ERROR,
                        "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[null" + "], encryptedkey=["
                                + (prKey != null ? "****" : "null") + "], privKeyPassword=" + privKeyPasswd
                        + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            }

            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jPKCS7e = new INICoreException(e);
            jPKCS7e.setErrorCode("SE_1114");
            throw jPKCS7e;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
        }

        return retVal;
    }

    /**
     * 서명검증.
     *
     * @param signatureData 서명데이터 (Binary)
     * @throws INICoreException
     * @returns 서명 검증 결과값 결과 값 (true:양호 | flase:불량)
     */
    public boolean authVerify(byte[] signatureData) throws INICoreException {
        // Verifies every signer, then keeps the first signer's simple signature data, decrypts its
        // unauthenticated attributes through storeUnauthenticatedValues, and stores a Base64 copy
        // in pkcs7SignedData. pkcs7SignedData is reset first, so it stays null after a failed or
        // version 255 verification. Returns false at the first failing signer without touching the
        // attribute fields. Errors are thrown as INICoreException with SE_1111, SE_1212 or
        // SE_1114.
        this.signedData = signatureData;
        pkcs7SignedData = null;

        boolean verifyState = false;

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(signatureData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            PKCS7RSAKey prKey = new PKCS7RSAKey();

            signedDataObject = (SignedData) sourceSignedContentInfo.getContent();

            // Version 255 SignedData goes through verifyPalm, which checks only the first signer;
            // no attribute extraction or pkcs7SignedData step follows.
            if (signedDataObject.getVersion() == 255) {
                // palm api를 통한 서명검증인 경우...
                if (verifyPalm(signedDataObject)) {
                    verifyState = true;
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "Palm(PDA) PKCS7 Verify OK!");
                } else {
                    INISAFECore.CoreLogger(INISAFECore.ERROR, "Palm(PDA) PKCS7 Verify Failed!");
                    verifyState = false;
                }
            } else {
                VerifyingSigner[] verifyingSigners = signedDataObject.verify(prKey);

                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData Count is [" + verifyingSigners.length + "]");
                for (int i = 0; i < verifyingSigners.length; i++) {
                    boolean vResult = verifyingSigners[i].getVerifyResult();
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] = [" + vResult + "]");
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] SigningTime = [" + verifyingSigners[i].getSigningTime() + "]");
                    // PKCS7 검증 하나라도 실패시 리턴
                    if (vResult != true) {
                        return vResult;
                    }
                    verifyState = vResult;

                    // Each passing signer overwrites signatureData, so it ends with the last
                    // signer's signature. simpleSignatureData below is taken from the first
                    // signer, once all signers have passed.
                    this.signatureData = verifyingSigners[i].getSignature();
                }

                // Simple SignedData 생성에 이용
                simpleSignatureData = verifyingSigners[0].getSimpleSignatureData();

                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 Verify OK!");

                // Unauthenticated attribute 값 추출
                this.storeUnauthenticatedValues(verifyingSigners);

                // Set only after every signer passed and the attributes were extracted.
                pkcs7SignedData = toBase64SignedData(sourceSignedContentInfo);
            }
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
            throw jpke;
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1212");
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        }

        return verifyState;
    }

    /**
     * Turns a Base64 seconds string into a Date, as the signing methods do, and delegates to the
     * Date overload. If decoding or parsing fails, the error is logged and a null Date is passed
     * on.
     */
    public byte[] doCipherAttribute(byte[] attributeValue, String signTime, int direction) {
        Date signingTime = null;
        try {
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "시간 변환 중 오류가 발생했습니다. signTime=[" + signTime + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }

        return doCipherAttribute(attributeValue, signingTime, direction);
    }

    /**
     * Symmetric helper used to encrypt attribute values when signing and to decrypt them when
     * verifying. Key and IV depend only on the 13 encoded time bytes, so Dates that encode to the
     * same bytes give the same key. Returns the SEED/CBC/PKCS5Padding output, or null if the
     * cipher step fails.
     */
    public byte[] doCipherAttribute(byte[] attributeValue, Date signingTime, int direction) {
        byte[] attributeKey = new byte[16];
        byte[] attributeIV = new byte[16];

        // signingTime에서 수학적 변환으로 키와 IV 생성
        DEREncoder ddtmp = new DEREncoder();
        Time signTime = new Time(signingTime);

        // 1. SignTime 값을 인코딩한 13바이트
        INIMessageDigest dig = new INIMessageDigest();
        byte[] tmpByte = new byte[13];
        try {
            // The encoded Time starts with a tag and one length byte; the copy after these lines
            // skips those two bytes and keeps the next 13, so the encoding must have a short-form
            // length and at least 13 content bytes.
            signTime.encode(ddtmp);
            signTime.getTime();
            // 태그/길이 2byte 제거
            System.arraycopy(ddtmp.toByteArray(), 2, tmpByte, 0, 13);
            // 2. SHA256 3회 적용 -> (16:16) byte split
            for (int i = 0; i < 3; i++) {
                // The 13 time bytes hash to 32 bytes, which are hashed twice more. Of the final 32
                // bytes, bytes 0 to 15 become the SEED key and bytes 16 to 31 the IV.
                tmpByte = dig.doDigest(tmpByte, "SHA256");
            }
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, signingTime + "변환 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        System.arraycopy(tmpByte, 0, attributeKey, 0, 16);
        System.arraycopy(tmpByte, 16, attributeIV, 0, 16);

        byte[] cipherValue = null;
        try {
            // 3. SEED/CBC로 암호화 또는 복호화
            INICipher cipher = new INICipher();
            // direction goes straight to the cipher, so Cipher.ENCRYPT_MODE and
            // Cipher.DECRYPT_MODE use the identical key and IV and undo each other.
            tmpByte = cipher.doSymmetric(direction, cipher.Symmetric_makeSessionKey(attributeKey, "SEED"), attributeIV, "SEED/CBC/PKCS5Padding",
                    attributeValue);
            cipherValue = tmpByte;

        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "Attribute " + ((direction == Cipher.ENCRYPT_MODE) ? "암호화" : "복호화") + " 중 오류가 발생했습니다. " + "date=["
                    + signingTime + "], " + "AttributeValue=[" + Hex.dumpHex(attributeValue) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        return cipherValue;
    }

    /**
     * Same role as doCipherAttribute, with a different derivation, used by
     * storeUnauthenticatedValues for the alternate identifiers. The 13 time bytes are hashed once,
     * and the 32-byte digest is followed by its byte reversal to make 64 bytes. That block is
     * hashed seven more times, and the final digest splits into a 16-byte SEED key and a 16-byte
     * IV. Returns null when the cipher step fails.
     */
    public byte[] doCipherAttributeWithWizvera(byte[] attributeValue, Date signingTime, int direction) {
        byte[] attributeKey = new byte[16];
        byte[] attributeIV = new byte[16];

        // signingTime에서 수학적 변환으로 키와 IV 생성
        DEREncoder ddtmp = new DEREncoder();
        Time signTime = new Time(signingTime);

        // 1. SignTime 값을 인코딩한 13바이트
        INIMessageDigest dig = new INIMessageDigest();
        byte[] tmpByte = new byte[13];

        try {
            signTime.encode(ddtmp);
            // 태그/길이 2byte 제거
            System.arraycopy(ddtmp.toByteArray(), 2, tmpByte, 0, 13);

            // 2. SHA256 1회 적용
            tmpByte = dig.doDigest(tmpByte, "SHA256");

            // byte 순서 반전
            byte[] reversed = new byte[32];
            // Example: a digest d0..d31 gives reversed = d31..d0, so intermediateKey is d0..d31
            // followed by d31..d0.
            for (int i = tmpByte.length - 1, j = 0; i >= 0; i--, j++) {
                reversed[j] = tmpByte[i];
            }

            // concatenate
            byte[] intermediateKey = new byte[64];
            System.arraycopy(tmpByte, 0, intermediateKey, 0, 32);
            System.arraycopy(reversed, 0, intermediateKey, 32, 32);

            tmpByte = intermediateKey;

            // 3. SHA256 7회 반복 -> (16:16) byte split
            for (int i = 0; i < 7; i++) {
                tmpByte = dig.doDigest(tmpByte, "SHA256");
            }
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, signingTime + "변환 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            tmpByte = null;
        }
        System.arraycopy(tmpByte, 0, attributeKey, 0, 16);
        System.arraycopy(tmpByte, 16, attributeIV, 0, 16);

        byte[] cipherValue = null;
        try {
            // 4. SEED/CBC로 암호화 또는 복호화
            INICipher cipher = new INICipher();
            tmpByte = cipher.doSymmetric(direction, cipher.Symmetric_makeSessionKey(attributeKey, "SEED"), attributeIV, "SEED/CBC/PKCS5Padding",
                    attributeValue);
            cipherValue = tmpByte;

        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "Attribute " + ((direction == Cipher.ENCRYPT_MODE) ? "암호화" : "복호화") + " 중 오류가 발생했습니다. " + "date=["
                    + signingTime + "], " + "AttributeValue=[" + Hex.dumpHex(attributeValue) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }

        return cipherValue;
    }

    /**
     * 서명데이터를 생성한 후 ContentInfo를 제거하여 반환한다.
     *
     * @param publicKey        공개키
     * @param privKeyPath      개인키 경로
     * @param privPassword     개인키 비밀번호
     * @param plainData        원문 (byte)
     * @param sigHashAlg       다이제스트 알고리즘
     * @param cpsId            CPS 식별자
     * @return ContentInfo가 제거된 byte[] 전자서명 데이터
     * @throws Exception
     */
    public byte[] eb_sign(String publicKey, String privKeyPath, String privPassword, byte[] plainData, String sigHashAlg, String cpsId)
            throws Exception {
        // Signs with a certificate file and a key file through sign(String, ...) with an empty
        // last argument, which means the current time. Then removeContentType strips the
        // ContentInfo, so the result is a bare SignedData. Errors are logged and rethrown carrying
        // only the original's text, so its cause and error code are not kept.
        byte[] encodedData = null;
        try {
            encodedData = sign(publicKey, privKeyPath, privPassword, plainData, sigHashAlg, cpsId, "");

            return removeContentType(encodedData);

        } catch (INICoreException lge) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "금결원 포맷의 전자서명 데이터 생성 중 오류가 발생했습니다." + "publickey=["
                    + publicKey + "], " + "privKeyPath=[" + privKeyPath + "], "
                    + "privKeyPassword=[****], " + "plainData=["
                    + Hex.dumpHex(plainData) + "], " + "sigHashAlg=["
                    + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, lge);
            throw new INICoreException("INICoreException : " + lge.toString());
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "금결원 포맷의 전자서명 데이터 생성 중 오류가 발생했습니다." + "publickey=["
                    + publicKey + "], " + "privKeyPath=[" + privKeyPath + "], "
                    + "privKeyPassword=[****], " + "plainData=["
                    + Hex.dumpHex(plainData) + "], " + "sigHashAlg=["
                    + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception("Exception : " + e.toString());
        }
    }

    /**
     * 서명데이터를 생성한 후 ContentInfo를 제거하여 반환한다.
     *
     * @param proxyuserCert    사용자 인증서
     * @param proxyprivKey     개인키
     * @param privKeyPassword  개인키 비밀번호
     * @param plainData        원문 (byte)
     * @param sigHashAlg       다이제스트 알고리즘
     * @param cpsId            CPS 식별자
     * @return ContentInfo가 제거된 byte[] 전자서명 데이터
     * @throws Exception
     */
    public byte[] eb_sign(X509Certificate proxyuserCert, byte[] proxyprivKey, String privKeyPassword, byte[] plainData, String sigHashAlg, String cpsId)
            throws Exception {
        // Same as the path-based eb_sign, but with a parsed certificate and the encrypted key
        // bytes, signing through sign(X509Certificate, byte[], String, ...).
        byte[] encodedData = null;
        try {
            encodedData = sign(proxyuserCert, proxyprivKey, privKeyPassword, plainData, sigHashAlg, cpsId, "");

            return removeContentType(encodedData);

        } catch (INICoreException lge) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "금결원 포맷의 전자서명 데이터 생성 중 오류가 발생했습니다." + "cert=["
                    + Hex.dumpHex(proxyuserCert.getEncoded()) + "], "
                    + "encryptedkey=[" + Hex.dumpHex(proxyprivKey)
                    + "], " + "privKeyPassword=[****], "
                    + "plainData=[" + Hex.dumpHex(plainData) + "], "
                    + "sigHashAlg=[" + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, lge);
            throw new INICoreException("INICoreException : " + lge.toString());
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "금결원 포맷의 전자서명 데이터 생성 중 오류가 발생했습니다." + "cert=["
                    + Hex.dumpHex(proxyuserCert.getEncoded()) + "], "
                    + "encryptedkey=[" + Hex.dumpHex(proxyprivKey)
                    + "], " + "privKeyPassword=[****], "
                    + "plainData=[" + Hex.dumpHex(plainData) + "], "
                    + "sigHashAlg=[" + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception("Exception : " + e.toString());
        }
    }

    /**
     * ContentInfo가 없는 서명데이터를 검증한다. 오류 발생 시 false를 반환한다.
     *
     * @param signedData 서명데이터
     * @return boolean 서명 검증 결과 (true:양호 | flase:불량)
     * @throws INICoreException
     */
    public boolean eb_verify(byte[] signedData) throws INICoreException {
        // Counterpart of eb_sign. Wraps the bare SignedData with addContentType, decodes it, and
        // checks it through verifyPalm for version 255 or by verifying each signer. The result is
        // the last signer result examined: it stops at the first failure and stays false when
        // there are no signers. Every exception is printed and gives false. Unlike verify, no
        // fields of this instance are updated.
        byte[] addContentData = null;
        PKCS7ManageCert pKCS7ManageCert = null;
        PKCS7RSAKey rsaKey = null;

        // 서명검증 결과 값
        boolean ret = false;
        int dataIndex = 0;
        try {
            // Input must be bare SignedData. A ContentInfo-wrapped value makes addContentType
            // throw, which ends in false.
            addContentData = addContentType(signedData);

            ByteArrayInputStream bis = new ByteArrayInputStream(addContentData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo si = new ContentInfo();
            si.decode(cioReader);

            pKCS7ManageCert = new PKCS7ManageCert();
            rsaKey = new PKCS7RSAKey();

            SignedData sData = (SignedData) si.getContent();

            // 서명 검증: 서명자가 두명이 넘어가는 경우 Array로 처리된다.
            if (sData.getVersion() == 255) {
                // palm api를 통한 서명검증인 경우...
                if (verifyPalm(sData)) {
                    ret = true;
                } else {
                    ret = false;
                }
            } else {
                VerifyingSigner[] verifyingSigners = sData.verify(rsaKey);
                for (; dataIndex < verifyingSigners.length; dataIndex++) {
                    boolean vResult = verifyingSigners[dataIndex].getVerifyResult();
                    ret = vResult;

                    // 한개 검증 결과 fail --> out
                    if (vResult == false) {
                        break;
                    }
                }
            }

        } catch (ASN1Exception e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * EnvelopedData에 ContentInfo ContentType을 추가한다.
     *
     * @param envelopedData ContentInfo가 없는 EnvelopedData
     * @return byte[] ContentInfo가 추가된 EnvelopedData
     * @throws Exception
     */
    public byte[] envelop_addContentType(byte[] envelopedData) throws Exception {
        // EnvelopedData counterpart of addContentType: parses bare EnvelopedData with a BER
        // decoder and wraps it in a BER-encoded ContentInfo. Input that does not parse, such as
        // data already wrapped, raises IllegalArgumentException.
        EnvelopedData rInfoObject = null;
        ByteArrayOutputStream bos = null;
        byte[] outputData = null;

        try {
            BERDecoder berD = new BERDecoder(envelopedData);
            rInfoObject = new EnvelopedData();
            rInfoObject.decode(berD);
        } catch (Exception ex) {
            ex.printStackTrace();
            INISAFECore.CoreLogger(INISAFECore.ERROR, "EnvelopedData 에 ContentInfo ContentType을 추가하는 중 오류가 발생했습니다." + "envelopedData["
                    + Hex.dumpHex(envelopedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new IllegalArgumentException(
                    "Argument is not envelopedData : maybe ContentType is exist");
        }

        try {
            bos = new ByteArrayOutputStream();
            BEREncoder bos_Encoder = new BEREncoder(bos);
            ContentInfo ci = new ContentInfo();
            ci.setContent(rInfoObject);
            ci.encode(bos_Encoder);
            outputData = bos.toByteArray();
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
        return outputData;
    }

    /**
     * 봉투화 복호화 오버로딩.
     *
     * @param encData          봉투화 된 데이터
     * @param certificatePath  사용자 인증서 경로
     * @param privateKeyPath   개인키 경로
     * @param privateKeyPwd    개인키 비밀번호
     * @param certHashAlgName  다이제스트 알고리즘
     * @return byte[] 원문
     */
    public byte[] envelop_decrypt(byte[] encData,
                                  String certificatePath,
                                  String privateKeyPath,
                                  String privateKeyPwd,
                                  String certHashAlgName) {
        // Loads the private key and certificate from files into a PKCS7RSAKey and hands them to
        // decryptEnvelopedData. Load failures are logged with the password masked and rethrown as
        // RuntimeException, so this path declares no checked exceptions.
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "encData: " + Hex.dumpHex(encData));
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "certificatePath: " + certificatePath);
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "privkateKeyPath: " + privateKeyPath);
        INISAFECore.CoreLogger(INISAFECore.DEBUG, "privateKeyPwd: ****");

        PKCS7RSAKey keyPair = null;
        try {
            keyPair = new PKCS7RSAKey(privateKeyPath, privateKeyPwd, certificatePath);
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "envelopedData 개인키/인증서 로딩 중 오류가 발생했습니다. ");
            INISAFECore.CoreLogger(INISAFECore.ERROR, "encData: " + Hex.dumpHex(encData));
            INISAFECore.CoreLogger(INISAFECore.ERROR, "certificatePath: " + certificatePath);
            INISAFECore.CoreLogger(INISAFECore.ERROR, "privkateKeyPath: " + privateKeyPath);
            INISAFECore.CoreLogger(INISAFECore.ERROR, "privateKeyPwd: ****");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new RuntimeException(e.getMessage(), e);
        }
        return decryptEnvelopedData(encData, keyPair, certHashAlgName);
    }

    /**
     * 봉투화 복호화 오버로딩.
     *
     * @param encryptData     봉투화 된 데이터
     * @param cert            사용자 인증서
     * @param privateKey      개인키
     * @return byte[] 원문
     */
    public byte[] envelop_decrypt(byte[] encryptData, X509Certificate cert, PrivateKey privateKey) {
        // Uses "SHA1" as the certificate hash algorithm name passed to open.
        return this.envelop_decrypt(encryptData, cert, privateKey, "SHA1");
    }

    public byte[] envelop_decrypt(byte[] encryptData, X509Certificate cert, PrivateKey privateKey, String certHashAlgName) {
        // Wraps the in-memory key and certificate in a PKCS7RSAKey for decryptEnvelopedData.
        return decryptEnvelopedData(encryptData, new PKCS7RSAKey(privateKey, cert),
                certHashAlgName);
    }

    /**
     * 봉투화 오버로딩
     *
     * @param data              원문
     * @param cert              사용자 인증서
     * @param signatureAlgo     봉투화 알고리즘
     * @param cpsId             CPS 식별자
     * @return byte[] 전자서명/봉투화 데이터
     */
    public byte[] envelop_encrypt(byte[] data, X509Certificate cert, String signatureAlgo, String cpsId) throws INICoreException {
        // Calls the six-argument SEED overload with no IV and no key, so the IV parameter is
        // random and the four-argument seal is used.
        return envelop_encrypt(data, cert, null, null, signatureAlgo, cpsId);
    }

    /**
     * Builds EnvelopedData with RSA key transport to cert; the content cipher is chosen from
     * signatureAlgo, written as cipher-mode. For AES names, a session key sized 16, 24 or 32 bytes
     * comes from a SHA-256 HashDRBG unless key is given. Other names use key when present and
     * otherwise the shorter seal. The IV is put into the algorithm parameter as a DER OCTET
     * STRING. Returns the BER ContentInfo; any failure becomes INICoreException.
     */
    public byte[] envelop_encrypt(byte[] data, X509Certificate cert, String signatureAlgo, byte[] iv, byte[] key) throws INICoreException {
        byte[] retVal = null;
        String cipherAlgo = "AES"; /* 세션키 알고리즘 */
        int cipherKeyLength = 16;
        AlgorithmID algo2 = null;
        AlgorithmID algo3 = null;
        ByteArrayOutputStream bos = null; /* 반환 데이터를 Wrap */
        EnvelopedData rInfoObject = null;
        BEREncoder bos_Encoder = null;

        try {
            // RSA
            algo2 = new AlgorithmID("RSA");

            String mOID;
            // Examples: "AES128-CBC" gives "id-aes128-CBC" and "AES256-CBC" gives "id-aes256-CBC".
            // "SEED-CBC" gives "SEED" + "cbc" = "SEEDcbc". A name with no '-' leaves mOID empty.
            if (signatureAlgo.indexOf("-") >= 0) {
                // name = alg1-alg2
                int idx = signatureAlgo.indexOf("-");
                if (idx == -1) {
                    idx = signatureAlgo.length();
                }
                String algo1 = signatureAlgo.substring(0, idx);
                String keylen = signatureAlgo.substring(idx + 1, signatureAlgo.length());

                if ("AES128".equals(algo1)) {
                    mOID = "id-aes128-" + keylen;
                } else if ("AES192".equals(algo1)) {
                    mOID = "id-aes192-" + keylen;
                } else if ("AES256".equals(algo1)) {
                    mOID = "id-aes256-" + keylen;
                } else {
                    mOID = algo1 + keylen.toLowerCase();
                }
            } else {
                mOID = "";
            }

            // An empty mOID from a name without '-' is still passed to AlgorithmID here.
            algo3 = new AlgorithmID(mOID);

            /*
             * IV Data는 Octet String 형태로 Encoding된다.
             */
            DEREncoder ivDataDER = new DEREncoder();

            // A null iv gets 16 random bytes for the parameter. The iv argument itself is still
            // passed to seal below as given, including null.
            if (iv == null) { // iv 값이 없으면 random 값으로 생성해 준다.
                Random rand = new Random();
                byte[] ivdata = new byte[16];

                rand.nextBytes(ivdata);
                ivDataDER.encodeOctetString(ivdata);
            } else {
                ivDataDER.encodeOctetString(iv);
            }

            // The parameter holds the whole DER OCTET STRING, tag and length included.
            algo3.setParameter(ivDataDER.toByteArray());

            // 완료 후 bos 닫아준다.
            bos = new ByteArrayOutputStream();
            bos_Encoder = new BEREncoder(bos);

            Data content = new Data();
            content.setContent(data);

            Sealer sealers = new Sealer();
            sealers.setKeyEncryptionAlgorithm(algo2);
            sealers.setCertificate(cert);

            Sealer[] signers;
            signers = new Sealer[1];
            signers[0] = sealers;

            rInfoObject = new EnvelopedData();
            rInfoObject.setContent(content);

            // mOID without "AES", compared in upper case, takes this first branch.
            if (mOID.toUpperCase().indexOf("AES") == -1) {
                if (key != null) {
                    rInfoObject.seal(algo3, iv, new INICipher().Symmetric_makeSessionKey(key, mOID), signers, "", "");
                } else {
                    rInfoObject.seal(algo3, iv, signers, "", "");
                }
            } else {
                // Example: "id-aes192-CBC" contains "192" and gets a 24-byte key, "id-aes256-CBC"
                // gets 32, and "id-aes128-CBC" keeps 16.
                if (mOID.indexOf("192") != -1) {
                    cipherKeyLength = 24;
                } else if (mOID.indexOf("256") != -1) {
                    cipherKeyLength = 32;
                }

                // 세션키를 DRBG로 생성한다.
                HashDRBG drbg = new HashDRBG("SHA256");
                byte[] randomKey = new byte[cipherKeyLength];
                drbg.nextBytes(randomKey, 0, cipherKeyLength);
                // The DRBG state is cleared right after the key bytes are drawn.
                drbg.unInstantiateHashDRBG();
                drbg.zeroize();

                if (key != null) {
                    // Inside this branch mOID always contains AES, so the condition always picks
                    // cipherAlgo, "AES".
                    String sessionKeyAlgo = mOID.toUpperCase().indexOf("AES") == -1 ? mOID : cipherAlgo;
                    rInfoObject.seal(algo3, iv, new INICipher().Symmetric_makeSessionKey(key, sessionKeyAlgo), signers, "", "");
                } else {
                    // Without a caller key, the DRBG bytes become an AES secret key through the
                    // provider named in the call.
                    rInfoObject.seal(algo3, iv,
                            SecretKeyFactory.getInstance("AES", "Lordara").generateSecret(new SecretKeySpec(randomKey, "AES")), signers, "", "");
                }
            }

            ContentInfo ci = new ContentInfo();
            ci.setContent(rInfoObject);
            ci.encode(bos_Encoder);

            retVal = bos.toByteArray();

        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "envelopedData 암호화 중 오류가 발생했습니다. " + "data=["
                    + Hex.dumpHex(data) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ex) {
                }
            }
        }
        return retVal;
    }

    public byte[] envelop_encrypt(byte[] data, X509Certificate cert, byte[] iv, String signatureAlgo, String cpsId) throws INICoreException {
        // Calls the six-argument SEED overload with the given IV and no key.
        return envelop_encrypt(data, cert, iv, null, signatureAlgo, cpsId);
    }

    /**
     * 원문을 SEED로 봉투화한다.
     *
     * @param data              원문
     * @param cert              사용자 인증서
     * @param iv                IV (null이면 random 값 사용)
     * @param key               세션키 (null이면 내부에서 생성)
     * @param signatureAlgo     서명 알고리즘
     * @param cpsId             CPS 식별자
     * @return byte[] 전자서명 / 봉투화 데이터
     */
    public byte[] envelop_encrypt(byte[] data, X509Certificate cert, byte[] iv, byte[] key, String signatureAlgo, String cpsId) throws INICoreException {
        // Envelops data for cert with SEED in CBC mode as the content cipher. Key transport is RSA
        // unless signatureAlgo contains "OAEP" after its first character, for example
        // "RSAES-OAEP". With a caller key, seal receives a SEED session key built from it together
        // with the iv argument. Without one, the four-argument seal is called. The BER ContentInfo
        // is returned; failures are logged and wrapped in INICoreException.
        byte[] retVal = null;
        AlgorithmID algo2 = null;
        AlgorithmID algo3 = null;
        ByteArrayOutputStream bos = null; /* 반환 데이터를 Wrap */
        BEREncoder bos_Encoder = null;
        EnvelopedData rInfoObject = null;

        try {
            // RSA 또는 RSAES-OAEP
            String cipherAlgo = "RSA";
            // indexOf > 0 means a name that begins with "OAEP" keeps plain RSA.
            if (signatureAlgo.indexOf("OAEP") > 0) {
                cipherAlgo = "1.2.840.113549.1.1.7"; // RSAES-OAEP
            }

            algo2 = new AlgorithmID(cipherAlgo);

            algo3 = new AlgorithmID("SEEDcbc");

            /* IV Data는 Octet String 형태로 Encoding된다. */
            DEREncoder ivDataDER = new DEREncoder();
            // Same IV parameter rule as the AES overload: 16 random bytes when iv is null.
            if (iv == null) { // iv 값이 없으면 random 값으로 생성해 준다.
                Random rand = new Random();
                byte[] ivdata = new byte[16];

                rand.nextBytes(ivdata);
                ivDataDER.encodeOctetString(ivdata);
            } else {
                ivDataDER.encodeOctetString(iv);
            }

            algo3.setParameter(ivDataDER.toByteArray());

            // 완료 후 bos 닫아준다.
            bos = new ByteArrayOutputStream();
            bos_Encoder = new BEREncoder(bos);

            Data content = new Data();
            content.setContent(data);

            Sealer sealers = new Sealer();
            sealers.setKeyEncryptionAlgorithm(algo2);
            sealers.setCertificate(cert);

            Sealer[] signers;
            signers = new Sealer[1];
            signers[0] = sealers;

            rInfoObject = new EnvelopedData();
            rInfoObject.setContent(content);

            // The raw key becomes a SEED session key, and the raw iv argument is passed alongside
            // it.
            if (key != null) {
                INICipher icipher = new INICipher();
                rInfoObject.seal(algo3,
                        iv,
                        icipher.Symmetric_makeSessionKey(key, "SEED"),
                        signers,
                        signatureAlgo,
                        cpsId);
            } else {
                // Without a key, seal receives only the algorithm, the sealers, signatureAlgo and
                // cpsId.
                rInfoObject.seal(algo3, signers, signatureAlgo, cpsId);
            }

            ContentInfo ci = new ContentInfo();
            ci.setContent(rInfoObject);
            ci.encode(bos_Encoder);
            retVal = bos.toByteArray();

        } catch (Exception ex) {
            if (iv != null) {
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "encData: " + Hex.dumpHex(iv));
            }

            if (key != null) {
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "encData: ****");
            }

            INISAFECore.CoreLogger(INISAFECore.ERROR, "envelopedData 암호화 중 오류가 발생했습니다. " + "data=["
                    + Hex.dumpHex(data) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ex) {
                }
            }
        }
        return retVal;
    }

    /**
     * envelop_encrypt_With_Content function
     *
     * 원문에 Content Info tag가 있을 경우 그 내부의 내용만 봉투화를 한다.
     *
     * @param data              원문
     * @param cert              사용자 인증서
     * @param signatureAlgo     서명 알고리즘
     * @param cpsId             CPS 식별자
     * @return byte[] 전자서명 / 봉투화 데이터
     */
    public byte[] envelop_encrypt_With_Content(byte[] data, X509Certificate cert, byte[] iv, byte[] key, String signatureAlgo, String cpsId) throws INICoreException {
        // Same as the SEED envelop_encrypt except for the content. If data decodes as a DER
        // ContentInfo, its inner content object is enveloped as it is; otherwise the raw bytes are
        // wrapped as Data. This way an already wrapped input is not enveloped with its ContentInfo
        // inside a Data.
        byte[] retVal = null;
        AlgorithmID algo2 = null;
        AlgorithmID algo3 = null;
        ByteArrayOutputStream bos = null; /* 반환 데이터를 Wrap */
        BEREncoder bos_Encoder = null;
        EnvelopedData rInfoObject = null;
        Data content = null;

        try {
            // RSA 또는 RSAES-OAEP
            String cipherAlgo = "RSA";
            if (signatureAlgo.indexOf("OAEP") > 0) {
                cipherAlgo = "1.2.840.113549.1.1.7"; // RSAES-OAEP
            }

            algo2 = new AlgorithmID(cipherAlgo);

            cipherAlgo = "SEEDcbc";
            algo3 = new AlgorithmID(cipherAlgo);

            /* IV Data는 Octet String 형태로 Encoding된다. */
            DEREncoder ivDataDER = new DEREncoder();
            if (iv == null) { // iv 값이 없으면 random 값으로 생성해 준다.
                Random rand = new Random();
                byte[] ivdata = new byte[16];

                rand.nextBytes(ivdata);
                ivDataDER.encodeOctetString(ivdata);
            } else {
                ivDataDER.encodeOctetString(iv);
            }

            algo3.setParameter(ivDataDER.toByteArray());

            // 완료 후 bos 닫아준다.
            bos = new ByteArrayOutputStream();
            bos_Encoder = new BEREncoder(bos);

            // envelopdata가 contentInfo 구조가 아닌 내용만 들어 온경우를 처리하기 위해...
            rInfoObject = new EnvelopedData();
            // The decode attempt is the only test of the input's form; any exception falls back to
            // treating data as plain bytes.
            try {
                // contentInfo 형식으로 들어온 data check
                DERDecoder dec = new DERDecoder(data);
                ContentInfo ci = new ContentInfo();
                ci.decode(dec);
                PKCS7Type cont = ci.getContent();
                rInfoObject.setContent(cont); // contentInfo 의 content type인경우
            } catch (Exception e) {
                content = new Data(); // 내용만 add
                content.setContent(data);
                rInfoObject.setContent(content);
            }

            Sealer sealers = new Sealer();

            sealers.setKeyEncryptionAlgorithm(algo2);
            sealers.setCertificate(cert);

            Sealer[] signers;
            signers = new Sealer[1];
            signers[0] = sealers;

            // Key handling is the same as in the SEED envelop_encrypt.
            if (key != null) {
                INICipher icipher = new INICipher();
                rInfoObject.seal(algo3,
                        iv,
                        icipher.Symmetric_makeSessionKey(key, "SEED"),
                        signers,
                        signatureAlgo,
                        cpsId);
            } else {
                rInfoObject.seal(algo3, signers, signatureAlgo, cpsId);
            }

            ContentInfo ci = new ContentInfo();
            ci.setContent(rInfoObject);
            ci.encode(bos_Encoder);
            retVal = bos.toByteArray();

        } catch (Exception ex) {
            if (iv != null) {
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "encData: " + Hex.dumpHex(iv));
            }

            if (key != null) {
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "encData: ****");
            }

            INISAFECore.CoreLogger(INISAFECore.ERROR, "envelopedData ???? ?? ?????? ?????????. " + "data=["
                    + Hex.dumpHex(data) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw new INICoreException(ex);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ex) {
                }
            }
        }
        return retVal;
    }

    /**
     * EnvelopedData에서 ContentInfo의 Content Type을 제거한다.
     *
     * @param envelopedData ContentInfo가 있는 EnvelopedData
     * @return byte[] ContentInfo가 제거된 EnvelopedData
     * @throws Exception
     */
    public byte[] envelop_removeContentType(byte[] envelopedData) throws Exception {
        // Inverse of envelop_addContentType: decodes the ContentInfo and returns the EnvelopedData
        // DER-encoded without the wrapper. A different content type fails the cast; the error is
        // logged and rethrown.
        try {
            BERDecoder cioReader = new BERDecoder(envelopedData);
            ContentInfo si = new ContentInfo();
            si.decode(cioReader);

            EnvelopedData sData = (EnvelopedData) si.getContent();

            DEREncoder de = new DEREncoder();
            sData.encode(de);

            return de.toByteArray();

        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "EnvelopedData 에서 ContentInfo의 Content Type을 제거하는 중 오류가 발생했습니다. envelopedData=["
                    + Hex.dumpHex(envelopedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw ex;
        }
    }

    /**
     * 서명데이터에 포함된 원문을 문자열로 반환한다.
     *
     * @return String
     */
    public String getData() {
        // Text form of the embedded content of signedDataObject via Data.toString.
        // signedDataObject must hold decoded SignedData, and parseDataProperties reads its input
        // from here on every access.
        return ((Data) signedDataObject.getContentInfo().getContent()).toString();
    }

    public Data getDataObject() {
        return (Data) signedDataObject.getContentInfo().getContent();
    }

    public Properties getDataProperties() throws INICoreException {
        // Parses only on the first call, so later calls return the cached properties even if
        // signedDataObject has changed. parseDataProperties can fill the field yet return null;
        // this method returns the field.
        if (dataProperties == null) {
            parseDataProperties();
        }
        return dataProperties;
    }

    public byte[] getPKCS7SignedData() {
        return pkcs7SignedData;
    }

    public String getPlainTextinSignedData() {
        // plainText is set only by the sign overload that completes an existing SignedData, and
        // only when that SignedData already carries content.
        return plainText;
    }

    /**
     * 서명 검증 시 추출된 R 값을 Base64로 인코딩하여 반환한다.
     *
     * @return byte[] Base64 인코딩된 R 값
     */
    public byte[] getPrivatekeyR() {
        // Returns R Base64-encoded. If encoding fails, the raw bytes are returned instead, and the
        // return type does not distinguish the two.
        try {
            return Base64Util.encode(this.privateKeyR);
        } catch (Exception e) {
            e.printStackTrace();
            return this.privateKeyR;
        }
    }

    public byte[] getSignatureData() {
        // After a successful verify, this holds the signature of the last signer checked.
        if (signatureData == null) {
            return null;
        }
        return signatureData;
    }

    /**
     * 서명자마다 {인증서, 서명 대상 데이터, 서명값, 알고리즘} 배열을 만들어 목록으로 반환한다.
     *
     * @return ArrayList
     */
    public ArrayList getSignatureObject() throws INICoreException {
        // Decodes signedData again and builds, for each signer, an Object[4]: certificate, the
        // bytes the signature covers, the signature value and an algorithm name. signedData must
        // first be set by a sign, verify or setSignedData call. Errors are printed and the list
        // collected so far is returned. If a certificate cannot be found, the list therefore ends
        // before that signer.
        ArrayList arrSigObj = new ArrayList();

        // SignerInfo 만큼루프를 돈다.
        Object[] signerInfos = null;
        SignerInfo signerInfo;
        Enumeration enu;
        byte[] plainText;
        byte lengthTagInfo;
        int startIndex = 2;

        byte[] pkcs1Data = null;
        byte[] signatureAlgorithm = null;
        X509Certificate certificate = null;

        try {
            // 입력된 SignedData에 대해서 contentInfo부터 시작하는 객체를 생성한다.
            ByteArrayInputStream bis = new ByteArrayInputStream(signedData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            signedDataObject = (SignedData) sourceSignedContentInfo.getContent();

            if (signedDataObject.getVersion() == 255) {
                // palm api를 통한 서명데이터인 경우...
                signerInfos = new Object[4];
                // For version 255 data only the first signer is used, the raw content is the
                // signed data, and the algorithm is fixed to "SHA1withECDSA", matching verifyPalm.
                signerInfos[1] = ((Data) signedDataObject.getContent()).getRawContent();

                enu = signedDataObject.getSignerInfos();
                if (enu.hasMoreElements()) {
                    signerInfo = (SignerInfo) enu.nextElement();
                } else {
                    signerInfo = null;
                }

                // Step. 서명값
                signatureAlgorithm = signerInfo.getEncryptedDigest();
                signerInfos[2] = signatureAlgorithm;
                signerInfos[3] = "SHA1withECDSA";

                // Step. get certificate
                signerInfos[0] = findCertificate(signedDataObject.getCertificates(), signerInfo);
                arrSigObj.add(signerInfos);
            } else {
                DEREncoder derEncoder = new DEREncoder();
                // The content is re-encoded to DER, so plainText begins with a tag and length that
                // must be stripped to reach the content bytes.
                signedDataObject.getContentInfo().getContent().encode(derEncoder);
                plainText = derEncoder.toByteArray();

                // Step. plainText 의 tag를 벗겨낸다.
                // Length tag가 short form인지 long form인지 판별해서
                // 실제 데이터의 시작 위치를 구해낸다.
                lengthTagInfo = plainText[1];
                // Example: length byte 0x1F is short form, so data starts at 2. 0x82 is long form
                // with two length bytes, so data starts at 2 + 2 = 4. 0x80 is treated like short
                // form and also starts at 2.
                if (lengthTagInfo != (byte) 0x80 && (lengthTagInfo & (byte) 0x80) != 0) {
                    // long form인경우
                    startIndex = (lengthTagInfo & (byte) 0x7f) + 2;
                } else {
                    // short form인 경우
                    startIndex = 2;
                }

                enu = signedDataObject.getSignerInfos();
                while (enu.hasMoreElements()) {
                    signerInfo = (SignerInfo) enu.nextElement();

                    // The stripped content is copied again for every signer, so each entry gets
                    // its own array.
                    pkcs1Data = new byte[plainText.length - startIndex];

                    // Step. tag를 벗겨낸 원문을 만든다.
                    System.arraycopy(plainText, startIndex, pkcs1Data, 0,
                            plainText.length - startIndex);

                    // Step. get certificate
                    certificate = findCertificate(signedDataObject.getCertificates(), signerInfo);
                    // Version 0 signers, and signers without authenticated attributes, signed the
                    // content bytes. For other signers the signed bytes are the DER of their
                    // authenticated attributes.
                    signerInfos = new Object[4];

                    // Step. 서명값
                    signatureAlgorithm = signerInfo.getEncryptedDigest();

                    // 서명 대상 데이터 설정
                    if (signerInfo.getVersion() == 0) {
                        signerInfos[1] = pkcs1Data;
                    } else {
                        if (!signerInfo.hasAuthenticatedAttributes()) {
                            signerInfos[1] = pkcs1Data;
                        } else {
                            signerInfos[1] = signerInfo.getDERAuthAttrs();
                        }
                    }

                    signerInfos[2] = signatureAlgorithm;
                    // KCDSA keys always get the stripped content as the signed bytes, overriding
                    // the choice above, and the digest name followed by "withKCDSA". Other keys
                    // get only the digest algorithm name.
                    if ((certificate.getPublicKey().getAlgorithm()).indexOf("KCDSA") >= 0) {
                        signerInfos[1] = pkcs1Data;
                        signerInfos[3] = signerInfo.getDigestAlgorithm().getAlgName() + "withKCDSA";
                    } else {
                        signerInfos[3] = signerInfo.getDigestAlgorithm().getAlgName();
                    }

                    signerInfos[0] = certificate;
                    arrSigObj.add(signerInfos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrSigObj;
    }

    public byte[] getSignedData() {
        return signedData;
    }

    public SignedData getSignedDataObject() {
        return signedDataObject;
    }

    /**
     * 전자서명 데이터의 인증서를 Enumeration으로 반환한다.
     *
     * @return Enumeration
     */
    public Enumeration getSignedDataObjectCertificates() {
        return this.getSignedDataObject().getCertificates();
    }

    /**
     * 전자서명 데이터의 버전을 반환한다.
     *
     * @return int
     */
    public int getSignedDataObjectVersion() {
        return signedDataObject.getVersion();
    }

    public String getSignedDataToPem() throws INICoreException {
        String tmpStr = null;
        try {
            // Returns Base64 of signedData with no PEM header lines; an encoding error becomes
            // INICoreException.
            tmpStr = new String(Base64Util.encode(signedData));
        } catch (IOException e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터를 Base64인코딩 중 오류가 발생했습니다. " + "signData=["
                    + Hex.dumpHex(signedData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new INICoreException("SignedData Base64 Encoding IOException");
        }
        return tmpStr;
    }

    public String getSigningTime() {
        // Signing time of the first listed signer, or null when there is none.
        return getSigningTime(0);
    }

    public String getSigningTime(int i) {
        // Each call decodes and verifies signedData again through getSigningTimes. An index
        // outside the list gives null.
        List signingTimes = getSigningTimes();
        if (i >= 0 && i < signingTimes.size()) {
            return (String) signingTimes.get(i);
        } else {
            return null;
        }
    }

    public List getSigningTimes() {
        // Decodes signedData, verifies it to obtain each signer's signing time, and formats each
        // time as "yyyy/MM/dd/HH:mm:ss" in the default time zone. A time is listed whether or not
        // that signer passed verification. Signers without a time are skipped, so positions need
        // not match signer positions. Version 255 data returns an empty list. Errors are logged
        // and the list collected so far is returned; signedDataObject is overwritten.
        ArrayList signingTimes = new ArrayList();
        if (signedData == null) {
            return signingTimes;
        }

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(signedData);
            BERDecoder cioReader = new BERDecoder(bis);
            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            PKCS7ManageCert managecert = new PKCS7ManageCert();

            PKCS7RSAKey prKey = new PKCS7RSAKey();

            signedDataObject = (SignedData) sourceSignedContentInfo.getContent();

            if (signedDataObject.getVersion() == 255) {
                // palm api를 통한 서명검증인 경우...
                if (verifyPalm(signedDataObject) == true) {
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "Palm(PDA) PKCS7 Verify OK!");
                } else {
                    INISAFECore.CoreLogger(INISAFECore.ERROR, "Palm(PDA) PKCS7 Verify Failed!");
                }

                return signingTimes;
            }

            VerifyingSigner[] verifyingSigners = signedDataObject.verify(prKey);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData Count is [" + verifyingSigners.length + "]");
            for (int i = 0; i < verifyingSigners.length; i++) {
                Date dd = verifyingSigners[i].getSigningTime();

                DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");

                if (dd == null) {
                    continue;
                }

                signingTimes.add(formatter.format(dd));
            }
        } catch (ASN1Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
        } catch (INICoreException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1212");
        } catch (Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
        }

        return signingTimes;
    }

    public byte[] getSimpleSignatureData() {
        return simpleSignatureData;
    }

    /**
     * 전자서명 시 입력한(추가된) Unauthenticated Attribute의 값을 반환한다.
     *
     * @return HashMap
     */
    public HashMap getUnauthenticateAttributeValue() {
        return unauthenticatedAttributeValues;
    }

    /**
     * 서명 검증 시 추출된 unauthenticated attribute 값을 반환한다.
     *
     * @return byte[]
     */
    public byte[] getUnauthenticateAttributes() {
        return unauthenticatedAttributes;
    }

    /**
     * 항상 null을 반환한다.
     *
     * @return byte[]
     */
    public byte[] get_envelopedDataIVdata() {
        return null;
    }

    /**
     * 항상 null을 반환한다.
     *
     * @return SecretKey
     */
    public SecretKey get_envelopedDataSKdata() {
        return null;
    }

    /**
     * 전자서명 데이터의 binary data를 반환한다.
     *
     * @return byte[]
     */
    public byte[] getbyteData() {
        // Raw bytes of the embedded content, while getData returns the same content as text.
        return ((Data) signedDataObject.getContentInfo().getContent()).getRawContent();
    }

    /**
     * 데이터에 ContentType을 제거한다.
     *
     * @param signatureData 서명데이터
     * @return String
     */
    public String removeContentType(String signatureData) throws Exception {
        String ret = "";
        // Base64 in and Base64 out around the byte[] overload.
        byte[] retVal = removeContentType(Base64Util.decode(signatureData.getBytes()));
        retVal = Base64Util.encode(retVal);

        ret = new String(retVal);
        return ret;
    }

    /**
     * 데이터에 ContentType을 제거한다.
     *
     * @param signData 서명 데이터
     * @return byte[]
     */
    public byte[] removeContentType(byte[] signData) throws Exception {
        try {
            // Parses the whole ContentInfo with a DER decoder and returns only the inner
            // SignedData, DER-encoded. eb_sign uses this to produce the bare form, and
            // addContentType reverses it. Content other than SignedData fails the cast; the error
            // is logged and rethrown.
            DERDecoder dd1 = new DERDecoder(signData);

            ContentInfo ci = new ContentInfo();
            ci.decode(dd1);
            SignedData sd = (SignedData) ci.getContent();
            DEREncoder de = new DEREncoder();
            sd.encode(de);

            return de.toByteArray();

        } catch (Exception ex) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7SignedData 에서 금결원 포맷으로 만들기 위해 ContentInfo의 Content Type을 제거하는 중 오류가 발생했습니다. signData=["
                    + Hex.dumpHex(signData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            throw ex;
        }
    }

    /**
     * ASN.1 포멧의 AuthenticatedAttributes를 생성하여 반환한다.
     *
     * @param message    평문
     * @param signTime   서명 시간
     * @param algorithm  다이제스트 알고리즘
     * @return 서명 속성
     */
    public byte[] setAuthentedAttributes(byte[] message, String signTime, String algorithm) {

        // Builds the authenticated attributes a signer would sign: the message digest of message,
        // the signing time and the Data content type. They are returned as DER from a scratch
        // SignerInfo. Each step logs and skips on failure, so the result can lack an attribute, or
        // be null if encoding fails. Signed elsewhere, the bytes can go with that signature into
        // sign(X509Certificate, byte[], byte[], byte[], String, String).
        byte[] retVal = null;

        SignerInfo signerInfo = new SignerInfo();

        // 1. message Digest 생성
        INIMessageDigest md = new INIMessageDigest();
        try {
            // algorithm is the digest name given to INIMessageDigest, such as the "SHA256" the
            // attribute ciphers use.
            signerInfo.setAttrMessageDigest(md.doDigest(message, algorithm));
        } catch (Exception e) {

            INISAFECore.CoreLogger(INISAFECore.ERROR, "MessageDiget 속성 생성 중 오류가 발생했습니다. " + "plainData=["
                    + Hex.dumpHex(message) + "], " + "hashAlg=["
                    + algorithm + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }

        // 2. signingTime 생성
        try {
            Date signingTime = null;
            // signTime is read as Base64 seconds, as in the signing methods. A value that fails to
            // decode or parse is logged, and setSigningTime is not reached.
            if (signTime == null || signTime.equals("")) {
                signingTime = new Date();
            } else {

                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            }

            signerInfo.setSigningTime(signingTime);
        } catch (NumberFormatException | IOException e) {

            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명 시간 값 변환 중 오류가 발생했습니다. signTime=["
                    + signTime + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        } catch (PKCS7Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "signingTime 속성 생성 중 오류가 발생했습니다. " + "signTime=[" + signTime
                    + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }

        // 3. ContentType 생성
        try {
            Data content = new Data();
            // The content type attribute always names Data, because a new Data object supplies the
            // type.
            signerInfo.setAttrContentType(content.getType());
        } catch (PKCS7Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "Data ContentType 속성 생성 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }

        // 4. ASN.1 Encoding
        try {
            // Only attributes that were set above appear in the encoding; an encoding failure
            // leaves the result null.
            retVal = signerInfo.getDERAuthAttrs();
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "SignerInfo의 AuthentedAttribute 속성 생성 중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }

        return retVal;
    }

    /**
     * 서명 시 unauthenticated attribute로 추가될 name=value 값을 설정한다.
     *
     * @param name  이름
     * @param value 값
     */
    public void setProperty(String name, String value) {
        // Example: setProperty("a", "1") followed by setProperty("b", "2") leaves "a=1&b=2". Names
        // and values are not escaped, so an '&' or '=' inside them changes how
        // storeUnauthenticatedValues later splits the text.
        String tvName = name + "=" + value;
        if (this.propertyBuffer.length() > 0) {
            this.propertyBuffer.append("&");
        }
        this.propertyBuffer.append(tvName);
    }

    public void setSignedData(byte[] signData) {
        // Sets the bytes that getSignatureObject, getSigningTimes and getSignedDataToPem read; the
        // signing methods also call it with their output.
        this.signedData = signData;
    }

    /**
     * 서명데이터 생성에 사용할 Version을 설정한다.
     *
     * @param version 버전
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 서명데이터에 원문과 인증서를 채워 Base64 문자열로 반환한다.
     *
     * @param cert              사용자 인증서
     * @param signData          서명데이터
     * @param plainData         원문
     * @param cpsId             CPS 식별자
     * @param encoding          원문 문자셋
     * @param contentEncoding   서명데이터 원문 문자셋
     * @return String 서명데이터
     * @throws Exception
     */
    public String sign(X509Certificate cert, byte[] signData, String plainData, String cpsId, String encoding, String contentEncoding)
            throws Exception {
        // Keeps the ContentInfo wrapper in the result.
        return sign(cert, signData, plainData, cpsId, encoding, contentEncoding, false);
    }

    /**
     * 서명데이터에 원문과 인증서를 채워 Base64 문자열로 반환한다.
     *
     * @param cert              사용자 인증서
     * @param signData          서명데이터
     * @param plainData         원문
     * @param cpsId             CPS 식별자
     * @param encoding          원문 문자셋
     * @param contentEncoding   서명데이터 원문 문자셋
     * @param removeContentType ContentInfo 제거 여부. false시 ContentType 붙은 상태로 리턴함
     * @return String 서명데이터
     * @throws Exception
     */
    public String sign(X509Certificate cert, byte[] signData, String plainData, String cpsId, String encoding, String contentEncoding,
                       boolean removeContentType) throws Exception {
        // Takes an existing ContentInfo-wrapped SignedData and returns it Base64-encoded, after
        // making sure it has content and a certificate. If it already embeds non-empty content,
        // that content is decoded into plainText. Otherwise plainData, in encoding or the platform
        // charset, becomes the embedded content. cert is added only when there are no
        // certificates. Nothing is signed here; the existing signature is kept.
        byte[] encodedData = signData;
        String plainTextContent = plainData;
        String retVal = "";

        BERDecoder cioReader = null;
        ContentInfo sourceSignedContentInfo = null;
        SignedData encryptedContent = null;
        byte[] encryptedMessage = null;
        String decodedText = null;

        try {
            cioReader = new BERDecoder(encodedData);
            sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);
            encryptedContent = (SignedData) sourceSignedContentInfo.getContent();

        } catch (Exception ex1) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS#7 전자서명 데이터를 파싱하는 도중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex1);
            throw new Exception("an error occurred during parsing PKCS#7 digital signature data.");
        }

        try {
            // Data 부분 설정
            Data tmpData = (Data) encryptedContent.getContent();
            if (tmpData != null) {
                encryptedMessage = tmpData.getRawContent();
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
            encryptedMessage = null;
        }

        // Charset choice: a non-empty encoding is used unless it equals contentEncoding, and
        // contentEncoding applies only when encoding is empty or the two are equal. Example:
        // encoding "UTF-8" with contentEncoding "EUC-KR" decodes as UTF-8. encoding "" with
        // "EUC-KR" decodes as EUC-KR. When both are empty, the platform charset is used.
        if (encryptedMessage != null && encryptedMessage.length != 0) {
            // 서명데이터에 원문이 있으면 문자열로 변환하여 보관한다.
            if ((encoding != null && !encoding.equals("")) && (contentEncoding == null || !contentEncoding.equals(encoding))) {
                if (encoding != null && !encoding.equals("")) {
                    decodedText = new String(encryptedMessage, encoding);
                }
            } else {
                if (contentEncoding != null && !contentEncoding.equals("")) {
                    decodedText = new String(encryptedMessage, contentEncoding);
                } else {
                    decodedText = new String(encryptedMessage);
                }
            }
            this.plainText = decodedText;
        } else {
            // Data 부분이 없으면 입력된 원문으로 만들어 준다.
            byte[] plainBuffer;
            // On this path plainData must be non-null, since getBytes is called on it.
            if (encoding != null && !encoding.equals("")) {
                plainBuffer = plainTextContent.getBytes(encoding);
            } else {
                plainBuffer = plainTextContent.getBytes();
            }

            if (plainBuffer == null) {
                plainBuffer = new byte[0];
            }

            encryptedContent.setContent(new Data(plainBuffer));
        }

        byte[] pubKey = cert.getPublicKey().getEncoded();
        PublicKeyInfo pki = new PublicKeyInfo(pubKey);
        pubKey = pki.getPublicKeyAsByteArray();
        String base64PubKey = new String(Base64Util.encode(pubKey));

        // 서명데이터에 인증서가 없으면 추가한다.
        Vector cts = encryptedContent.getCertificatesAsVector();
        if (cts == null || cts.size() == 0) {
            encryptedContent.addCertificate(cert);
        }

        // 다시 한번 DER인코딩하여 데이터 넘김
        DEREncoder ret_de = new DEREncoder();
        // The whole ContentInfo is encoded again with DER after the changes above.
        sourceSignedContentInfo.encode(ret_de);
        byte[] signedData = ret_de.toByteArray();

        // 리턴값 생성
        if (removeContentType) {
            // removeContentType turns the DER ContentInfo into bare SignedData before the Base64
            // step.
            byte[] encodePkcs7 = this.removeContentType(signedData);
            retVal = new String(Base64Util.encode(encodePkcs7));
        } else {
            signedData = Base64Util.encode(signedData);
            retVal = new String(signedData);
        }

        return retVal;
    }

    /**
     * 디지털 서명을 생성한다.
     *
     * @param publicKey         공개키경로
     * @param privKeyPath       개인키 경로
     * @param privKeyPassword   개인키 비밀번호
     * @param plainData         원문
     * @param sigHashAlg        다이제스트 알고리즘
     * @param CPSId             CPS식별자
     * @return byte[] 서명데이터
     * @throws INICoreException
     */
    public byte[] sign(String publicKey, String privKeyPath, String privKeyPassword, byte[] plainData, String sigHashAlg, String CPSId,
                       String charset) throws INICoreException {
        // Reads the certificate file named by publicKey and signs with the key file at privKeyPath
        // through sign(byte[], String, ...). charset is forwarded into that method's signtime
        // position, so a non-empty value must be Base64 text of seconds; eb_sign passes "" for the
        // current time. A missing or unreadable file raises INICoreException, and read errors
        // become SE_1113.
        FileInputStream fi = null;
        byte[] retVal;

        try {
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "Make SignData");
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "pubKeyPath: " + publicKey);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "privKeyPath: " + privKeyPath);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "privKeyPassword: ****");
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "plainData: " + Hex.dumpHex(plainData));
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "sigHashAlg: " + sigHashAlg);

            File pubKeyFile = new File(publicKey);
            if (!pubKeyFile.exists() || !pubKeyFile.canRead()) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "[" + publicKey + "]이 존재하지 않거나, 읽을 수 없습니다.");
                throw new INICoreException("[" + publicKey + "] does not exist "
                        + "or cannot read it.");
            }

            fi = new FileInputStream(pubKeyFile);

            byte[] userCert = null;
            int x = fi.available();
            if (x > Integer.MAX_VALUE || x < Integer.MIN_VALUE) {
                throw new INICoreException("too a big file size.");
            }
            userCert = new byte[x];

            fi.read(userCert);
            retVal = sign(userCert, privKeyPath, privKeyPassword, plainData,
                    sigHashAlg, CPSId, charset);

        } catch (FileNotFoundException ife) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "공개키 파일이 존재하지 않습니다. public key=[" + publicKey + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ife);
            INICoreException jpe = new INICoreException(ife);
            jpe.setErrorCode("SE_1113");
            throw jpe;
        } catch (IOException ioe) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "공개키 파일을 읽는 중 오류가 발생했습니다. public key=["
                    + publicKey + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ioe);
            INICoreException jpe = new INICoreException(ioe);
            jpe.setErrorCode("SE_1113");
            throw jpe;
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception fe) {
                }
            }
        }
        return retVal;
    }

    /**
     * 디지털 서명을 생성한다.
     *
     * @param proxyUserCert     사용자 인증서
     * @param proxyprivKeyPath  개인키 경로
     * @param privKeyPassword   개인키 비밀번호
     * @param plainData         원문
     * @param sigHashAlg        다이제스트 알고리즘
     * @param CPSId             CPS식별자
     * @return byte[] 서명데이터
     * @throws Exception
     */
    public byte[] sign(X509Certificate proxyUserCert, String proxyprivKeyPath, String privKeyPassword, byte[] plainData, String sigHashAlg,
                       String CPSId) throws Exception {
        // Reads the encrypted key file at proxyprivKeyPath and delegates to sign(X509Certificate,
        // byte[], String, ...) with an empty signing time, meaning the current time. I/O failures
        // become SE_1113; other exceptions are logged and rethrown unchanged.
        FileInputStream fi = null;
        byte[] retVal;

        try {
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "userCert: " + proxyUserCert);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "privKeyPath: " + proxyprivKeyPath);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "privKeyPassword: ****");
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "plainData: " + Hex.dumpHex(plainData));
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "sigHashAlg: " + sigHashAlg);

            File prvKeyFile = new File(proxyprivKeyPath);

            if (!prvKeyFile.exists() || !prvKeyFile.canRead()) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "[" + proxyprivKeyPath
                        + "]이 존재하지 않거나 읽을 수 없습니다.");
                throw new INICoreException("[" + proxyprivKeyPath
                        + "] does not exist or cannot read it.");
            }

            fi = new FileInputStream(prvKeyFile);
            byte[] privKey = null;
            int x = fi.available();
            if (x > Integer.MAX_VALUE || x < Integer.MIN_VALUE) {
                throw new INICoreException("too a big file.");
            }
            privKey = new byte[x];

            fi.read(privKey);

            retVal = sign(proxyUserCert, privKey, privKeyPassword, plainData,
                    sigHashAlg, CPSId, "");

        } catch (FileNotFoundException ife) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 파일이 존재하지 않습니다. Private Key=[" + proxyprivKeyPath
                    + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ife);
            INICoreException jpe = new INICoreException(ife);
            jpe.setErrorCode("SE_1113");
            throw jpe;
        } catch (IOException ioe) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 파일을 읽는 중 오류가 발생했습니다. Private Key=[" + proxyprivKeyPath
                    + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ioe);
            INICoreException jpe = new INICoreException(ioe);
            jpe.setErrorCode("SE_1113");
            throw jpe;
        } catch (Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw e;
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception fe) {
                }
            }
        }
        return retVal;
    }

    /**
     * PKCS7SignAdapter를 이용하여 서명데이터를 생성한다.
     *
     * @param plainData 원문 (byte)
     * @return PKCS#7 signedData
     * @throws INICoreException
     */
    public byte[] sign(X509Certificate cert, byte[] plainData, String sigHashAlg, String cpsId, String signTime, PKCS7SignAdapter signAdapter)
            throws Exception {
        // Same flow as authSign with a PKCS7SignAdapter, but it adds no unauthenticated
        // attributes. The signer carries only the certificate, digest algorithm and signing time,
        // and signAdapter performs the signature inside sd.sign.
        byte[] retVal;
        try {
            // 4.8 Digest Algorithm 설정
            AlgorithmID md_alg = new AlgorithmID(sigHashAlg, null);

            Data content = new Data();
            content.setContent(plainData);

            // signerInfo 객체 생성
            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setCertificate(cert);
            signer.setDigestAlgorithm(md_alg);

            Date signingtime = null;
            if (signTime == null || signTime.equals("")) {
                signingtime = new Date();
            } else {

                byte[] temp = Base64Util.decode(signTime.getBytes());
                String ss = new String(temp);
                long currentTime = Integer.parseInt(ss) * 1000L;
                signingtime = new Date(currentTime);
            }
            signer.setSigningTime(signingtime);

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;

            SignedData sd = new SignedData();
            sd.setVersion(this.version);

            sd.addMessageDigestAlgorithm(md_alg);

            sd.setContent(content);
            sd.sign(signers, signAdapter);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            contentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1Exception from jPKCS7 " + "plainData=["
                    + Hex.dumpHex(plainData) + "], " + "sigHashAlg=["
                    + sigHashAlg + "]");
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7Signed Data 생성 중 오류가 발생했습니다. plainData=["
                    + Hex.dumpHex(plainData) + "], sigHashAlg=["
                    + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        }

        return retVal;
    }

    /**
     * Converts the password to char[] for the overload that decrypts the key.
     */
    public byte[] sign(X509Certificate cert, byte[] prKey,
                       String privKeyPassword, byte[] plainData,
                       String sigHashAlg, String cpsId, String signTime)
            throws Exception {
        return sign(cert, prKey, privKeyPassword.toCharArray(), plainData, sigHashAlg, cpsId, signTime);
    }

    /**
     * 외부에서 생성한 서명값으로 서명데이터를 만든다.
     *
     * @param cert                    사용자 인증서
     * @param plainData               원문
     * @param authenticatedAttribute  인증속성 (DER)
     * @param encryptedDigest         서명값
     * @param sigHashAlg              다이제스트 알고리즘
     * @param signTime                서명시간
     * @return byte[] 서명데이터
     * @throws INICoreException
     */
    public byte[] sign(X509Certificate cert, byte[] plainData, byte[] authenticatedAttribute, byte[] encryptedDigest, String sigHashAlg,
                       String signTime) throws Exception {
        // Passes a null vid, so the result has no R attribute; property text from propertyBuffer
        // is still added.
        return authSign(cert, plainData, authenticatedAttribute, encryptedDigest, null, sigHashAlg, signTime);
    }

    /**
     * 디지털 서명을 생성한다.
     *
     * @param cert              사용자 인증서
     * @param prKey             암호화된 개인키
     * @param privKeyPassword   개인키 비밀번호
     * @param plainData         원문
     * @param sigHashAlg        다이제스트 알고리즘
     * @param cpsId             CPS식별자
     * @param signTime          서명시간
     * @return byte[] 서명데이터
     * @throws INICoreException
     */
    public byte[] sign(X509Certificate cert, byte[] prKey,
                       char[] privKeyPassword, byte[] plainData,
                       String sigHashAlg, String cpsId, String signTime)
            throws Exception {
        // Core path for an encrypted key blob. It decrypts prKey with the password and signs
        // plainData as attached content with one SigningSigner. The DER ContentInfo is returned
        // after being stored with setSignedData. Unlike signWithCertAndKey, it adds no
        // unauthenticated attributes, so propertyBuffer is not used here. ASN.1 errors map to
        // SE_1111 and others to SE_1114.
        byte[] retVal;
        PrivateKey pKey = null;
        ByteArrayOutputStream bos = null;

        try {
            // 4.4 private key load
            pKey = INIHandlerKeyPair.loadPrivateKey(prKey, privKeyPassword);

            bos = new ByteArrayOutputStream();

            // 4.8 Digest Algorithm 설정
            AlgorithmID md_alg = new AlgorithmID(sigHashAlg, null);

            // 4.9 Content 설정
            Data content = new Data();
            content.setContent(plainData);

            // 4.7 signerInfo 객체 생성
            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setSigningKey(pKey, cert);
            signer.setDigestAlgorithm(md_alg);

            Date signingTime = null;
            if (signTime != null && !signTime.equals("")) {
                byte[] timeData = Base64Util.decode(signTime.getBytes());
                String signTimeStr = new String(timeData);
                long currTime = Integer.parseInt(signTimeStr) * 1000L;
                signingTime = new Date(currTime);
            } else {
                signingTime = new Date();
            }
            signer.setSigningTime(signingTime);

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setVersion(this.version);

            sd.addMessageDigestAlgorithm(md_alg);

            sd.setContent(content);
            sd.sign(signers, cpsId);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            contentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1Exception from jPKCS7 cert=[" + Hex.dumpHex(cert.getEncoded()) + "], encryptedkey=[" + Hex.dumpHex(prKey)
                    + "], privKeyPassword=" + privKeyPassword + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR,
                    "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert.getEncoded()) + "], encryptedkey=[" + Hex.dumpHex(prKey)
                            + "], privKeyPassword=" + privKeyPassword + "plainData=[" + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");

            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
        }

        return retVal;
    }

    public byte[] sign(byte[] userCert, String privKeyPath, String privKeyPassword, byte[] plainData, String sigHashAlg,
                       String cps_id, String signtime)
            throws INICoreException {
        // Reads the key file with readFully, which throws EOFException, an IOException mapped to
        // SE_1113, if fewer bytes than available() arrive. It then continues in sign(byte[],
        // byte[], String, ...).
        FileInputStream fi = null;
        DataInputStream dis = null;
        byte[] retVal;

        try {
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "certDER: " + Hex.dumpHex(userCert));
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "privKeyPath: " + privKeyPath);
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "plainData: " + Hex.dumpHex(plainData));
            INISAFECore.CoreLogger(INISAFECore.DEBUG, "sigHashAlg: " + sigHashAlg);

            File prvKeyFile = new File(privKeyPath);

            if (!prvKeyFile.exists() || !prvKeyFile.canRead()) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "[" + privKeyPath + "]파일이 존재하지 않거나 읽을 수 없습니다.");
                throw new INICoreException("[" + privKeyPath
                        + "] does not exist or cannot read it.");
            }

            fi = new FileInputStream(prvKeyFile);
            dis = new DataInputStream(fi);
            byte[] privKey = null;
            int x = dis.available();
            if (x > Integer.MAX_VALUE || x < Integer.MIN_VALUE) {
                throw new INICoreException("too a big file");
            }
            privKey = new byte[x];

            dis.readFully(privKey);

            retVal = sign(userCert, privKey, privKeyPassword, plainData, sigHashAlg, cps_id, signtime);

        } catch (FileNotFoundException ife) {

            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 파일이 존재하지 않습니다. private key=[" + privKeyPath + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ife);
            INICoreException jpe = new INICoreException(ife);
            jpe.setErrorCode("SE_1113");
            throw jpe;

        } catch (IOException ioe) {

            INISAFECore.CoreLogger(INISAFECore.ERROR, "개인키 파일을 읽는 중 오류가 발생했습니다. private key=[" + privKeyPath + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ioe);
            INICoreException jpe = new INICoreException(ioe);
            jpe.setErrorCode("SE_1113");
            throw jpe;

        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception fe) {
                }
            }
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception fe) {
                }
            }
        }
        return retVal;
    }

    /**
     * 디지털 서명을 생성한다. KCDSA 인증서인 경우 CPS 식별자 대신 "KCDSA"를 전달한다.
     *
     * @param certDER           사용자 인증서(DER)
     * @param privKeyDER        개인키(DER)
     * @param privKeyPassword   개인키 비밀번호
     * @param plainData         원문
     * @param sigHashAlg        다이제스트 알고리즘
     * @param cpsId             CPS식별자
     * @param signtime          서명시간
     * @return byte[] 서명데이터
     * @throws INICoreException
     */
    public byte[] sign(byte[] certDER, byte[] privKeyDER, String privKeyPassword, byte[] plainData, String sigHashAlg, String cpsId, String signtime)
            throws INICoreException {
        // Parses the certificate to choose the CPS identifier, then signs through
        // sign(X509Certificate, byte[], String, ...). Every failure below is rewrapped with
        // SE_1112, including signing errors that already carry another code.
        String signCpsId = cpsId;
        X509Certificate cert;

        try {
            cert = x509CertificateInfo.loadCertificate(certDER);
            // Only the spellings "KCDSA" and "kcdsa" in the public key algorithm name switch cpsId
            // to "KCDSA"; any other letter case keeps the caller's value.
            String encryption_type = cert.getPublicKey().getAlgorithm();

            // 알고리즘명이 소문자인 경우도 확인
            if ((encryption_type.indexOf("KCDSA") >= 0) || (encryption_type.indexOf("kcdsa") >= 0)) {
                signCpsId = "KCDSA";
            }

            return sign(cert, privKeyDER, privKeyPassword, plainData,
                    sigHashAlg, signCpsId, signtime);

        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "PKCS7SignedData 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(certDER) + "], encryptedkey=["
                    + Hex.dumpHex(privKeyDER) + "], privKeyPassword=[****], plainData=[" + Hex.dumpHex(plainData)
                    + "], sigHashAlg=[" + sigHashAlg + "]");
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1112");
            throw jpke;
        }
    }

    public byte[] signAndRemovePlainData(X509Certificate cert, PrivateKey prKey, byte[] plainData, String sigHashAlg, String cpsId, String signTime,
                                         boolean bRemoveDigestAlg)
            throws Exception {
        // Defaults isOpensslPem to true.
        return signAndRemovePlainData(cert, prKey, plainData, sigHashAlg, cpsId, signTime, bRemoveDigestAlg, true);
    }

    public byte[] signAndRemovePlainData(X509Certificate cert, PrivateKey prKey, byte[] plainData, String sigHashAlg, String cpsId, String signTime,
                                         boolean bRemoveDigestAlg, boolean isOpensslPem)
            throws Exception {
        // Signs plainData as attached content, then clears it, so the DER output is a detached
        // SignedData without the data. bRemoveDigestAlg and isOpensslPem go to SignedData.sign
        // unchanged. The result is stored with setSignedData.
        byte[] retVal;
        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();

            AlgorithmID md_alg = new AlgorithmID(sigHashAlg, null);

            Data content = new Data();
            content.setContent(plainData);

            SigningSigner signer = new SigningSigner();
            signer.setVersion(this.version);
            signer.setSigningKey(prKey, cert);
            signer.setDigestAlgorithm(md_alg);

            Date signingtime = null;
            if (signTime == null || signTime.equals("")) {
                signingtime = new Date();
            } else {

                byte[] temp = Base64Util.decode(signTime.getBytes());
                String ss = new String(temp);
                long currentTime = Integer.parseInt(ss) * 1000L;
                signingtime = new Date(currentTime);
            }
            signer.setSigningTime(signingtime);

            SigningSigner[] signers = new SigningSigner[1];
            signers[0] = signer;
            SignedData sd = new SignedData();
            sd.setVersion(this.version);

            sd.addMessageDigestAlgorithm(md_alg);
            sd.setContent(content);
            // The content must still be set while sign runs; it is removed only afterwards.
            sd.sign(signers, cpsId, bRemoveDigestAlg, isOpensslPem);

            // 4.9 원문 제거
            sd.setContent((PKCS7Type) null);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sd);

            DEREncoder de = new DEREncoder();
            contentInfo.encode(de);

            retVal = de.toByteArray();
            setSignedData(retVal);
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "ASN1Exception from jPKCS7 cert=[" + Hex.dumpHex(cert.getEncoded()) + "], MessageDigest=[" + Hex.dumpHex(plainData)
                    + "], sigHashAlg=[" + sigHashAlg + "]");
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR,
                    "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert.getEncoded()) + "], MessageDigest=["
                            + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
        }

        return retVal;
    }

    public byte[] signAndRemovePlainData(X509Certificate cert, byte[] prKey, char[] privKeyPassword, byte[] plainData, String sigHashAlg,
                                         String cpsId, String signTime)
            throws Exception {
        // Defaults bRemoveDigestAlg to false.
        return signAndRemovePlainData(cert, prKey, privKeyPassword, plainData, sigHashAlg, cpsId, signTime, false);
    }

    public byte[] signAndRemovePlainData(X509Certificate cert, byte[] encryptedKey, char[] passwd, byte[] plainData, String sigHashAlg, String cpsId,
                                         String signTime, boolean bRemoveDigestAlg)
            throws Exception {
        // Decrypts the PKCS #8 key with a PBEKeySpec and signs through the PrivateKey overload.
        // The password copy in the spec is cleared in finally, whether or not signing worked.
        // Errors, including a wrong password, become SE_1114.
        byte[] retVal = null;
        PBEKeySpec pbeKeySpec = null;

        try {
            EncryptedPrivateKeyInfo pki = new EncryptedPrivateKeyInfo(encryptedKey);

            pbeKeySpec = new PBEKeySpec(passwd);

            PrivateKey prKey = pki.decrypt(pbeKeySpec);
            retVal = signAndRemovePlainData(cert, prKey, plainData, sigHashAlg, cpsId, signTime, bRemoveDigestAlg);
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR,
                    "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert.getEncoded()) + "], MessageDigest=["
                            + Hex.dumpHex(plainData) + "], sigHashAlg=[" + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        } finally {
            if (pbeKeySpec != null) {
                pbeKeySpec.clearPassword();
            }
        }

        return retVal;
    }

    public byte[][] signAndRemovePlainData(X509Certificate cert, byte[] encryptedKey, char[] passwd, byte[][] plainData, String sigHashAlg, String cpsId,
                                           String signTime, boolean bRemoveDigestAlg)
            throws Exception {
        // Defaults isOpensslPem to true for the batch form.
        return signAndRemovePlainData(cert, encryptedKey, passwd, plainData, sigHashAlg, cpsId, signTime, bRemoveDigestAlg, true);
    }

    public byte[][] signAndRemovePlainData(X509Certificate cert, byte[] encryptedKey, char[] passwd, byte[][] plainData, String sigHashAlg, String cpsId,
                                           String signTime, boolean bRemoveDigestAlg, boolean isOpensslPem)
            throws Exception {
        // Decrypts the key once and signs each entry of plainData separately, producing one
        // detached SignedData per entry in the same order. Each inner call overwrites signedData,
        // so afterwards it holds the last entry's result. One failure ends the whole batch with an
        // exception, and no partial array is returned.
        byte[][] retVal = null;
        PBEKeySpec pbeKeySpec = null;

        try {
            EncryptedPrivateKeyInfo pki = new EncryptedPrivateKeyInfo(encryptedKey);

            pbeKeySpec = new PBEKeySpec(passwd);

            PrivateKey prKey = pki.decrypt(pbeKeySpec);

            // plainData must be non-null; its length sets the size of the result array.
            int len = plainData.length;
            retVal = new byte[len][];

            for (int i = 0; i < len; i++) {
                // This call reaches the PrivateKey overload that takes isOpensslPem, so the key is
                // not decrypted again.
                retVal[i] = this.signAndRemovePlainData(cert, prKey, plainData[i], sigHashAlg, cpsId, signTime, bRemoveDigestAlg, isOpensslPem);
            }
        } catch (Exception e) {
            int len = plainData.length;
            String digest = "";
            for (int i = 0; i < len; i++) {
                byte[] data = plainData[i];

                if (digest.length() != 0) {
                    digest += ", ";
                }
                digest += Hex.dumpHex(data);
            }

            INISAFECore.CoreLogger(INISAFECore.ERROR,
                    "PKCS7Signed Data 생성 중 오류가 발생했습니다. cert=[" + Hex.dumpHex(cert.getEncoded()) + "], MessageDigest=[" + digest + "], sigHashAlg=["
                            + sigHashAlg + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        } finally {
            if (pbeKeySpec != null) {
                pbeKeySpec.clearPassword();
            }
        }

        return retVal;
    }

    /**
     * SignedAndEnvelopedData에 인증서를 추가하여 Base64 문자열로 반환한다.
     *
     * @param type          "1"이면 ContentInfo가 없는 데이터
     * @param data          SignedAndEnvelopedData
     * @param usercert      사용자 인증서
     * @return String Base64 인코딩된 데이터
     */
    public String signedAndEnveloped_encrypt(String type, byte[] data, X509Certificate usercert) {
        // Re-encodes SignedAndEnvelopedData, possibly adding usercert, and returns it
        // Base64-encoded in the form it arrived in. Type "1" means bare data; any other type means
        // ContentInfo-wrapped. usercert is added only when the CRL list is empty, whatever
        // certificates exist. Failures are logged and give null. No encryption happens here.
        String envData = null;

        try {
            BERDecoder bos_Encoder = new BERDecoder(data);

            SignedAndEnvelopedData rInfoObject = null;
            ContentInfo ci = null;
            if ("1".equals(type)) {
                rInfoObject = new SignedAndEnvelopedData();
                rInfoObject.decode(bos_Encoder);
            } else {
                ci = new ContentInfo();
                ci.decode(bos_Encoder);

                rInfoObject = (SignedAndEnvelopedData) ci.getContent();
            }

            // CRL이 없으면 인증서를 추가한다.
            Vector crls = rInfoObject.getCRLsAsVector();
            if (crls == null || crls.size() == 0) {
                rInfoObject.addCertificate(usercert);
            }

            // 4.8 DER Encoding
            DEREncoder der = new DEREncoder();

            if ("1".equals(type)) {
                rInfoObject.encode(der);
            } else {
                ci.encode(der);
            }

            // 4.9.1 Encoding
            byte[] tmpBuff = der.toByteArray();
            envData = new String(Base64Util.encode(tmpBuff));

        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "SignedAndEnvelopedData 암호화 중 오류가 발생했습니다. signature=[" + Hex.dumpHex(data) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        return envData;
    }

    /**
     * 서명데이터를 검증한다. 실패 시 Base64 디코딩 후 다시 검증한다.
     *
     * @param signatureData 전자서명 데이터
     * @return boolean 전자서명 검증 결과(true|false)
     * @throws INICoreException
     */
    public boolean verify(String signatureData) throws INICoreException {
        // Tries the string's bytes as binary SignedData first and, if that verifies false, tries
        // again after Base64 decoding. If the first attempt throws, the Base64 path runs from the
        // catch, and a second failure is thrown as INICoreException. Since verify(byte[]) returns
        // false for malformed data, Base64 input normally reaches the decode on the false path.
        try {
            if (verify(signatureData.getBytes())) {
                return true;
            }
            // Reached when the raw bytes verified false; a false here is returned as it is.
            return verify(Base64Util.decode(signatureData.getBytes()));
        } catch (Exception e) {
            try {
                // The log call below records the first exception, and the thrown INICoreException
                // carries the second.
                return verify(Base64Util.decode(signatureData.getBytes()));
            } catch (Exception ee) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + signatureData + "]");
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                throw new INICoreException(ee);
            }
        }
    }

    /**
     * Signature Verify.
     *
     * @param signatureData 전자서명 데이터
     * @return boolean 전자서명 검증결과 (true|false)
     * @throws INICoreException
     */
    public boolean verify(byte[] signatureData) throws INICoreException {
        // Verifies without extracting unauthenticated attributes; errors give false instead of
        // exceptions.
        return verify(signatureData, false);
    }

    public boolean verify(byte[] signatureData, String cpsId) throws INICoreException {
        // Variant that passes cpsId to SignedData.verify and throws INICoreException on errors:
        // SE_1111 for ASN.1, SE_1212 for core errors and SE_1114 otherwise. simpleSignatureData is
        // taken from the first signer before any result is checked, so it is set even when a
        // signer fails. It never extracts unauthenticated attributes.
        this.signedData = signatureData;

        boolean verifyState = false;

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(signatureData);
            BERDecoder cioReader = new BERDecoder(bis);

            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            PKCS7ManageCert managecert = new PKCS7ManageCert();

            PKCS7RSAKey prKey = new PKCS7RSAKey();
            signedDataObject = (SignedData) sourceSignedContentInfo.getContent();

            if (signedDataObject.getVersion() == 255) {
                int level = 4;
                // palm api를 통한 서명검증인 경우...
                if (verifyPalm(signedDataObject) == true) {
                    verifyState = true;
                    INISAFECore.CoreLogger(level, "Palm(PDA) PKCS7 Verify OK!");
                } else {
                    INISAFECore.CoreLogger(INISAFECore.ERROR, "Palm(PDA) PKCS7 Verify Failed!");
                    verifyState = false;
                }
            } else {
                VerifyingSigner[] verifyingSigners = signedDataObject.verify(prKey, cpsId);
                // An empty signer array fails at this index and is reported as SE_1114.
                this.simpleSignatureData = verifyingSigners[0].getSimpleSignatureData();
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData Count is [" + verifyingSigners.length + "]");

                for (int i = 0; i < verifyingSigners.length; i++) {
                    boolean vResult = verifyingSigners[i].getVerifyResult();
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] = [" + vResult + "]");
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] SigningTime = [" + verifyingSigners[i].getSigningTime() + "]");
                    // PKCS7 검증 하나라도 실패시 리턴
                    if (vResult != true) {
                        verifyState = vResult;
                        return verifyState;
                    }
                    verifyState = vResult;

                    this.signatureData = verifyingSigners[i].getSignature();
                }

                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 Verify OK!");
            }

        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
            throw jpke;
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1212");
            throw jpke;
        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
            throw jpke;
        }

        return verifyState;
    }

    /**
     * Signature Verify. 오류 발생 시 예외를 던지지 않고 false를 반환한다.
     *
     * @param signatureData                  전자서명 데이터
     * @param needStoreUnauthenticatedValues unauthenticated attribute 값 추출 여부
     * @return boolean 전자서명 검증결과 (true|false)
     * @throws INICoreException
     */
    public boolean verify(byte[] signatureData, boolean needStoreUnauthenticatedValues)
            throws INICoreException {
        // Main verification used by addSign and verify(byte[]). It stores the input in signedData
        // and the decoded object in signedDataObject, then checks every signer and returns false
        // at the first failure. With needStoreUnauthenticatedValues true, it also fills the
        // attribute fields and pkcs7SignedData, as authVerify does. Errors never propagate; each
        // catch logs and falls through to return false.
        this.signedData = signatureData;

        boolean verifyState = false;

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(signatureData);
            BERDecoder cioReader = new BERDecoder(bis);

            ContentInfo sourceSignedContentInfo = new ContentInfo();
            sourceSignedContentInfo.decode(cioReader);

            PKCS7RSAKey prKey = new PKCS7RSAKey();
            signedDataObject = (SignedData) sourceSignedContentInfo.getContent();

            if (signedDataObject.getVersion() == 255) {
                int level = 4;
                // palm api를 통한 서명검증인 경우...
                if (verifyPalm(signedDataObject) == true) {
                    verifyState = true;
                    INISAFECore.CoreLogger(level, "Palm(PDA) PKCS7 Verify OK!");
                } else {
                    INISAFECore.CoreLogger(INISAFECore.ERROR, "Palm(PDA) PKCS7 Verify Failed!");
                    verifyState = false;
                }
            } else {
                VerifyingSigner[] verifyingSigners = signedDataObject.verify(prKey);
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData Count is [" + verifyingSigners.length + "]");
                for (int i = 0; i < verifyingSigners.length; i++) {
                    boolean vResult = verifyingSigners[i].getVerifyResult();
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] = [" + vResult + "]");
                    INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 SignedData[" + i + "] SigningTime = [" + verifyingSigners[i].getSigningTime() + "]");
                    // PKCS7 검증 하나라도 실패시 리턴
                    if (vResult != true) {
                        verifyState = vResult;
                        return verifyState;
                    }
                    verifyState = vResult;

                    this.signatureData = verifyingSigners[i].getSignature();
                }

                // Reached only when every signer passed. With zero signers the loop is skipped,
                // this index fails, and the catch returns false.
                this.simpleSignatureData = verifyingSigners[0].getSimpleSignatureData();
                INISAFECore.CoreLogger(INISAFECore.DEBUG, "PKCS7 Verify OK!");

                if (needStoreUnauthenticatedValues) {
                    // Unauthenticated attribute 값 추출
                    this.storeUnauthenticatedValues(verifyingSigners);

                    pkcs7SignedData = toBase64SignedData(sourceSignedContentInfo);
                }
            }

            return verifyState;
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1111");
        } catch (INICoreException e) {

            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1212");
        } catch (Exception e) {

            INISAFECore.CoreLogger(INISAFECore.ERROR, "서명데이터 검증 중 오류가 발생했습니다. signData=[" + Hex.dumpHex(signatureData) + "]");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException jpke = new INICoreException(e);
            jpke.setErrorCode("SE_1114");
        }

        return false;
    }

    /**
     * Palm(PDA) Key Based PKCS #7 서명값을 검증하는 프로시저
     *
     * @param sData SignedData Object서명 값을 검증한다.
     * @throws Exception
     */
    public boolean verifyPalm(SignedData sData)
            throws Exception {
        // Checks version 255 SignedData outside SignedData.verify. It uses only the first
        // SignerInfo and finds its certificate among the embedded ones with
        // findCertificateByIssuer. The signature value is verified over the raw content bytes with
        // the platform Signature API and "SHA1withECDSA". A missing signer or certificate, or any
        // provider error, is rethrown as a plain Exception with the cause's text.
        boolean verifyState = false;

        try {
            // 서명값에 포함된 인증서 목록을 가져온다.
            Vector v = sData.getCertificatesAsVector();
            // Certificates are copied into an array because findCertificateByIssuer takes
            // X509Certificate[].
            X509Certificate[] certs = new X509Certificate[v.size()];
            for (int i = 0; i < v.size(); i++) {
                certs[i] = (X509Certificate) v.elementAt(i);
            }

            // 서명 대상 원문을 가져온다.
            Data contentItem = (Data) sData.getContent();

            // SignerInfo를 가져온다.
            Enumeration signerInfos = sData.getSignerInfos();
            SignerInfo signerInfo = null;

            // The loop exits after the first element, so further signers in the set are not
            // checked.
            while (signerInfos.hasMoreElements()) {
                signerInfo = (SignerInfo) signerInfos.nextElement();
                // 첫번째 SignerInfo만 사용
                break;
            }

            // SignerInfo가 존재 하지 않음...
            if (signerInfo == null) {
                throw new Exception("SignerInfo does not exist.");
            }

            // 서명값의 IssuerAndSerialNumber을
            // 가져온다.
            IssuerAndSerialNumber issuerAndSerial = signerInfo.getIssuerAndSerialNumber();
            // 서명값을 가져온다
            byte[] signatureValue = signerInfo.getEncryptedDigest();

            X509Certificate cert = findCertificateByIssuer(certs, issuerAndSerial);

            // 사인값을 검증할 인증서를 찾지 못한 경우
            if (cert == null) {
                INISAFECore.CoreLogger(INISAFECore.ERROR, "Palm(PDA) PKCS #7 서명값을 검증할 인증서를 찾지 못했습니다.");
                throw new Exception(
                        "cannot find certificate for the Palm(PDA)"
                                + " PKCS #7 signature verification.");
            }

            // verify 수행
            Signature sig = Signature.getInstance("SHA1withECDSA");
            // The certificate's public key must suit SHA1withECDSA; otherwise initVerify throws
            // and the catch reports it.
            sig.initVerify(cert.getPublicKey());
            sig.update(contentItem.getRawContent());
            verifyState = sig.verify(signatureValue);

        } catch (Exception e) {
            INISAFECore.CoreLogger(INISAFECore.ERROR, "Palm(PDA) PKCS #7 서명 검증 도중 오류가 발생했습니다.");
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception("an error occurred during the Palm(PDA)"
                    + " PKCS #7 signature verification. : " + e.toString());
        }

        return verifyState;
    }
}
