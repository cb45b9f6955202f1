package com.lordara.core.crypto;

import static org.junit.Assert.assertEquals;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

public class INIHandlerKeyPairTest {

    @Test
    public void defaultGenerateMakes2048BitRSAKeys() throws Exception {
        LordaraProvider.addAsProvider(false, false);
        Object[] keyPair = INIHandlerKeyPair.generate();

        assertEquals(2048, ((RSAPublicKey) keyPair[0]).getModulus().bitLength());
    }
}
