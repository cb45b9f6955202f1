package com.lordara.provider.crypto.rsa;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.provider.crypto.SelfTestCase;
import com.lordara.provider.crypto.md.SHA256;

import java.security.KeyPair;
import java.security.Signature;

/**
 * Pair-wise test of RSA-PSS with SHA-256: a signature made with a fresh key verifies with its
 * public key.
 */
public class RSASignSelfTestCase implements SelfTestCase {

    public void selfTest() {
        try {
            RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
            // A fresh 2048-bit key is generated on every run.
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            byte[] message = {'a', 'b', 'c'};

            // Signer and verifier are separate instances, each with its own SHA256 digest.
            Signature signer = new RSAPSSSignature(new SHA256());
            signer.initSign(pair.getPrivate());
            signer.update(message);
            byte[] signature = signer.sign();

            Signature verifier = new RSAPSSSignature(new SHA256());
            verifier.initVerify(pair.getPublic());
            verifier.update(message);
            if (!verifier.verify(signature)) {
                throw new KSXRuntimeException("RSASign SelfTest Failed");
            }
        } catch (KSXRuntimeException ksxe) {
            // Rethrown unchanged so a failed verification stays distinct from the wrapped "Error".
            throw ksxe;
        } catch (Exception e) {
            throw new KSXRuntimeException("RSASign SelfTest Error", e);
        }
    }
}
