package com.lordara.x509;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.asn1.useful.Time;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.KeyUsage;
import com.lordara.x509.extensions.SubjectAltName;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * X.509 certificate, read and written with the toolkit's ASN.1 classes.
 *
 * <pre>
 * Certificate ::= SEQUENCE {
 *      tbsCertificate       TBSCertificate,
 *      signatureAlgorithm   AlgorithmIdentifier,
 *      signatureValue       BIT STRING }
 *
 * TBSCertificate ::= SEQUENCE {
 *      version         [0]  EXPLICIT Version DEFAULT v1,
 *      serialNumber         CertificateSerialNumber,
 *      signature            AlgorithmIdentifier,
 *      issuer               Name,
 *      validity             Validity,
 *      subject              Name,
 *      subjectPublicKeyInfo SubjectPublicKeyInfo,
 *      issuerUniqueID  [1]  IMPLICIT UniqueIdentifier OPTIONAL,
 *      subjectUniqueID [2]  IMPLICIT UniqueIdentifier OPTIONAL,
 *      extensions      [3]  EXPLICIT Extensions OPTIONAL }
 * </pre>
 *
 * A decoded certificate keeps the encoding of its TBSCertificate and writes it back unchanged
 * until one of its fields is changed.
 */
public class X509CertImpl extends X509Certificate implements ASN1Type {

    private static final long serialVersionUID = 4830390493296137712L;

    protected int version;
    protected BigInteger serialNumber;
    protected AlgorithmID sigAlg;
    protected Name issuer;
    protected Time notBefore;
    protected Time notAfter;
    protected Name subject;
    protected PublicKeyInfo publicKeyInfo;
    protected ASN1BitString issuerUniqueID;
    protected ASN1BitString subjectUniqueID;
    protected Extensions extensions;
    protected AlgorithmID signatureAlg;
    protected ASN1BitString signature;

    protected byte[] encoded;
    protected byte[] encodedTBSCertificate;
    protected boolean modified;
    protected boolean tbsModified = true;

    /** Constructs an empty X.509 certificate. */
    public X509CertImpl() {
        version = 1;
        serialNumber = BigInteger.ZERO;
        sigAlg = new AlgorithmID();
        issuer = new Name();
        notBefore = new Time();
        notAfter = new Time();
        subject = new Name();
        publicKeyInfo = new PublicKeyInfo();
        extensions = new Extensions(new X509ExtensionBuilder());
        signatureAlg = new AlgorithmID();
        signature = new ASN1BitString();
    }

    /**
     * @param encoded the DER encoding of the certificate
     */
    public X509CertImpl(byte[] encoded) throws CertificateException {
        this();
        try {
            decode(encoded);
        } catch (Exception e) {
            throw new CertificateException("X509Certificate." + e.toString());
        }
    }

    /**
     * @param inStream a stream holding the DER encoding of the certificate
     */
    public X509CertImpl(InputStream inStream) throws CertificateException, IOException {
        this();
        try {
            decode(inStream);
        } catch (ASN1Exception ee) {
            Throwable cc = ee.getCause();
            if (cc instanceof IOException) {
                throw (IOException) cc;
            }
            throw new CertificateException("X509Certificate." + ee.toString());
        } catch (Exception e) {
            throw new CertificateException("X509Certificate." + e.toString());
        }
    }

    public void decode(byte[] encoded) throws ASN1Exception {
        decode(new DERDecoder(encoded));
        this.encoded = encoded.clone();
        modified = false;
    }

    public void decode(InputStream inStream) throws ASN1Exception {
        decode(new DERDecoder(inStream));
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        boolean iac = decoder.IndefiniteLengthAllowed();
        decoder.allowIndefiniteLength(false);

        int certSeq = decoder.decodeSequence();

        encodedTBSCertificate = decoder.decodeAnyAsByteArray();
        tbsModified = false;

        DERDecoder inner = new DERDecoder(encodedTBSCertificate);
        int tbsSeq = inner.decodeSequence();

        int versionTag = ASN1Tag.makeExplicitTag(0);
        if (inner.nextIsOptional(versionTag)) {
            version = 1;
        } else {
            int v = inner.decodeExplicit(versionTag);
            version = inner.decodeIntegerAsInt() + 1;
            inner.endOf(v);
        }

        serialNumber = inner.decodeInteger();
        sigAlg.decode(inner);
        issuer.decode(inner);

        int validity = inner.decodeSequence();
        notBefore.decode(inner);
        notAfter.decode(inner);
        inner.endOf(validity);

        subject.decode(inner);
        publicKeyInfo = new PublicKeyInfo();
        publicKeyInfo.decode(inner);

        issuerUniqueID = null;
        if (!inner.nextIsOptional(ASN1Tag.makeContextTag(1))) {
            inner.nextIsImplicit(ASN1Tag.makeContextTag(1));
            issuerUniqueID = inner.decodeBitString();
        }
        subjectUniqueID = null;
        if (!inner.nextIsOptional(ASN1Tag.makeContextTag(2))) {
            inner.nextIsImplicit(ASN1Tag.makeContextTag(2));
            subjectUniqueID = inner.decodeBitString();
        }

        extensions.clear();
        int extTag = ASN1Tag.makeExplicitTag(3);
        if (!inner.nextIsOptional(extTag)) {
            int e = inner.decodeExplicit(extTag);
            extensions.decode(inner);
            inner.endOf(e);
        }
        if (!inner.endOf(tbsSeq)) {
            throw new ASN1Exception("Unexpected data in TBSCertificate");
        }

        signatureAlg.decode(decoder);
        signature = decoder.decodeBitString();

        decoder.endOf(certSeq);
        decoder.allowIndefiniteLength(iac);
        modified = true;
    }

