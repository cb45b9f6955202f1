/*
 * Generates RC2 keys of keySize random bytes, which is 8 unless an init call sets another size.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.KeyGeneratorSpi;
import com.lordara.cryptox.spec.RC2ParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.SecretKey;

public class RC2KeyGenerator extends KeyGeneratorSpi {

    private SecureRandom secureRandom;
    private int keySize = 8;

    public RC2KeyGenerator() {
    }

    @Override
    protected void _engineInit(AlgorithmParameterSpec algorithmParameterSSpec,
            SecureRandom secureRandom) throws InvalidAlgorithmParameterException {
        if (!(algorithmParameterSSpec instanceof RC2ParameterSpec)) {
            // A spec of another type restores the default size before throwing.
            this.keySize = 8;
            throw new InvalidAlgorithmParameterException(
                    "Not Support AlgotithmParameterSpec");
        } else {
            // The key gets effectiveKeyBits / 8 + 1 bytes: 64 bits give 9, 40 give 6.
            this.keySize = ((RC2ParameterSpec) algorithmParameterSSpec).
                    getEffectiveKeyBits() / 8 + 1;
        }
    }

    @Override
    protected void _engineInit(SecureRandom secureRandom) {
        this.secureRandom = secureRandom;
        this.keySize = 8;
    }

    @Override
    protected void _engineInit(int n, SecureRandom secureRandom) {
        // The requested size n is given in bits and is stored as a length in bytes.
        this.secureRandom = secureRandom;
        // Integer division drops leftover bits: 128 gives 16 bytes, 44 gives 5.
        this.keySize = n / 8;
    }

    @Override
    protected SecretKey _engineGenerateKey() {
        // If no init call supplied a SecureRandom, one is created here and reused for later keys.
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        byte[] keyBytes = new byte[keySize];
        secureRandom.nextBytes(keyBytes);
        return new RC2Key(keyBytes);
    }
}
