package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.x509.X509CertImpl;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.util.Hashtable;

/**
 * <pre>
 * CertTemplate ::= SEQUENCE {
 *   version      [0] Version               OPTIONAL,
 *   serialNumber [1] INTEGER               OPTIONAL,
 *   signingAlg   [2] AlgorithmIdentifier   OPTIONAL,
 *   issuer       [3] Name                  OPTIONAL,
 *   validity     [4] OptionalValidity      OPTIONAL,
 *   subject      [5] Name                  OPTIONAL,
 *   publicKey    [6] SubjectPublicKeyInfo  OPTIONAL,
 *   issuerUID    [7] UniqueIdentifier      OPTIONAL,
 *   subjectUID   [8] UniqueIdentifier      OPTIONAL,
 *   extensions   [9] Extensions            OPTIONAL }
 * </pre>
 * serialNumber, issuer, subject and publicKey are held as objects (null when absent); the other
 * fields of a decoded template are kept as their DER encoding, by tag number, and written back
 * unchanged.
 */
public class CertTemplate extends ASN1Object {

    public BigInteger serialNumber;
    public Name issuer;
    public Name subject;
    public PublicKeyInfo publicKey;
    /**
     * Keys are Integer tag numbers; values hold the field's full DER, tag included. Only tags 0 to
     * 9 are written back by encode.
     */
    public Hashtable otherFields = new Hashtable();

    public CertTemplate() {
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // Reset first so fields absent from this encoding do not survive from an earlier decode.
        serialNumber = null;
        issuer = null;
        subject = null;
        publicKey = null;
        otherFields.clear();

        int seq = decoder.decodeSequence();
        while (!decoder.endOf(seq)) {
            // Fields are matched by tag number alone, so they are accepted in any order.
            int tagNumber = ASN1Tag.getTagNumber(decoder.peekNextTag());
            switch (tagNumber) {
                case 1:
                    // serialNumber is [1] IMPLICIT INTEGER.
                    decoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
                    serialNumber = decoder.decodeInteger();
                    break;
                case 3:
                case 5: {
                    // Name is a CHOICE, so its tag is explicit
                    int explicit = decoder.decodeExplicit(ASN1Tag.makeContextTag(tagNumber));
                    Name name = new Name();
                    name.decode(decoder);
                    decoder.endOf(explicit);
                    if (tagNumber == 3)
                        issuer = name;
                    else
                        subject = name;
                    break;
                }
                case 6:
                    // SubjectPublicKeyInfo is a SEQUENCE, so [6] replaces its tag implicitly.
                    decoder.nextIsImplicit(ASN1Tag.makeContextTag(6));
                    publicKey = new PublicKeyInfo();
                    publicKey.decode(decoder);
                    break;
                default:
                    otherFields.put(Integer.valueOf(tagNumber), decoder.decodeAnyAsByteArray());
                    break;
            }
        }
        modified = true;
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        // Walking 0 to 9 writes fields in ascending tag order, as the SEQUENCE requires, whatever
        // order they were decoded or set in.
        for (int tagNumber = 0; tagNumber <= 9; tagNumber++) {
            switch (tagNumber) {
                case 1:
                    if (serialNumber != null) {
                        encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
                        encoder.encodeInteger(serialNumber);
                    }
                    break;
                case 3:
                case 5: {
                    Name name = (tagNumber == 3) ? issuer : subject;
                    if (name != null) {
                        int explicit = encoder.encodeExplicit(ASN1Tag.makeExplicitTag(tagNumber));
                        name.encode(encoder);
                        encoder.endOf(explicit);
                    }
                    break;
                }
                case 6:
                    if (publicKey != null) {
                        encoder.nextIsImplicit(ASN1Tag.makeContextTag(6));
                        publicKey.encode(encoder);
                    }
                    break;
                default: {
                    byte[] field = (byte[]) otherFields.get(Integer.valueOf(tagNumber));
                    if (field != null) {
                        encoder.encodeAny(field);
                    }
                    break;
                }
            }
        }
        encoder.endOf(seq);
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }

    /**
     * Takes the serial number, issuer, subject and public key of the certificate.
     */
    public void setFromCertificate(X509CertImpl cert) {
        modified = true;
        serialNumber = cert.getSerialNumber();
        // Throws ClassCastException if getIssuerDN or getSubjectDN returns anything but a Name.
        issuer = (Name) cert.getIssuerDN();
        subject = (Name) cert.getSubjectDN();
        // A key PublicKeyInfo cannot take leaves the template without a key instead of failing the
        // whole call.
        try {
            publicKey = new PublicKeyInfo(cert.getPublicKey());
        } catch (InvalidKeyException e) {
            publicKey = null;
        }
    }

    public void setPublicKey(PublicKey key) throws InvalidKeyException {
        modified = true;
        // Unlike setFromCertificate, an unusable key throws InvalidKeyException here and publicKey
        // keeps its previous value.
        publicKey = new PublicKeyInfo(key);
    }

    public void setSerialNumber(BigInteger serial) {
        modified = true;
        serialNumber = serial;
    }

    /**
     * @param dn a distinguished name in string form, such as "CN=a,OU=b,O=c,C=KR"
     */
    public void setSubjectDN(String dn) {
        modified = true;
        subject = new Name(dn);
    }
}