    private byte[] encodeTBSCertificate() throws ASN1Exception {
        if (!tbsModified && encodedTBSCertificate != null) {
            return encodedTBSCertificate;
        }

        DEREncoder encoder = new DEREncoder();
        int tbsSeq = encoder.encodeSequence();

        if (extensions.size() > 0) {
            version = 3;
        } else if ((issuerUniqueID != null || subjectUniqueID != null) && version < 2) {
            version = 2;
        }
        if (version > 1) {
            int v = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
            encoder.encodeInteger(version - 1);
            encoder.endOf(v);
        }

        encoder.encodeInteger(serialNumber);
        sigAlg.encode(encoder);
        issuer.encode(encoder);

        int validity = encoder.encodeSequence();
        notBefore.encode(encoder);
        notAfter.encode(encoder);
        encoder.endOf(validity);

        subject.encode(encoder);
        publicKeyInfo.encode(encoder);

        if (issuerUniqueID != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
            encoder.encodeBitString(issuerUniqueID);
        }
        if (subjectUniqueID != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(2));
            encoder.encodeBitString(subjectUniqueID);
        }
        if (extensions.size() > 0) {
            int e = encoder.encodeExplicit(ASN1Tag.makeContextTag(3));
            extensions.encode(encoder);
            encoder.endOf(e);
        }

