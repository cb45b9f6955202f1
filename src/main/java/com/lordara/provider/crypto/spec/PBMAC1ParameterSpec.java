package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

import com.lordara.cryptox.spec.PBEParameterSpec;

/**
 * PBMAC1 parameters: the PBKDF2 salt and iteration count, the derived key length, the MAC
 * algorithm and its optional parameters.
 */
public class PBMAC1ParameterSpec implements AlgorithmParameterSpec {

    private PBEParameterSpec pbeParameterSpec;
    private String algorithm;
    private int dkLen;
    private AlgorithmParameterSpec macParameterSpec;

    /**
     * Stored as given. macParameterSpec may be null when the MAC takes no parameters.
     */
    public PBMAC1ParameterSpec(PBEParameterSpec pbeParameterSpec, String algorithm, int dkLen,
                               AlgorithmParameterSpec macParameterSpec) {
        this.pbeParameterSpec = pbeParameterSpec;
        this.algorithm = algorithm;
        this.dkLen = dkLen;
        this.macParameterSpec = macParameterSpec;
    }

    public PBEParameterSpec getPBEParameterSpec() {
        return pbeParameterSpec;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Length in octets of the key that PBKDF2 derives for the MAC.
     */
    public int getDkLen() {
        return dkLen;
    }

    public AlgorithmParameterSpec getMacParameterSpec() {
        return macParameterSpec;
    }
}
