package com.lordara.provider.crypto.spec;

import java.security.AlgorithmParameters;
import java.security.spec.AlgorithmParameterSpec;

import com.lordara.cryptox.spec.PBEParameterSpec;

/**
 * PBES2 parameters: the PBKDF2 salt and iteration count, the encryption scheme's cipher name,
 * derived key length and cipher parameters, and the PBKDF2 pseudo random function.
 */
public class PBES2ParameterSpec implements AlgorithmParameterSpec {

    private PBEParameterSpec pbeParameterSpec;
    private String algorithm;
    private int dkLen;
    private AlgorithmParameters cipherParameters;
    private String prfAlgorithm;

    /**
     * All values are stored as given, with no copy or check. The AlgorithmParameters object stays
     * shared with the caller.
     */
    public PBES2ParameterSpec(PBEParameterSpec pbeParameterSpec, String algorithm, int dkLen,
                              AlgorithmParameters cipherParameters, String prfAlgorithm) {
        this.pbeParameterSpec = pbeParameterSpec;
        this.algorithm = algorithm;
        this.dkLen = dkLen;
        this.cipherParameters = cipherParameters;
        this.prfAlgorithm = prfAlgorithm;
    }

    public PBEParameterSpec getPBEParameterSpec() {
        return pbeParameterSpec;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Length in octets of the key that PBKDF2 derives for the encryption scheme.
     */
    public int getDkLen() {
        return dkLen;
    }

    public AlgorithmParameters getCipherParameters() {
        return cipherParameters;
    }

    /**
     * Returns the pseudo random function name exactly as it was passed in.
     */
    public String getPrfAlgoorithm() {
        return prfAlgorithm;
    }
}