        encoder.endOf(tbsSeq);
        encodedTBSCertificate = encoder.toByteArray();
        encoder.finish();
        tbsModified = false;
        return encodedTBSCertificate;
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int certSeq = encoder.encodeSequence();
        encoder.encodeAny(encodeTBSCertificate());
        signatureAlg.encode(encoder);
        encoder.encodeBitString(signature);
        encoder.endOf(certSeq);
    }

    public byte[] getEncoded() throws CertificateEncodingException {
        try {
            if (tbsModified || modified || encoded == null) {
                DEREncoder der = new DEREncoder();
                encode(der);
                encoded = der.toByteArray();
                der.finish();
                modified = false;
            }
        } catch (ASN1Exception e) {
            throw new CertificateEncodingException(e.toString());
        }
        return encoded.clone();
    }

    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        checkValidity(new Date());
    }

    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        if (date.before(notBefore.getTime())) {
            throw new CertificateNotYetValidException("NotBefore: " + notBefore.getTime());
        }
        if (date.after(notAfter.getTime())) {
            throw new CertificateExpiredException("NotAfter: " + notAfter.getTime());
        }
    }

    public int getVersion() {
        return version;
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }

    public Principal getIssuerDN() {
        return issuer;
    }

    public Principal getSubjectDN() {
        return subject;
    }

    public javax.security.auth.x500.X500Principal getIssuerX500Principal() {
        return new javax.security.auth.x500.X500Principal(issuer.getEncoded());
    }

    public javax.security.auth.x500.X500Principal getSubjectX500Principal() {
        return new javax.security.auth.x500.X500Principal(subject.getEncoded());
    }

    public Date getNotBefore() {
        return notBefore.getTime();
    }

    public Date getNotAfter() {
        return notAfter.getTime();
    }

    public byte[] getTBSCertificate() throws CertificateEncodingException {
        try {
            return encodeTBSCertificate().clone();
        } catch (ASN1Exception e) {
            throw new CertificateEncodingException(e.toString());
        }
    }

    public byte[] getSignature() {
        return signature.getAsByteArray();
    }

    public String getSigAlgName() {
        return sigAlg.getAlgName();
    }

    public String getSigAlgOID() {
        return sigAlg.getAlg();
    }

    public byte[] getSigAlgParams() {
        return sigAlg.getParameter();
    }

    public boolean[] getIssuerUniqueID() {
        return (issuerUniqueID == null) ? null : issuerUniqueID.getAsBooleanArray();
    }

    public boolean[] getSubjectUniqueID() {
        return (subjectUniqueID == null) ? null : subjectUniqueID.getAsBooleanArray();
    }

    public PublicKey getPublicKey() {
        return publicKeyInfo.getPublicKey();
    }

    /**
     * @return the key usage bits, or null when the certificate has no KeyUsage extension
     */
    public boolean[] getKeyUsage() {
        Extension ext = extensions.getExtension(KeyUsage.OID);
        if (ext == null) {
            return null;
        }
        try {
            return new KeyUsage(ext.getExtValue()).getBooleanArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the path length constraint of a CA certificate, Integer.MAX_VALUE when it has
     *         none, and -1 when the certificate is not a CA
     */
    public int getBasicConstraints() {
        Extension ext = extensions.getExtension(BasicConstraints.OID);
        if (ext == null) {
            return -1;
        }
        try {
            BasicConstraints bc = new BasicConstraints(ext.getExtValue());
            if (!bc.isCA()) {
                return -1;
            }
            return bc.getPathLen() < 0 ? Integer.MAX_VALUE : bc.getPathLen();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * @return the SubjectAltName extension, or null when the certificate has none
     */
    public SubjectAltName getSubjectAltName() {
        Extension ext = extensions.getExtension(SubjectAltName.OID);
        if (ext == null) {
            return null;
        }
        try {
            return new SubjectAltName(ext.getExtValue());
        } catch (ASN1Exception e) {
            return null;
        }
    }

    /**
     * @return whether the certificate names its subject as its issuer
     */
    public boolean isSelfSigned() {
        return issuer.equals(subject);
    }

    public boolean hasUnsupportedCriticalExtension() {
        return false;
    }

    public Set getCriticalExtensionOIDs() {
        return extensions.getCriticalOIDs();
    }

    public Set getNonCriticalExtensionOIDs() {
        return extensions.getNonCriticalOIDs();
    }

    /**
     * @return the DER encoded OCTET STRING holding the extension's value, or null
     */
    public byte[] getExtensionValue(String oid) {
        return extensions.getExtensionValue(oid);
    }

    public byte[] getExtensionValue(ASN1OID oid) {
        return extensions.getExtensionValue(oid);
    }

    public Extensions getExtensions() {
        return extensions;
    }

    public Extension getExtension(String oid) {
        return extensions.getExtension(oid);
    }

    public void addExtension(Extension ext) {
        tbsModified = true;
        extensions.add(ext);
    }

    public void removeExtension(String oid) {
        tbsModified = true;
        extensions.remove(oid);
    }

    /**
     * Verifies the signature with the toolkit's provider.
     */
    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        verify(key, LordaraProvider.NAME);
    }

    public void verify(PublicKey key, String provider) throws CertificateException,
            NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        Signature sig = Signature.getInstance(signatureAlg.getAlgName(),
                (provider == null) ? LordaraProvider.NAME : provider);
        sig.initVerify(key);
        sig.update(getTBSCertificate());
        if (!sig.verify(getSignature())) {
            throw new SignatureException("Bad Signature");
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof X509Certificate)) {
            return false;
        }
        try {
            return java.util.Arrays.equals(getEncoded(), ((X509Certificate) o).getEncoded());
        } catch (CertificateEncodingException e) {
            return false;
        }
    }

    public int hashCode() {
        try {
            return java.util.Arrays.hashCode(getEncoded());
        } catch (CertificateEncodingException e) {
            return 0;
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(4 * 1024);
        buffer.append("Version : ").append(version);
        buffer.append("\nSerial Number : ").append(serialNumber.toString(16));
        buffer.append("\nSignature Algorithm : ").append(sigAlg.getAlgName());
        buffer.append("\nIssuer : ").append(issuer.toString());
        buffer.append("\nNot Before : ").append(notBefore.toString());
        buffer.append("\nNot After : ").append(notAfter.toString());
        buffer.append("\nSubject : ").append(subject.toString());
        buffer.append('\n');
        publicKeyInfo.toString(buffer, 0);
        if (extensions.size() > 0) {
            X509ExtensionBuilder builder = new X509ExtensionBuilder();
            buffer.append("X509v3 Extensions :\n");
            for (int i = 0; i < extensions.size(); i++) {
                builder.build(extensions.elementAt(i)).toString(buffer, 1);
            }
        }
        buffer.append("Signature : ");
        buffer.append(signature.getUnusedBits());
        buffer.append(" unused bits\n");
        buffer.append(Hex.prettyDump(signature.getAsByteArray(), 48, ' ', 1));
        buffer.append('\n');
        return new String(buffer);
    }
}
