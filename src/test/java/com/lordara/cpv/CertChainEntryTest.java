package com.lordara.cpv;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordara.core.exception.INICoreException;
import com.lordara.cpv.exception.CertSigVerifyFailException;
import com.lordara.cpv.wrapper.CPVWrapper;
import com.lordara.provider.crypto.LordaraProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.junit.Test;

/**
 * Path validation of a self-signed root, with the root as its own trust anchor.
 */
public class CertChainEntryTest {

    @Test
    public void checksTheSignatureOfEachSelfSignedRootValidated() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        KeyPair a = newKeyPair();
        KeyPair b = newKeyPair();
        validate(selfSigned("Root A", a, a));
        try {
            // Root B's signature was made with another key than the one it holds
            validate(selfSigned("Root B", b, a));
            fail("a root whose signature does not verify passed the validation");
        } catch (INICoreException expected) {
            assertTrue(expected.getCause() instanceof CertSigVerifyFailException);
        }
    }

    /** Validates the root's path with the root as the wrapper's trust anchor. */
    private static void validate(X509Certificate root) throws Exception {
        File anchor = File.createTempFile("anchor", ".der");
        anchor.deleteOnExit();
        Files.write(anchor.toPath(), root.getEncoded());
        Properties options = new Properties();
        options.setProperty("TrustAnchor", anchor.getPath());
        new CPVWrapper(options, "en").validate(root);
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        return kpg.generateKeyPair();
    }

    /** A certificate for cn, issued by cn itself, holding key and signed with signer. */
    private static X509Certificate selfSigned(String cn, KeyPair key, KeyPair signer) throws Exception {
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.ONE));
        AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11"),
                DERNull.INSTANCE);
        tbs.setSignature(sha256WithRsa);
        tbs.setIssuer(new X500Name("C=KR,O=Test,CN=" + cn));
        tbs.setSubject(new X500Name("C=KR,O=Test,CN=" + cn));
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 86400000L)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 365 * 86400000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getPublic().getEncoded()));
        ExtensionsGenerator ext = new ExtensionsGenerator();
        ext.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature));
        tbs.setExtensions(ext.generate());
        TBSCertificate tbsCert = tbs.generateTBSCertificate();
        Signature s = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        s.initSign(signer.getPrivate());
        s.update(tbsCert.getEncoded());
        byte[] der = new DERSequence(new ASN1Encodable[] {
                tbsCert, sha256WithRsa, new DERBitString(s.sign()) }).getEncoded();
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }
}
