package com.lordara.core.ocsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordara.asn1.DERDecoder;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.ocsp.CertStatus;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.ocsp.OCSPResponseStatus;
import org.bouncycastle.asn1.ocsp.Request;
import org.bouncycastle.asn1.ocsp.ResponderID;
import org.bouncycastle.asn1.ocsp.ResponseBytes;
import org.bouncycastle.asn1.ocsp.ResponseData;
import org.bouncycastle.asn1.ocsp.RevokedInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extensions;
import org.junit.Test;

/**
 * An OCSP request for the test certificate, and the parsing and signature check of a basic
 * response for it, both without a responder.
 */
public class OCSPMessageTest {

    private static X509Certificate testCert() throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                OCSPMessageTest.class.getResourceAsStream("/com/lordara/x509/test-cert.der"));
    }

    @Test
    public void requestForCertificateEncodesAndParses() throws Exception {
        X509Certificate cert = testCert(); // self-signed: its own issuer
        OCSPRequest request = new OCSPRequest();
        request.addRequest(new CertID(cert, cert));
        byte[] der = request.getEncoded();

        org.bouncycastle.asn1.ocsp.CertID id = Request.getInstance(org.bouncycastle.asn1.ocsp.OCSPRequest
                .getInstance(der).getTbsRequest().getRequestList().getObjectAt(0)).getReqCert();
        assertEquals(cert.getSerialNumber(), id.getSerialNumber().getValue());
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(
                cert.getSubjectX500Principal().getEncoded()), id.getIssuerNameHash().getOctets());

        OCSPRequest parsed = new OCSPRequest();
        parsed.decode(new DERDecoder(der));
        assertEquals(cert.getSerialNumber(), ((CertID) parsed.requestList.elementAt(0)).serialNumber);
        assertArrayEquals(der, parsed.getEncoded());
    }

    @Test
    public void revokedResponseEncodesItsReason() throws Exception {
        X509Certificate cert = testCert();
        SingleResponse single = new SingleResponse();
        single.setCertID(new CertID(cert, cert));
        single.setThisUpdate(new Date(1704067200000L));
        single.setStatusRevoked(new Date(1704067200000L), 1); // keyCompromise
        RevokedInfo revoked = RevokedInfo.getInstance(org.bouncycastle.asn1.ocsp.SingleResponse
                .getInstance(single.getEncoded()).getCertStatus().getStatus());
        assertEquals(1, revoked.getRevocationReason().getValue().intValue());
    }

    @Test
    public void signedBasicResponseParsesAndVerifies() throws Exception {
        X509Certificate cert = testCert();
        OCSPRequest request = new OCSPRequest();
        request.addRequest(new CertID(cert, cert));
        org.bouncycastle.asn1.ocsp.CertID id = Request.getInstance(org.bouncycastle.asn1.ocsp.OCSPRequest
                .getInstance(request.getEncoded()).getTbsRequest().getRequestList().getObjectAt(0)).getReqCert();

        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair responder = kpg.generateKeyPair();
        ASN1GeneralizedTime time = new ASN1GeneralizedTime("20240101000000Z");
        ResponseData tbs = new ResponseData(new ResponderID(new DEROctetString(new byte[20])), time,
                new DERSequence(new org.bouncycastle.asn1.ocsp.SingleResponse(id, new CertStatus(), time,
                        null, (Extensions) null)), (Extensions) null);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(responder.getPrivate());
        signer.update(tbs.getEncoded("DER"));
        BasicOCSPResponse basic = new BasicOCSPResponse(tbs,
                new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE),
                new DERBitString(signer.sign()), null);
        byte[] der = new org.bouncycastle.asn1.ocsp.OCSPResponse(new OCSPResponseStatus(0),
                new ResponseBytes(OCSPObjectIdentifiers.id_pkix_ocsp_basic,
                        new DEROctetString(basic.getEncoded("DER")))).getEncoded("DER");

        OCSPResponse response = new OCSPResponse(new ByteArrayInputStream(der));
        assertEquals(0, response.getStatus());
        assertEquals(BasicResponse.OID, response.getResponseType());
        BasicResponse parsed = (BasicResponse) response.getResponse();
        SingleResponse single = (SingleResponse) parsed.getResponses().nextElement();
        assertTrue(single.isStatusGood());
        assertEquals(cert.getSerialNumber(), single.getCertID().serialNumber);

        parsed.verify(responder.getPublic());
        try {
            parsed.verify(kpg.generateKeyPair().getPublic());
            fail("a response verified with another key");
        } catch (SignatureException expected) {
        }
    }

    @Test
    public void requestWithoutTimeoutTextReachesTheResponder() throws Exception {
        X509Certificate cert = testCert();
        OCSPRequest request = new OCSPRequest();
        request.addRequest(new CertID(cert, cert));
        com.sun.net.httpserver.HttpServer responder = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("localhost", 0), 0);
        responder.createContext("/", exchange -> {
            byte[] tryLater = {0x30, 0x03, 0x0a, 0x01, 0x03};
            exchange.sendResponseHeaders(200, tryLater.length);
            exchange.getResponseBody().write(tryLater);
            exchange.close();
        });
        responder.start();
        try {
            com.lordara.core.ocsp.net.HttpOCSPRequest http = new com.lordara.core.ocsp.net.HttpOCSPRequest(
                    "http://localhost:" + responder.getAddress().getPort() + "/");
            assertEquals(200, http.request(request));
            assertEquals(3, http.getOCSPResponse().getStatus());
        } finally {
            responder.stop(0);
        }
    }
}
