package com.lordara.vendor.kftc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.CipherOutputStream;
import com.lordara.cryptox.SealedObject;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;

import java.io.ByteArrayOutputStream;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PBEParameter;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens a PKCS#8 key encrypted with pbeWithSHA1AndSEED-CBC (1.2.410.200004.1.15) through the
 * toolkit's provider. The key is encrypted here with BouncyCastle's SEED and the KDF of the
 * scheme: T = SHA1^c(password || salt), key = T[0..16), IV = SHA1(T[16..20)).
 */
public class PBEWithSHA1AndSeedcbcTest {

    private static final char[] PASSWORD = "test-password-1".toCharArray();
    private static final byte[] SALT = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final int ITERATIONS = 2048;

    @BeforeClass
    public static void addProvider() {
        // the full algorithm set, as the app installs it
        LordaraProvider.addAsProvider(false, false);
    }

    @Test
    public void decryptsEncryptedPkcs8Key() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) kpg.generateKeyPair().getPrivate();

        byte[] encrypted = encrypt(key.getEncoded(), new String(PASSWORD).getBytes("US-ASCII"));

        RSAPrivateKey opened = (RSAPrivateKey) new EncryptedPrivateKeyInfo(encrypted)
                .decrypt(new PBEKeySpec(PASSWORD));

        assertEquals(key.getModulus(), opened.getModulus());
        assertEquals(key.getPrivateExponent(), opened.getPrivateExponent());
    }

    @Test
    public void wrongPasswordIsBadPadding() throws Exception {
        byte[] pkcs8 = new byte[100];
        Arrays.fill(pkcs8, (byte) 7);
        byte[] encrypted = encrypt(pkcs8, "right".getBytes("US-ASCII"));
        try {
            new EncryptedPrivateKeyInfo(encrypted).decrypt(new PBEKeySpec("wrong".toCharArray()));
            fail("a wrong password must not open the key");
        } catch (BadPaddingException expected) {
            // expected
        }
    }

    @Test
    public void cipherStreamClosedTwiceFinishesOnce() throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("PKCS5", LordaraProvider.NAME).generateSecret(new PBEKeySpec(PASSWORD));
        Cipher enc = Cipher.getInstance("PBEWithSHA1AndSeedcbc", LordaraProvider.NAME);
        enc.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(SALT, ITERATIONS));
        byte[] plain = "twenty plain bytes..".getBytes("US-ASCII");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (CipherOutputStream cos = new CipherOutputStream(bos, enc)) {
            cos.write(plain);
            cos.close();
        }

        Cipher dec = Cipher.getInstance("PBEWithSHA1AndSeedcbc", LordaraProvider.NAME);
        dec.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(SALT, ITERATIONS));
        assertArrayEquals(plain, dec.doFinal(bos.toByteArray()));
    }

    @Test
    public void sealedObjectOpensWithPbeKey() throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(PASSWORD));
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("PBEWithMD5AndDES");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(SALT, ITERATIONS));

        assertEquals("card", new SealedObject("card", c).getObject(key));
    }

    private static byte[] encrypt(byte[] pkcs8, byte[] password) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(password);
        sha1.update(SALT);
        byte[] t = sha1.digest();
        for (int i = 1; i < ITERATIONS; i++) {
            t = sha1.digest(t);
        }
        byte[] seedKey = Arrays.copyOf(t, 16);
        byte[] iv = Arrays.copyOf(sha1.digest(Arrays.copyOfRange(t, 16, 20)), 16);

        PaddedBufferedBlockCipher seed = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()));
        seed.init(true, new ParametersWithIV(new KeyParameter(seedKey), iv));
        byte[] out = new byte[seed.getOutputSize(pkcs8.length)];
        int n = seed.processBytes(pkcs8, 0, pkcs8.length, out, 0);
        n += seed.doFinal(out, n);
        assertEquals(out.length, n);

        AlgorithmIdentifier alg = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.410.200004.1.15"),
                new PBEParameter(SALT, ITERATIONS));
        return new org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo(alg, out).getEncoded();
    }
}
