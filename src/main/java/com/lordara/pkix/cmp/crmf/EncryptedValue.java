package com.lordara.pkix.cmp.crmf;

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
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.rsa.RSAPrivateCrtKeyImpl;
import com.lordara.x509.X509CertImpl;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

/**
 * <pre>
 * EncryptedValue ::= SEQUENCE {
 *   intendedAlg  [0] AlgorithmIdentifier  OPTIONAL,
 *   symmAlg      [1] AlgorithmIdentifier  OPTIONAL,
 *   encSymmKey   [2] BIT STRING           OPTIONAL,
 *   keyAlg       [3] AlgorithmIdentifier  OPTIONAL,
 *   valueHint    [4] OCTET STRING         OPTIONAL,
 *   encValue     BIT STRING }
 * </pre>
 * Absent optional fields are null. The value is encrypted with the symmetric key of symmAlg
 * (its parameter is the IV), and that key is encrypted for the recipient with keyAlg, RSA when
 * absent.
 */
public class EncryptedValue implements ASN1Type {

    public AlgorithmID intendedAlg;
    public AlgorithmID symmAlg;
    public ASN1BitString encSymmKey;
    public AlgorithmID keyAlg;
    public byte[] valueHint;
    public ASN1BitString encValue = new ASN1BitString();

    public EncryptedValue() {
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        intendedAlg = null;
        symmAlg = null;
        encSymmKey = null;
        keyAlg = null;
        valueHint = null;

        int seq = decoder.decodeSequence();
        int tag;
        while ((tag = decoder.peekNextTag()) != ASN1Tag.BITSTRING) {
            int tagNumber = ASN1Tag.getTagNumber(tag);
            decoder.nextIsImplicit(ASN1Tag.makeContextTag(tagNumber));
            switch (tagNumber) {
                case 0:
                    intendedAlg = new AlgorithmID();
                    intendedAlg.decode(decoder);
                    break;
                case 1:
                    symmAlg = new AlgorithmID();
                    symmAlg.decode(decoder);
                    break;
                case 2:
                    encSymmKey = decoder.decodeBitString();
                    break;
                case 3:
                    keyAlg = new AlgorithmID();
                    keyAlg.decode(decoder);
                    break;
                case 4:
                    valueHint = decoder.decodeOctetString();
                    break;
                default:
                    throw new ASN1Exception("Unexpected tag in EncryptedValue: " + tag);
            }
        }
        encValue = decoder.decodeBitString();
        decoder.endOf(seq);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        if (intendedAlg != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
            intendedAlg.encode(encoder);
        }
        if (symmAlg != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
            symmAlg.encode(encoder);
        }
        if (encSymmKey != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(2));
            encoder.encodeBitString(encSymmKey);
        }
        if (keyAlg != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(3));
            keyAlg.encode(encoder);
        }
        if (valueHint != null) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(4));
            encoder.encodeOctetString(valueHint);
        }
        encoder.encodeBitString(encValue);
        encoder.endOf(seq);
    }

    /**
     * Decrypts the value with the recipient's private key.
     */
    public byte[] decrypt(PrivateKey privKey) throws Exception {
        AlgorithmID kAlg = (keyAlg != null) ? keyAlg : AlgorithmID.rsaEncryption;
        Cipher keyCipher = Cipher.getInstance(kAlg.getAlgName(), "Lordara");
        // mode 2: decrypt
        keyCipher.init(Cipher.DECRYPT_MODE, privKey);
        byte[] symmKey = keyCipher.doFinal(encSymmKey.getAsByteArray());

        String algName = symmAlg.getAlgName();
        Cipher cipher = Cipher.getInstance(algName, "Lordara");
        SecretKeySpec key = new SecretKeySpec(symmKey, algName);
        if (symmAlg.hasParameter()) {
            byte[] iv = new DERDecoder(symmAlg.getParameter()).decodeOctetString();
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key);
        }
        return cipher.doFinal(encValue.getAsByteArray());
    }

    public X509Certificate getCertificate(PrivateKey privKey) throws Exception {
        return new X509CertImpl(decrypt(privKey));
    }

    /**
     * @return the RSA private key whose PKCS#8 PrivateKeyInfo is the decrypted value
     */
    public PrivateKey getPrivateKey(PrivateKey privKey) throws Exception {
        return new RSAPrivateCrtKeyImpl(decrypt(privKey));
    }

    /**
     * Encrypts the value for the holder of the recipient's private key: a fresh symmetric key of
     * symmAlgOid (24 bytes for DES-EDE3-CBC, else 16) and IV encrypt the value, and the key is
     * RSA-encrypted with the recipient's public key.
     */
    public void encrypt(ASN1OID symmAlgOid, PublicKey recipient, byte[] value) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] symmKey = new byte[symmAlgOid.get().equals("1.2.840.113549.3.7") ? 24 : 16];
        random.nextBytes(symmKey);

        symmAlg = new AlgorithmID(symmAlgOid, null);
        String algName = symmAlg.getAlgName();
        Cipher cipher = Cipher.getInstance(algName, "Lordara");
        byte[] iv = new byte[cipher.getBlockSize()];
        random.nextBytes(iv);
        // mode 1: encrypt
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(symmKey, algName), new IvParameterSpec(iv));
        encValue = new ASN1BitString(0, cipher.doFinal(value));
        DEREncoder ivEncoder = new DEREncoder();
        ivEncoder.encodeOctetString(iv);
        symmAlg.setParameter(ivEncoder.toByteArray());

        keyAlg = AlgorithmID.rsaEncryption;
        Cipher keyCipher = Cipher.getInstance(keyAlg.getAlgName(), "Lordara");
        keyCipher.init(Cipher.ENCRYPT_MODE, recipient);
        encSymmKey = new ASN1BitString(0, keyCipher.doFinal(symmKey));
    }

    /**
     * Encrypts the certificate for the holder of its own private key.
     */
    public void setCertificate(ASN1OID symmAlgOid, X509Certificate cert) throws Exception {
        encrypt(symmAlgOid, cert.getPublicKey(), cert.getEncoded());
    }

    /**
     * Encrypts the PKCS#8 encoding of the private key for the holder of pubkey's private key.
     */
    public void setPrivateKey(ASN1OID symmAlgOid, PublicKey pubkey, PrivateKey key) throws Exception {
        encrypt(symmAlgOid, pubkey, key.getEncoded());
    }
}
