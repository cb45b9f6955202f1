package com.lordara.provider.pkcs.pkcs5;

import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.cryptox.spec.SecretKeySpec;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * PBKDF2 of PKCS#5 v2.0 with a pseudo random function given as a Mac (HMAC with SHA-1 when none
 * is given): DK = T_1 || T_2 || ..., T_i = U_1 ^ ... ^ U_c, U_1 = PRF(P, S || INT(i)).
 */
public class PBKDF2 extends PBKDF {

    private Mac prf;

    public PBKDF2(PBEKey key, PBEParameterSpec paramSpec, int dkLen) throws NoSuchAlgorithmException {
        this(key, paramSpec, Mac.getInstance("HmacSHA1"), dkLen);
    }

    public PBKDF2(PBEKey key, PBEParameterSpec paramSpec, Mac prf, int dkLen) {
        super(key, paramSpec, dkLen);
        this.prf = prf;
    }

    /**
     * @return derived key of dkLen octets; the password is cleared.
     */
    @Override
    public byte[] process() {
        try {
            prf.init(new SecretKeySpec(password, prf.getAlgorithm()));
        } catch (InvalidKeyException e) {
            throw new IllegalStateException(e.toString());
        } finally {
            for (int i = 0; i < password.length; i++) password[i] = 0;
        }
        int hLen = prf.getMacLength();
        byte[] dk = new byte[dkLen];
        byte[] block = new byte[4];
        for (int i = 1, off = 0; off < dkLen; i++, off += hLen) {
            block[0] = (byte) (i >>> 24);
            block[1] = (byte) (i >>> 16);
            block[2] = (byte) (i >>> 8);
            block[3] = (byte) i;
            prf.update(salt);
            byte[] u = prf.doFinal(block);
            byte[] t = u.clone();
            for (int j = 1; j < iterationCount; j++) {
                u = prf.doFinal(u);
                for (int k = 0; k < t.length; k++) t[k] ^= u[k];
            }
            System.arraycopy(t, 0, dk, off, Math.min(hLen, dkLen - off));
        }
        return dk;
    }
}
