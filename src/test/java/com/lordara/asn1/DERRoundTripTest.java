package com.lordara.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Extensions;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.Time;
import com.lordara.tsp.Accuracy;
import com.lordara.tsp.TimeStampReq;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.Test;

/**
 * Walks a certificate made with keytool through the DER decoder and writes every part again
 * with the DER encoder: the result must be the same bytes.
 */
public class DERRoundTripTest {

    @Test
    public void certificatePartsEncodeBackToTheSameBytes() throws Exception {
        InputStream in = DERRoundTripTest.class.getResourceAsStream("/com/lordara/x509/test-cert.der");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) bos.write(buf, 0, n);
        byte[] der = bos.toByteArray();

        DERDecoder dec = new DERDecoder(der);
        int certSeq = dec.decodeSequence();
        byte[] tbs = dec.decodeAnyAsByteArray();
        AlgorithmID sigAlg = new AlgorithmID();
        sigAlg.decode(dec);
        ASN1BitString signature = dec.decodeBitString();
        assertEquals(true, dec.endOf(certSeq));

        DERDecoder t = new DERDecoder(tbs);
        int tbsSeq = t.decodeSequence();
        int v = t.decodeExplicit(ASN1Tag.makeExplicitTag(0));
        int version = t.decodeIntegerAsInt();
        t.endOf(v);
        BigInteger serial = t.decodeInteger();
        AlgorithmID alg = new AlgorithmID();
        alg.decode(t);
        Name issuer = new Name();
        issuer.decode(t);
        int validity = t.decodeSequence();
        Time notBefore = new Time();
        notBefore.decode(t);
        Time notAfter = new Time();
        notAfter.decode(t);
        t.endOf(validity);
        Name subject = new Name();
        subject.decode(t);
        byte[] spki = t.decodeAnyAsByteArray();
        int e = t.decodeExplicit(ASN1Tag.makeExplicitTag(3));
        Extensions exts = new Extensions();
        exts.decode(t);
        t.endOf(e);
        assertEquals(true, t.endOf(tbsSeq));

        assertEquals("CN=Test User,OU=PKI,O=Lordara Test,C=KR", subject.toString());
        assertEquals("2.5.4.3", subject.getLastRDN().elementAt(0).getType());
        assertEquals("1.2.840.113549.1.1.11", alg.getAlg());
        assertEquals(6, exts.size());

        DEREncoder enc = new DEREncoder();
        int s = enc.encodeSequence();
        int x = enc.encodeExplicit(ASN1Tag.makeContextTag(0));
        enc.encodeInteger(version);
        enc.endOf(x);
        enc.encodeInteger(serial);
        alg.encode(enc);
        issuer.encode(enc);
        int va = enc.encodeSequence();
        notBefore.encode(enc);
        notAfter.encode(enc);
        enc.endOf(va);
        subject.encode(enc);
        enc.encodeAny(spki);
        int ex = enc.encodeExplicit(ASN1Tag.makeContextTag(3));
        exts.encode(enc);
        enc.endOf(ex);
        enc.endOf(s);
        assertArrayEquals(tbs, enc.toByteArray());

        DEREncoder outer = new DEREncoder();
        int c = outer.encodeSequence();
        outer.encodeAny(enc.toByteArray());
        sigAlg.encode(outer);
        outer.encodeBitString(signature);
        outer.endOf(c);
        assertArrayEquals(der, outer.toByteArray());
    }

    @Test
    public void berTimesLongLengthsAndNestedIndefiniteValues() throws Exception {
        // whole seconds with a numeric zone offset: 12:00 at +09:00 is 03:00 UTC
        byte[] time = ("\u0018\u0013" + "20240101120000+0900").getBytes("ISO8859_1");
        assertEquals(new Date(1704078000000L), new BERDecoder(time).decodeGeneralizedTime());

        DEREncoder enc = new DEREncoder();
        enc.encodeGeneralizedTimeMillis(new Date(1704067200050L));
        assertEquals("20240101000000.050Z", new String(enc.toByteArray(), 2, 19, "ISO8859_1"));

        // a length in a longer form than needed, which BER allows
        byte[] longForm = {0x04, (byte) 0x81, 0x03, 0x41, 0x42, 0x43};
        assertArrayEquals(longForm, new BERDecoder(longForm).decodeAnyAsByteArray());

        // an indefinite-length SEQUENCE inside another; the outer end-of-contents pair is not copied
        byte[] nested = {0x30, (byte) 0x80, 0x30, (byte) 0x80, 0x02, 0x01, 0x05, 0x00, 0x00, 0x00, 0x00};
        assertArrayEquals(Arrays.copyOf(nested, 9), new BERDecoder(nested).decodeAnyAsByteArray());
    }

    @Test
    public void timeStampAccuracyDecodesItsOwnEncoding() throws Exception {
        DEREncoder encoder = new DEREncoder();
        new Accuracy(1, 500, 20).encode(encoder);

        Accuracy decoded = new Accuracy(encoder.toByteArray());

        assertEquals(1, decoded.getSeconds());
        assertEquals(500, decoded.getMillis());
        assertEquals(20, decoded.getMicros());
    }

    @Test
    public void decodesATimeStampRequestWithoutCertReq() throws Exception {
        byte[] req = new DERSequence(new ASN1Encodable[] { new ASN1Integer(1),
                new DERSequence(new ASN1Encodable[] {
                        new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.3.14.3.2.26"), DERNull.INSTANCE),
                        new DEROctetString(new byte[20]) }),
                new ASN1Integer(77) }).getEncoded();

        TimeStampReq decoded = new TimeStampReq(req);

        assertEquals(77, decoded.getNonce());
        assertFalse(decoded.getCertReq());
    }
}
