/*
 * Provides byte and hex utilities behind a lazily created shared instance, used to derive a digest
 * from a key of at least 72 characters and to run a symmetric cipher. encryptKeyed drives the key
 * path: splitIntoNine cuts the key into blocks, combineKeys folds eight of them with AND, OR and
 * XOR, digestHex hashes the result, and those bytes are XORed with a second key-derived array and
 * the input before a final digest. encryptToHex and decryptHex pair hex conversion with a cipher
 * whose key spec and transformation names come from decoded strings. The class holds no
 * per-instance state.
 */
package com.melvivio.nfilter;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper
{
    /**
     * Created by the first getInstance call and cleared by reset; since CryptoHelper has no
     * fields, any new instance behaves the same.
     */
    private static CryptoHelper instance = null;

    /**
     * Output length is the shorter input's, e.g. a 3-byte a and a 5-byte b give 3 bytes, so the
     * longer array's extra bytes are dropped.
     */
    public byte[] xor(byte[] a, byte[] b)
    {
        byte[] c = new byte[(a.length > b.length) ? b.length : a.length];
        for (int i = 0; (i < a.length) && (i < b.length); ++i) {
            c[i] = (byte)(a[i] ^ b[i]);
        }
        return c;
    }

    /**
     * XORs the ASCII bytes of the key's hex digest with the key's own bytes; the result is as long
     * as the shorter of the two.
     */
    private byte[] xorDigestKey(String key)
    {
        return xor(digestHex(key).getBytes(), key.getBytes());
    }

    /**
     * Output takes the longer input's length, but the loop stops at the shorter one, so trailing
     * bytes stay 0; e.g. a 2-byte a and a 4-byte b give 4 bytes ending in two zeros.
     */
    public byte[] or(byte[] a, byte[] b) {
        byte[] c = new byte[a.length < b.length ? b.length : a.length];

        for (int i = 0; i < a.length && i < b.length; ++i) {
            c[i] = (byte)(a[i] | b[i]);
        }
        return c;
    }

    /**
     * Same length rule as or: bytes past the shorter input stay 0, which is also what AND with a
     * zero byte would give.
     */
    public byte[] and(byte[] a, byte[] b)
    {
        byte[] c = new byte[a.length < b.length ? b.length : a.length];

        for (int i = 0; i < a.length && i < b.length; ++i) {
            c[i] = (byte)(a[i] & b[i]);
        }
        return c;
    }

    /**
     * Splits the key into nine blocks, folds them with combineKeys, hashes the folded bytes and
     * returns the ASCII bytes of that hex digest.
     */
    private byte[] digestSplitKey(String key)
    {
        return digestHex(combineKeys(splitIntoNine(key))).getBytes();
    }

    // splits the key into nine blocks of eight characters
    public String[] splitIntoNine(String key)
    {
        // Needs at least 72 characters, or substring throws StringIndexOutOfBoundsException;
        // characters past the 72nd are not returned.
        String[] oKey = new String[9];
        String word = key;
        for (int i = 0; i < 9; ++i) {
            oKey[i] = word.substring(0, 8);
            word = word.substring(8);
        }
        return oKey;
    }

    /**
     * The digest algorithm name comes from a decoded string; the result is lowercase hex, two
     * characters per digest byte.
     */
    public String digestHex(String str)
    {
        MessageDigest md = null;
        StringBuffer sb = null;
        try {
            md = MessageDigest.getInstance(LabelStrings.unscrambleString(""));
            md.update(str.getBytes());

            byte[] byteData = md.digest();

            sb = new StringBuffer();

            for (int i = 0; i < byteData.length; ++i) {
                // (b & 0xFF) + 256 always has three hex digits, so dropping the first keeps
                // exactly two; e.g. 0x0a gives 266, then "10a", then "0a".
                String hex = Integer.toString((byteData[i] & 0xFF) + 256, 16);
                sb.append(hex.substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Same as the String overload, but hashes the given bytes directly instead of str.getBytes().
     */
    public String digestHex(byte[] key)
    {
        MessageDigest md = null;
        StringBuffer sb = null;
        try {
            md = MessageDigest.getInstance(LabelStrings.unscrambleString(""));
            md.update(key);

            byte[] byteData = md.digest();

            sb = new StringBuffer();

            for (int i = 0; i < byteData.length; ++i) {
                String hex = Integer.toString((byteData[i] & 0xFF) + 256, 16);
                sb.append(hex.substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public String bytesToHex(byte[] data)
    {
        // Null or empty input returns null, not an empty string.
        if ((data == null) || (data.length == 0)) {
            return null;
        }

        StringBuffer buf = new StringBuffer(data.length * 2);

        for (int i = 0; i < data.length; ++i) {
            String s = new StringBuilder().append(ValueStrings.decode("")).append(Integer.toHexString(data[i] & 0xFF)).toString();
            buf.append(s.substring(s.length() - 2));
        }
        return buf.toString();
    }

    public byte[] hexToBytes(String hex)
    {
        if ((hex == null) || (hex.length() == 0)) {
            return null;
        }
        // An odd-length string loses its last character; e.g. "0aff" gives {0x0a, (byte) 0xff},
        // that is {10, -1}.
        byte[] buffer = new byte[hex.length() / 2];
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = ((byte)Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
        }
        return buffer;
    }

    /**
     * Encrypts data with mKey and returns the ciphertext as hex through bytesToHex.
     */
    public String encryptToHex(byte[] mKey, byte[] data)
            throws Exception
    {
        Key key = new SecretKeySpec(mKey, LabelStrings.unscrambleString(""));
        Cipher cipher = Cipher.getInstance(ValueStrings.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(data);
        return bytesToHex(encrypted);
    }

    /**
     * data holds hex text as bytes: it becomes a String, is parsed by hexToBytes and decrypted,
     * and the plaintext returns as a String in the platform charset.
     */
    public String decryptHex(byte[] mKey, byte[] data)
            throws Exception
    {
        Key key = new SecretKeySpec(mKey, ValueStrings.decode(""));
        Cipher cipher = Cipher.getInstance(LabelStrings.unscrambleString(""));
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] original = cipher.doFinal(hexToBytes(new String(data)));

        return new String(original);
    }

    public String encryptKeyed(String number, String encryptedKey)
    {
        // Both derived arrays come from encryptedKey; XORing them and then number's bytes keeps
        // only as many bytes as the shortest of the three, so a 4-character number makes 4 bytes
        // feed the final digestHex.
        byte[] key = digestSplitKey(encryptedKey);
        byte[] dKey = xorDigestKey(encryptedKey);

        byte[] encKey = xor(xor(dKey, key), number.getBytes());
        return digestHex(encKey);
    }

    // combines the blocks pairwise: (p0 & p1) & (p2 & p3) ^ (p4 | p5) | (p6 | p7)
    public byte[] combineKeys(String[] parts)
    {
        byte[] a0 = null;
        byte[] a2 = null;
        byte[] a4 = null;
        byte[] a6 = null;

        // Only indices 0, 2, 4 and 6 start a pair, so blocks 0 to 7 are used and a ninth block is
        // ignored; the result is ((p0 & p1) & (p2 & p3)) ^ ((p4 | p5) | (p6 | p7)).
        for (int i = 0; i < parts.length; ++i) {
            if (i != 0) {
                if (i != 2) {
                    if (i != 4) {
                        if (i == 6) {
                            a6 = or(parts[i].getBytes(), parts[(i + 1)].getBytes());
                        }
                    }
                    else {
                        a4 = or(parts[i].getBytes(), parts[(i + 1)].getBytes());
                    }
                }
                else {
                    a2 = and(parts[i].getBytes(), parts[(i + 1)].getBytes());
                }
            }
            else {
                a0 = and(parts[i].getBytes(), parts[(i + 1)].getBytes());
            }
        }

        return xor(and(a0, a2), or(a4, a6));
    }

    /**
     * Creates the shared instance on the first call; after reset, the next call makes a new one.
     */
    public static CryptoHelper getInstance()
    {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    public void reset()
    {
        instance = null;
    }
}
