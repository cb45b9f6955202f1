package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Names the digest algorithm by which the data given to a non-hashed signature was hashed.
 */
public class NonHashedSignatureSpec implements AlgorithmParameterSpec {

    private String hashAlgorithm;

    public NonHashedSignatureSpec(String hashAlgorithm) {
        // Only the name is kept, and a null name is stored as is.
        this.hashAlgorithm = hashAlgorithm;
    }

    public String getHashAlgorithm() {
        return hashAlgorithm;
    }
}
