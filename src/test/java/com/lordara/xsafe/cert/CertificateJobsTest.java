package com.lordara.xsafe.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.lordara.asn1.BERDecoder;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.PKCS7RSAKey;
import com.lordara.pkcs.pkcs7.SignedData;
import com.lordara.pkcs.pkcs7.VerifyingSigner;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;
import com.lordara.xsafe.util.KeyPadCipher;
import com.lordara.xsafe.util.NFilterXSafePublicKey;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PBEParameter;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's certificate jobs on a user certificate made here (issued by a test CA, with a
 * certificate policy) and its PKCS#8 key encrypted with pbeWithSHA1AndSEED-CBC, in the
 * NPKI/&lt;CA&gt;/USER/&lt;name&gt;/ layout of internal storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CertificateJobsTest {

    private static final String POLICY = "1.2.410.200005.1.1.1";
    private static final String PASSWORD = "test-pass-1";
    private static final byte[] SALT = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final String IDN = "8001011234567";
    private static final byte[] random = new byte[20];

    private Context context;
    private X509Certificate userCert;
    private File certDir;

    @Before
    public void makeUserCertificate() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        context = RuntimeEnvironment.getApplication();
        ContextManager.setContext(context);

        KeyPair user = newKeyPair();
        new java.security.SecureRandom().nextBytes(random);
        userCert = issue("Tester", user);

        // stored as the app stores an imported certificate (NPKI/<CA>/USER/<name>/signCert.der, signPri.key)
        String[] paths = CertStorageManager.saveCertificateAndPrivateKey(context, INISAFEXSAFE.getUseStorageType(),
                userCert, encryptKey(withRandom(user.getPrivate().getEncoded()), PASSWORD), false, false);
        certDir = new File(paths[0]).getParentFile();
    }

    @Test
    public void listsTheCertificateWithItsPolicy() {
        CertificateManager manager = new CertificateManager(context);
        assertEquals(1, manager.getCertList().size());
        CertInfo info = manager.getCertInfo(0);
        assertTrue(info.subjectDn.contains("Tester"));
        assertEquals(POLICY, x509CertificateInfo.getCertOID(userCert));
    }

    @Test
    public void listsACertificateWhoseSubjectIsOnlyItsName() throws Exception {
        KeyPair solo = newKeyPair();
        CertStorageManager.saveCertificateAndPrivateKey(context, INISAFEXSAFE.getUseStorageType(), issue("Solo", "CN=Solo", solo),
                encryptKey(withRandom(solo.getPrivate().getEncoded()), PASSWORD), false, false);
        CertificateManager manager = new CertificateManager(context);
        assertEquals(2, manager.getCertList().size());
        assertTrue(manager.getCertInfo(0).user.equals("Solo") || manager.getCertInfo(1).user.equals("Solo"));
    }

    @Test
    public void checksAndChangesThePassword() throws Exception {
        CertificateManager manager = new CertificateManager(context);
        assertTrue(manager.checkPassword(0, PASSWORD));
        assertFalse(manager.checkPassword(0, "wrong-pass"));
        assertTrue(manager.changePassword(0, PASSWORD, "new-pass-2"));
        assertTrue(manager.checkPassword(0, "new-pass-2"));
        assertFalse(manager.checkPassword(0, PASSWORD));
    }

    @Test
    public void changesThePasswordTypedOnTheKeypad() throws Exception {
        byte[] keypadKey = new byte[64];
        new java.security.SecureRandom().nextBytes(keypadKey);
        NFilterXSafePublicKey.setPublicKey(Hex.toHexString(keypadKey));
        CertificateManager manager = new CertificateManager(context);
        // passwords of 16 characters: the keypad's AES (ECB, no padding) gives back whole blocks
        assertTrue(manager.changePassword(0, PASSWORD, "pass-of-16-chars"));
        assertTrue(manager.changePassword(0, keypad("pass-of-16-chars"), keypad("new-pass-16-char"), KeyPadCipher.MODE_NFILTER));
        assertTrue(manager.checkPassword(0, "new-pass-16-char"));
        assertFalse(manager.checkPassword(0, "pass-of-16-chars"));
    }

    @Test
    public void exportsToPKCS12AndImportsItBack() throws Exception {
        CertificateManager manager = new CertificateManager(context);
        String pfx = manager.exportCertificate_v12(0, PASSWORD.toCharArray());
        assertTrue(manager.deleteUserCert(0));
        assertEquals(0, new CertificateManager(context).getCertList().size());

        assertTrue(manager.importCertificate_v12(pfx, PASSWORD));
        CertificateManager after = new CertificateManager(context);
        assertEquals(1, after.getCertList().size());
        assertTrue(after.checkPassword(0, PASSWORD));
        assertFalse(after.checkPassword(0, "wrong-pass"));
    }

    @Test
    public void deletesTheCertificate() throws Exception {
        CertificateManager manager = new CertificateManager(context);
        assertTrue(manager.deleteUserCert(0));
        assertFalse(new File(certDir, "signCert.der").exists());
        assertEquals(0, new CertificateManager(context).getCertList().size());
    }

    @Test
    public void checksTheIdentity() throws Exception {
        CertificateManager manager = new CertificateManager(context);
        assertTrue(manager.checkVID(0, PASSWORD.toCharArray(), IDN.toCharArray()));
        assertFalse(manager.checkVID(0, PASSWORD.toCharArray(), "8001011234568".toCharArray()));
    }

    @Test
    public void authSignGivesVerifiableSignedData() throws Exception {
        byte[] text = "order=1234&amount=5000".getBytes("UTF-8");
        byte[] p7 = XSafeSign.authSign(new File(certDir, "signCert.der").getPath(),
                new File(certDir, "signPri.key").getPath(), PASSWORD, text, false);

        ContentInfo ci = new ContentInfo();
        ci.decode(new BERDecoder(new ByteArrayInputStream(p7)));
        VerifyingSigner[] signers = ((SignedData) ci.getContent()).verify(new PKCS7RSAKey());
        assertEquals(1, signers.length);
        assertTrue(signers[0].getVerifyResult());
        assertEquals(userCert.getSerialNumber(), signers[0].getCertificate().getSerialNumber());
    }

    /** The password as the keypad hands it over: hex of AES under the key KeyPadCipher derives. */
    private static char[] keypad(String password) throws Exception {
        byte[] key = KeyPadCipher.SpecialKey().getBytes();
        return Hex.toHexString(new INICipher().Symmetric_encrypt(key, key, "AES", password.getBytes("US-ASCII"))).toCharArray();
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        return kpg.generateKeyPair();
    }

    /** A user certificate for cn, issued by a test CA, with the certificate policy POLICY. */
    private static X509Certificate issue(String cn, KeyPair user) throws Exception {
        return issue(cn, "C=KR,O=yessign,OU=personal,CN=" + cn, user);
    }

    private static X509Certificate issue(String cn, String subject, KeyPair user) throws Exception {
        KeyPair ca = newKeyPair();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new org.bouncycastle.asn1.ASN1Integer(BigInteger.valueOf(cn.hashCode() & 0x7fffffff)));
        AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11"),
                org.bouncycastle.asn1.DERNull.INSTANCE);
        tbs.setSignature(sha256WithRsa);
        tbs.setIssuer(new X500Name("C=KR,O=yessign,CN=Test CA"));
        tbs.setSubject(new X500Name(subject));
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 86400000L)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 365 * 86400000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(user.getPublic().getEncoded()));
        ExtensionsGenerator ext = new ExtensionsGenerator();
        ext.addExtension(Extension.certificatePolicies, false,
                new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(POLICY))));
        ext.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.otherName,
                new DERSequence(new ASN1Encodable[] { new ASN1ObjectIdentifier("1.2.410.200004.10.1.1"),
                        new DERTaggedObject(true, 0, identifyData(cn)) }))));
        tbs.setExtensions(ext.generate());
        TBSCertificate tbsCert = tbs.generateTBSCertificate();
        Signature s = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        s.initSign(ca.getPrivate());
        s.update(tbsCert.getEncoded());
        byte[] der = new DERSequence(new ASN1Encodable[] {
                tbsCert, sha256WithRsa, new DERBitString(s.sign()) }).getEncoded();
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /** KISA identifyData: realName, and the VID = SHA256(SHA256(DER(SEQUENCE { idn, BIT STRING R }))). */
    private static ASN1Encodable identifyData(String name) throws Exception {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] h = sha256.digest(sha256.digest(new DERSequence(new ASN1Encodable[] {
                new DERPrintableString(IDN), new DERBitString(random) }).getEncoded()));
        ASN1Encodable vid = new DERSequence(new ASN1Encodable[] {
                new AlgorithmIdentifier(new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1")),
                new DERTaggedObject(true, 0, new DEROctetString(h)) });
        return new DERSequence(new ASN1Encodable[] { new DERUTF8String(name), new DERSequence(
                new DERSequence(new ASN1Encodable[] { new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.1"), vid })) });
    }

    /** The PKCS#8 key with the attribute 1.2.410.200004.10.1.1.3 holding R, as issued keys carry it. */
    private static byte[] withRandom(byte[] pkcs8) throws Exception {
        PrivateKeyInfo pki = PrivateKeyInfo.getInstance(pkcs8);
        return new PrivateKeyInfo(pki.getPrivateKeyAlgorithm(), pki.parsePrivateKey(), new DERSet(
                new Attribute(new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3"), new DERSet(new DERBitString(random)))))
                .getEncoded();
    }

    /** pbeWithSHA1AndSEED-CBC (1.2.410.200004.1.15): T = SHA1^c(password || salt), key = T[0..16), IV = SHA1(T[16..20)). */
    private static byte[] encryptKey(byte[] pkcs8, String password) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(password.getBytes("US-ASCII"));
        sha1.update(SALT);
        byte[] t = sha1.digest();
        for (int i = 1; i < 2048; i++)
            t = sha1.digest(t);
        byte[] iv = Arrays.copyOf(sha1.digest(Arrays.copyOfRange(t, 16, 20)), 16);
        PaddedBufferedBlockCipher seed = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()));
        seed.init(true, new ParametersWithIV(new KeyParameter(Arrays.copyOf(t, 16)), iv));
        byte[] out = new byte[seed.getOutputSize(pkcs8.length)];
        int n = seed.processBytes(pkcs8, 0, pkcs8.length, out, 0);
        seed.doFinal(out, n);
        AlgorithmIdentifier alg = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.410.200004.1.15"),
                new PBEParameter(SALT, 2048));
        return new org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo(alg, out).getEncoded();
    }
}
