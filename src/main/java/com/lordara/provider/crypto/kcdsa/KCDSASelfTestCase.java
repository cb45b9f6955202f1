package com.lordara.provider.crypto.kcdsa;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.provider.crypto.SelfTestCase;

import java.security.KeyPair;
import java.security.Signature;

/**
 * Pair-wise test of KCDSA with SHA-256: a signature made with a fresh key verifies with its
 * public key.
 */
public class KCDSASelfTestCase implements SelfTestCase {

    public void selfTest() {
        try {
            KCDSAKeyPairGenerator generator = new KCDSAKeyPairGenerator();
            // A fresh 2048-bit key is generated on every run, so the test's cost includes key
            // generation.
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            byte[] message = {'a', 'b', 'c'};

            Signature signer = new SHA256withKCDSA();
            signer.initSign(pair.getPrivate());
            signer.update(message);
            byte[] signature = signer.sign();

            Signature verifier = new SHA256withKCDSA();
            verifier.initVerify(pair.getPublic());
            verifier.update(message);
            if (!verifier.verify(signature)) {
                throw new KSXRuntimeException("KCDSA SelfTest Failed");
            }
        } catch (KSXRuntimeException ksxe) {
            // Rethrown unchanged so a failed verification stays distinct from the wrapped "Error"
            // of other exceptions.
            throw ksxe;
        } catch (Exception e) {
            throw new KSXRuntimeException("KCDSA SelfTest Error", e);
        }
    }
}
