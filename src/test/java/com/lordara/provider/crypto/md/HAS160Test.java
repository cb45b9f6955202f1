package com.lordara.provider.crypto.md;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * Known answers of HAS-160, which the toolkit computes itself, and round trips through the
 * toolkit's own block and RSA ciphers.
 */
public class HAS160Test {

    @Test
    public void knownAnswers() {
        assertEquals("307964EF34151D37C8047ADEC7AB50F4FF89762D", Hex.dumpHex(new HAS160().digest(new byte[0])));
        assertEquals("975E810488CF2A3D49838478124AFCE4B1C78804", Hex.dumpHex(new HAS160().digest("abc".getBytes())));
        // more than one 64-byte block, fed in uneven pieces
        HAS160 md = new HAS160();
        byte[] a = new byte[1000000];
        java.util.Arrays.fill(a, (byte) 'a');
        md.update(a, 0, 7);
        md.update(a, 7, a.length - 7);
        assertEquals("D6AD6F0608B878DA9B87999C2525CC84F4C9F18D", Hex.dumpHex(md.digest()));
    }

    @Test
    public void blockCipherFedInUnevenPieces() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        SecretKeySpec key = new SecretKeySpec(new byte[16], "SEED");
        byte[] data = new byte[32];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Cipher whole = Cipher.getInstance("SEED/ECB/NoPadding", LordaraProvider.NAME);
        whole.init(Cipher.ENCRYPT_MODE, key);
        byte[] expected = whole.doFinal(data);

        // 20 bytes, then the last 12: the 4 bytes past the first block wait for the second
        Cipher pieces = Cipher.getInstance("SEED/ECB/NoPadding", LordaraProvider.NAME);
        pieces.init(Cipher.ENCRYPT_MODE, key);
        byte[] first = pieces.update(data, 0, 20);
        byte[] rest = pieces.doFinal(data, 20, 12);
        byte[] joined = new byte[first.length + rest.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(rest, 0, joined, first.length, rest.length);
        assertArrayEquals(expected, joined);
    }

    @Test
    public void rsaRoundTrips() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        KeyPair kp = kpg.generateKeyPair();
        // a raw block of the modulus size, and an OAEP message longer than one OAEP block
        byte[] raw = new byte[128];
        raw[0] = 0x11;
        raw[127] = 0x22;
        byte[] longMessage = new byte[100];
        java.util.Arrays.fill(longMessage, (byte) 'm');
        String[] transformations = {"RSA/ECB/NoPadding", "RSA/ECB/OAEPPadding"};
        byte[][] messages = {raw, longMessage};
        for (int i = 0; i < transformations.length; i++) {
            Cipher enc = Cipher.getInstance(transformations[i], LordaraProvider.NAME);
            enc.init(Cipher.ENCRYPT_MODE, kp.getPublic());
            byte[] sealed = enc.doFinal(messages[i]);
            Cipher dec = Cipher.getInstance(transformations[i], LordaraProvider.NAME);
            dec.init(Cipher.DECRYPT_MODE, kp.getPrivate());
            assertArrayEquals(transformations[i], messages[i], dec.doFinal(sealed));
        }
    }
}
