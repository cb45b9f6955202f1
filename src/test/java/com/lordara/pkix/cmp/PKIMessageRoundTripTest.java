package com.lordara.pkix.cmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.pkix.cmp.crmf.CertReqMessages;
import com.lordara.pkix.cmp.crmf.CertReqMsg;
import com.lordara.pkix.cmp.crmf.CertTemplate;
import com.lordara.pkix.cmp.crmf.ProofOfPossession;
import com.lordara.pkix.cmp.info.EncKeyPairTypes;
import com.lordara.pkix.cmp.info.SigningKeyPairTypes;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import org.junit.Test;

/**
 * Builds a signed initialization request (ir) the way the CMP formatters do, DER-encodes it and
 * parses it back; no CA is involved.
 */
public class PKIMessageRoundTripTest {

    @Test
    public void signedInitRequestSurvivesEncodeAndParse() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair keys = gen.generateKeyPair();

        GeneralName recipient = new GeneralName();
        recipient.set(1, "ca@example.test");

        PKIMessage request = new PKIMessage();
        PKIHeader header = request.getHeader();
        header.setVersion(PKIHeader.CMP1999);
        header.setRecipient(recipient);
        header.setTransacID(new byte[] {1, 2, 3, 4});
        header.setSenderNonce(new byte[] {5, 6, 7, 8});
        header.setMessageTime();

        CertReqMsg certReqMsg = new CertReqMsg();
        certReqMsg.setCertReqId(0);
        CertTemplate template = new CertTemplate();
        template.setPublicKey(keys.getPublic());
        template.setSubjectDN("CN=tester,O=example,C=KR");
        certReqMsg.setCertTemplate(template);
        certReqMsg.addRegInfo(new ASN1OID("1.2.3.4"), new byte[] {0x05, 0x00});
        ProofOfPossession pop = certReqMsg.getProofOfPossession();
        pop.setSignature(recipient, keys.getPublic());
        pop.signSignature(keys.getPrivate(), AlgorithmID.SHA256WithRSA, "Lordara");
        CertReqMessages certReqMessages = new CertReqMessages();
        certReqMessages.add(certReqMsg);
        request.setContent(0, certReqMessages);
        request.sign(keys.getPrivate(), AlgorithmID.SHA256WithRSA);

        byte[] der = request.getEncoded();
        PKIMessage parsed = new PKIMessage(der);

        assertArrayEquals(der, parsed.getEncoded());
        assertEquals(0, parsed.getContentType());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, parsed.getHeader().getTransacID());
        assertTrue(parsed.verifySign(keys.getPublic()));
        CertReqMsg parsedMsg = (CertReqMsg) ((CertReqMessages) parsed.getContentBody()).messages.elementAt(0);
        assertArrayEquals(keys.getPublic().getEncoded(), parsedMsg.certTemplate.publicKey.getEncoded());
        assertTrue(parsedMsg.getProofOfPossession().verifySignature(keys.getPublic()));
    }

    /** An ir protected as the formatters protect one with an auth code: PasswordBasedMac, setETRIParam. */
    @Test
    public void macProtectedRequestVerifiesOnlyWithItsSecret() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        PBMParameter pbm = new PBMParameter();
        pbm.setETRIParam();
        PKIMessage request = new PKIMessage();
        request.getHeader().setVersion(PKIHeader.CMP1999);
        request.getHeader().setTransacID(new byte[] {1, 2, 3, 4});
        request.setContent(0, new CertReqMessages());
        request.mac("auth-code-1".getBytes("US-ASCII"), new AlgorithmID("1.2.840.113533.7.66.13", pbm.getEncoded()));

        PKIMessage parsed = new PKIMessage(request.getEncoded());
        assertTrue(parsed.verifyMac("auth-code-1".getBytes("US-ASCII")));
        assertFalse(parsed.verifyMac("auth-code-2".getBytes("US-ASCII")));
    }

    /** A decryption POP challenge made for a new RSA key is answered with that key's private half. */
    @Test
    public void decKeyChallengeDecryptsWithTheRequestedKey() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair keys = gen.generateKeyPair();
        GeneralName sender = new GeneralName();
        sender.set(1, "ca@example.test");

        POPODecKeyChallContent challenges = new POPODecKeyChallContent(new SecureRandom(), sender);
        BigInteger expected = challenges.addChallenge(keys.getPublic());
        DEREncoder encoder = new DEREncoder();
        challenges.encode(encoder);

        POPODecKeyChallContent received = new POPODecKeyChallContent();
        received.decode(new DERDecoder(encoder.toByteArray()));
        received.decrypt(0, keys.getPrivate());
        assertEquals(expected, received.getInt(0));
    }

    /** The key pair types a CA lists in a general response read back as the flags that were set. */
    @Test
    public void keyPairTypesSurviveEncodeAndParse() throws Exception {
        EncKeyPairTypes enc = new EncKeyPairTypes();
        enc.setRSA(true);
        enc.setEC(true);
        EncKeyPairTypes parsedEnc = new EncKeyPairTypes(enc.getEncoded());
        assertTrue(parsedEnc.RSA());
        assertTrue(parsedEnc.EC());
        assertFalse(parsedEnc.DH());

        SigningKeyPairTypes sign = new SigningKeyPairTypes();
        sign.setRSA(true);
        sign.setKCDSA(true);
        SigningKeyPairTypes parsedSign = new SigningKeyPairTypes(sign.getEncoded());
        assertTrue(parsedSign.RSA());
        assertTrue(parsedSign.KCDSA());
        assertFalse(parsedSign.DSA());
    }

    /** A certificate made by the platform's certificate factory is handed back as the issued one. */
    @Test
    public void issuedCertFromPlatformFactoryReadsBack() throws Exception {
        java.security.cert.X509Certificate cert;
        try (java.io.InputStream in = getClass().getResourceAsStream("/com/lordara/x509/test-cert.der")) {
            cert = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
                    .getInstance("X.509", "SUN").generateCertificate(in);
        }
        CertResponse response = new CertResponse();
        response.setIssuedCert(cert);
        assertEquals(cert, response.getIssuedCert());
    }
}
