package com.lordara.x509;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordara.asn1.useful.GeneralName;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.x509.extensions.AuthorityInfoAccess;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.SubjectAltName;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Decodes a certificate made with keytool (self-signed, SHA256withRSA, with BasicConstraints,
 * KeyUsage, SubjectAltName, AuthorityInfoAccess and CRLDistributionPoints) and encodes it again.
 */
public class X509CertImplTest {

    private static byte[] resource(String name) throws Exception {
        InputStream in = X509CertImplTest.class.getResourceAsStream(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    @Test
    public void decodesAndEncodesBackToTheSameBytes() throws Exception {
        byte[] der = resource("test-cert.der");
        X509CertImpl cert = new X509CertImpl(der);

        assertEquals(3, cert.getVersion());
        assertEquals(new BigInteger("660044d6d8eeca03", 16), cert.getSerialNumber());
        assertEquals("CN=Test User,OU=PKI,O=Lordara Test,C=KR", cert.getSubjectDN().getName());
        assertEquals(cert.getSubjectDN(), cert.getIssuerDN());
        assertEquals("1.2.840.113549.1.1.11", cert.getSigAlgOID());
        assertEquals("SHA256withRSA", cert.getSigAlgName());

        // Not Before: 2024-01-01 07:50:38 GMT, Not After: 2033-12-29 07:50:38 GMT
        assertEquals(1704095438000L, cert.getNotBefore().getTime());
        assertEquals(2019455438000L, cert.getNotAfter().getTime());

        assertEquals(0, cert.getBasicConstraints());
        assertTrue(Arrays.equals(new boolean[] {true, false, false, false, false, true, true, false, false},
                cert.getKeyUsage()));
        assertEquals(new HashSet(Arrays.asList("2.5.29.15", "2.5.29.19")), cert.getCriticalExtensionOIDs());

        SubjectAltName san = cert.getSubjectAltName();
        assertEquals(3, san.size());
        assertEquals("test.example.com", san.elementAt(0).toString());
        assertEquals("http://example.com/test", san.elementAt(2).toString());

        AuthorityInfoAccess aia = new AuthorityInfoAccess(cert.getExtensionValue("1.3.6.1.5.5.7.1.1"));
        GeneralName[] ocsp = aia.get(AuthorityInfoAccess.ocsp);
        assertEquals(1, ocsp.length);
        assertEquals("http://ocsp.example.com", ocsp[0].toString());

        CRLDistPoints cdp = new CRLDistPoints(cert.getExtensionValue("2.5.29.31"));
        assertEquals(1, cdp.size());

        assertArrayEquals(der, cert.getEncoded());

        // removing an absent extension marks the TBSCertificate changed, so it is encoded again
        // from the decoded fields
        cert.removeExtension("2.5.29.99");
        assertArrayEquals(der, cert.getEncoded());
    }

    @Test
    public void kcdsaKeyPairFromAKeySizeOnly() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        KeyPairGenerator gen = KeyPairGenerator.getInstance("KCDSA", LordaraProvider.NAME);
        gen.initialize(1024);

        KeyPair keys = gen.generateKeyPair();

        assertEquals("KCDSA", keys.getPrivate().getAlgorithm());
        assertEquals("KCDSA", keys.getPublic().getAlgorithm());
    }
}
