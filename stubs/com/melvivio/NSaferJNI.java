/*
 * Stand-in for the keypad's native crypto library (a JNI class whose .so is not part of this project).
 * Written from its one caller, NSaferCryptoWrapper, on Java's standard crypto:
 * AES/CBC encryption (mode 4: 128-bit key, 5: 256-bit key), PBKDF2 key derivation, EC key pairs,
 * HMAC-SHA256 signing, keyed permutations, pads and gap positions, seeded random bytes (SHA-256 counter stream).
 */
package com.melvivio;

import android.util.Base64;
import android.util.Log;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class NSaferJNI {
    private static final int OK = 0;
    private static final int ERROR = -1;
    private final SecureRandom random = new SecureRandom();
    private int statusCode = OK;

    public int N_GetStatusCode() {
        return statusCode;
    }

    public String N_Base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public byte[] N_Base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    // the IV goes in front of the cipher text
    public byte[] N_Encrypt(int mode, byte[] key, byte[] data) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(mode, key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            statusCode = OK;
            return out;
        } catch (Exception e) {
            statusCode = ERROR;
            return null;
        }
    }

    public byte[] N_Decrypt(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(mode, key), new IvParameterSpec(data, 0, 16));
            statusCode = OK;
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            statusCode = ERROR;
            return null;
        }
    }

    private static SecretKeySpec aesKey(int mode, byte[] key) throws Exception {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(key);
        return new SecretKeySpec(Arrays.copyOf(k, mode == 4 ? 16 : 32), "AES");
    }

    public void N_FHexDump(byte[] data, String tag, String title) {
        StringBuilder sb = new StringBuilder(title);
        for (byte b : data) {
            sb.append(String.format(" %02x", b & 0xff));
        }
        Log.d(tag, sb.toString());
    }

    // PBKDF2 over password and salt; mode 4 gives 128 bits, 5 gives 256; iterations in thousands
    public byte[] N_DeriveKey(int mode, int kIterations, byte[] password, byte[] salt) {
        try {
            char[] chars = new char[password.length];
            for (int i = 0; i < password.length; i++) {
                chars[i] = (char) (password[i] & 0xff);
            }
            PBEKeySpec spec = new PBEKeySpec(chars, salt, kIterations * 1000, mode == 4 ? 128 : 256);
            statusCode = OK;
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            statusCode = ERROR;
            return null;
        }
    }

    // [0] private key (PKCS#8), [1] public key (X.509)
    public byte[][] N_GenerateKeypair(int mode, int curve) {
        byte[][] pair = new byte[2][];
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(mode == 4 ? 256 : 384, random);
            KeyPair kp = generator.generateKeyPair();
            pair[0] = kp.getPrivate().getEncoded();
            pair[1] = kp.getPublic().getEncoded();
            statusCode = OK;
        } catch (Exception e) {
            statusCode = ERROR;
        }
        return pair;
    }

    public byte[] N_Sign(int mode, byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            statusCode = OK;
            return mac.doFinal(data);
        } catch (Exception e) {
            statusCode = ERROR;
            return null;
        }
    }

    // 0 when the signature holds
    public int N_Verify(int mode, byte[] data, byte[] key, byte[] signature) {
        byte[] expected = N_Sign(mode, data, key);
        return expected != null && MessageDigest.isEqual(expected, signature) ? OK : ERROR;
    }

    // the numbers 0..count-1 shuffled by a stream drawn from the key
    public byte[] N_GenPermutation(byte[] key, int count) {
        if (key == null) {
            statusCode = ERROR;
            return null;
        }
        byte[] stream = N_GenRandFromSeed(key, count * 4);
        byte[] table = new byte[count];
        for (int i = 0; i < count; i++) {
            table[i] = (byte) i;
        }
        for (int i = count - 1; i > 0; i--) {
            int r = ((stream[i * 4] & 0xff) << 24 | (stream[i * 4 + 1] & 0xff) << 16
                    | (stream[i * 4 + 2] & 0xff) << 8 | (stream[i * 4 + 3] & 0xff)) & 0x7fffffff;
            int j = r % (i + 1);
            byte t = table[i];
            table[i] = table[j];
            table[j] = t;
        }
        return table;
    }

    // a pad drawn from the seed: {size, slot}, size in [minSize, maxSize] and slot inside it
    public byte[] N_GenPadString(byte[] seed, int minSize, int maxSize) {
        byte[] stream = N_GenRandFromSeed(seed, 2);
        int size = minSize + (stream[0] & 0xff) % (maxSize - minSize + 1);
        return new byte[]{(byte) size, (byte) ((stream[1] & 0xff) % size)};
    }

    // count positions below bound, drawn from the key
    public byte[] N_GenKeyGapString(byte[] key, int bound, int count) {
        if (key == null || bound <= 0) {
            statusCode = ERROR;
            return null;
        }
        byte[] stream = N_GenRandFromSeed(key, count);
        for (int i = 0; i < count; i++) {
            stream[i] = (byte) ((stream[i] & 0xff) % bound);
        }
        return stream;
    }

    // SHA-256(seed || counter) blocks, cut to length
    public byte[] N_GenRandFromSeed(byte[] seed, int length) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] out = new byte[length];
            int pos = 0;
            for (int counter = 0; pos < length; counter++) {
                md.update(seed);
                md.update(new byte[]{(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                byte[] block = md.digest();
                int n = Math.min(block.length, length - pos);
                System.arraycopy(block, 0, out, pos, n);
                pos += n;
            }
            statusCode = OK;
            return out;
        } catch (Exception e) {
            statusCode = ERROR;
            return null;
        }
    }
}
