package com.lordara.pki.util;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the private keys that OpenSSL writes in PEM: "RSA PRIVATE KEY" (PKCS #1), plain or
 * encrypted with "Proc-Type: 4,ENCRYPTED" and "DEK-Info", "ENCRYPTED PRIVATE KEY" (PKCS #8) and
 * "PRIVATE KEY".
 */
public class OpenSSLPEM {

    private static final String[] KEY_ALGORITHMS = {"RSA", "EC", "DSA"};

    /**
     * @param pem the PEM text
     * @param password the password of an encrypted key
     */
    public static PrivateKey getDecryptedPrivateKey(String pem, PBEKeySpec password)
            throws IOException, GeneralSecurityException {
        if (pem.indexOf("-----BEGIN RSA PRIVATE KEY-----") >= 0) {
            String body = block(pem, "RSA PRIVATE KEY");
            byte[] der;
            int dek = body.indexOf("DEK-Info:");
            if (dek >= 0) {
                int eol = body.indexOf('\n', dek);
                String[] info = body.substring(dek + 9, eol).trim().split(",");
                der = decryptLegacy(Base64Util.decode(body.substring(eol + 1)), info[0].trim(),
                        Hex.hexToByteArray(info[1].trim()), password.getPassword());
            } else {
                der = Base64Util.decode(body);
            }
            return KeyFactory.getInstance("RSA").generatePrivate(pkcs1(der));
        }
        if (pem.indexOf("-----BEGIN ENCRYPTED PRIVATE KEY-----") >= 0) {
            EncryptedPrivateKeyInfo epki =
                    new EncryptedPrivateKeyInfo(Base64Util.decode(block(pem, "ENCRYPTED PRIVATE KEY")));
            SecretKeyFactory skf = SecretKeyFactory.getInstance(epki.getAlgName());
            Cipher cipher = Cipher.getInstance(epki.getAlgName());
            cipher.init(Cipher.DECRYPT_MODE, skf.generateSecret(new PBEKeySpec(password.getPassword())),
                    epki.getAlgParameters());
            return pkcs8(epki.getKeySpec(cipher));
        }
        if (pem.indexOf("-----BEGIN PRIVATE KEY-----") >= 0) {
            return pkcs8(new PKCS8EncodedKeySpec(Base64Util.decode(block(pem, "PRIVATE KEY"))));
        }
        throw new IOException("No private key in PEM");
    }

    private static String block(String pem, String type) throws IOException {
        String begin = "-----BEGIN " + type + "-----";
        String end = "-----END " + type + "-----";
        int b = pem.indexOf(begin);
        int e = pem.indexOf(end);
        if (b < 0 || e < b) {
            throw new IOException("Malformed PEM : " + type);
        }
        return pem.substring(b + begin.length(), e).replace("\r", "").trim();
    }

    private static PrivateKey pkcs8(PKCS8EncodedKeySpec spec) throws GeneralSecurityException {
        GeneralSecurityException last = null;
        for (int i = 0; i < KEY_ALGORITHMS.length; i++) {
            try {
                return KeyFactory.getInstance(KEY_ALGORITHMS[i]).generatePrivate(spec);
            } catch (GeneralSecurityException e) {
                last = e;
            }
        }
        throw last;
    }

    /**
     * Decrypts a key that OpenSSL encrypted with its own key derivation (EVP_BytesToKey with MD5,
     * one round, the IV's first 8 bytes as salt).
     */
    private static byte[] decryptLegacy(byte[] data, String alg, byte[] iv, char[] password)
            throws GeneralSecurityException {
        String transformation;
        String keyAlg;
        int keyLen;
        if (alg.equals("DES-EDE3-CBC")) {
            transformation = "DESede/CBC/PKCS5Padding"; keyAlg = "DESede"; keyLen = 24;
        } else if (alg.equals("DES-CBC")) {
            transformation = "DES/CBC/PKCS5Padding"; keyAlg = "DES"; keyLen = 8;
        } else if (alg.startsWith("AES-") && alg.endsWith("-CBC")) {
            transformation = "AES/CBC/PKCS5Padding"; keyAlg = "AES";
            keyLen = Integer.parseInt(alg.substring(4, alg.length() - 4)) / 8;
        } else {
            throw new GeneralSecurityException("Unsupported PEM encryption : " + alg);
        }
        byte[] pass = new String(password).getBytes();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] key = new byte[keyLen];
        byte[] prev = new byte[0];
        for (int off = 0; off < keyLen; off += prev.length) {
            md5.update(prev);
            md5.update(pass);
            md5.update(iv, 0, 8);
            prev = md5.digest();
            System.arraycopy(prev, 0, key, off, Math.min(prev.length, keyLen - off));
        }
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, keyAlg), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /**
     * RSAPrivateKey ::= SEQUENCE { version, modulus, publicExponent, privateExponent, prime1,
     * prime2, exponent1, exponent2, coefficient }
     */
    private static KeySpec pkcs1(byte[] der) throws GeneralSecurityException {
        try {
            DERDecoder dec = new DERDecoder(der);
            int seq = dec.decodeSequence();
            dec.decodeInteger();
            BigInteger[] v = new BigInteger[8];
            for (int i = 0; i < v.length; i++) {
                v[i] = dec.decodeInteger();
            }
            dec.endOf(seq);
            return new RSAPrivateCrtKeySpec(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
        } catch (ASN1Exception e) {
            throw new GeneralSecurityException("Invalid RSA private key : " + e.getMessage());
        }
    }
}
