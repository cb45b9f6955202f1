package com.lordara.provider.crypto.mac;

import static org.junit.Assert.assertArrayEquals;

import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;

import javax.crypto.Mac;

import org.junit.Test;

public class HMACTest {

    /** A digest named as the provider names it ("SHA-384") gives the standard HMAC-SHA384. */
    @Test
    public void providerDigestNameGivesStandardHmac() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        byte[] key = "hmac-key".getBytes("US-ASCII");
        byte[] msg = "message".getBytes("US-ASCII");

        HMAC hmac = new HMAC("SHA-384");
        hmac._engineInit(new SecretKeySpec(key, "HMAC"), null);
        hmac._engineUpdate(msg, 0, msg.length);

        Mac jdk = Mac.getInstance("HmacSHA384", "SunJCE");
        jdk.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA384"));
        assertArrayEquals(jdk.doFinal(msg), hmac._engineDoFinal());
    }
}
