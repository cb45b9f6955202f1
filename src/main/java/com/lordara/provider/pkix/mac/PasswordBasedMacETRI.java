package com.lordara.provider.pkix.mac;

import com.lordara.cryptox.Mac;
import com.lordara.cryptox.MacSpi;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.pkix.cmp.PBMParameter;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

/**
 * PasswordBasedMac of RFC 4210 (5.1.3.1) with DES-MAC (1.3.14.3.2.10), the MAC for which the CMP
 * messages choose this engine: BASEKEY = owf applied iterationCount times to password || salt,
 * and the MAC key is the first 8 bytes of BASEKEY.
 */
public class PasswordBasedMacETRI extends MacSpi {

    private static final String DES_MAC = "1.3.14.3.2.10";

    private Mac mac;

    /**
     * Valid only after init, because init is what creates mac.
     */
    protected int _engineGetMacLength() {
        return mac.getMacLength();
    }

    protected void _engineInit(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Only a PBMParameter carries the salt, owf, iteration count and MAC choice that this
        // engine reads.
        if (!(params instanceof PBMParameter)) {
            throw new InvalidAlgorithmParameterException("PBMParameter is needed");
        }
        PBMParameter pbm = (PBMParameter) params;
        // Any MAC other than DES-MAC is refused before any hashing is done.
        if (!DES_MAC.equals(pbm.getMACAlg())) {
            throw new InvalidAlgorithmParameterException("Unsupported MAC : " + pbm.getMACAlg());
        }
        try {
            // owf is a digest, looked up by its algorithm name.
            MessageDigest owf = MessageDigest.getInstance(pbm.owf.getAlgName());
            owf.update(key.getEncoded());
            owf.update(pbm.salt);
            byte[] baseKey = owf.digest();
            // iterationCount includes the first digest, so a count of 1 gives owf(password ||
            // salt).
            for (int i = 1; i < pbm.iterationCount; i++) {
                baseKey = owf.digest(baseKey);
            }
            mac = Mac.getInstance("MACwithDES", LordaraProvider.NAME);
            // A DES key is 8 bytes and the rest of BASEKEY is unused. For example, a 20-byte SHA-1
            // BASEKEY contributes only its first 8 bytes.
            mac.init(new SecretKeySpec(Arrays.copyOf(baseKey, 8), "DES"));
        } catch (GeneralSecurityException e) {
            // Missing algorithms and key errors all surface as InvalidAlgorithmParameterException.
            throw new InvalidAlgorithmParameterException(e.toString());
        }
    }

    protected void _engineUpdate(byte input) {
        mac.update(input);
    }

    protected void _engineUpdate(byte[] input, int offset, int len) {
        mac.update(input, offset, len);
    }

    protected byte[] _engineDoFinal() {
        return mac.doFinal();
    }

    protected void _engineReset() {
        mac.reset();
    }
}
