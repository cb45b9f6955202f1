package com.lordara.pkix.cmp.client;

import java.security.PublicKey;

/**
 * Callback of an initial request whose signing key lives outside this client (for example in a
 * secure element): it gives the public key, signs the proof of possession and receives the EVID
 * random that belongs to the new key.
 */
public interface PKICMPAdapter {

    /**
     * The key to be certified; requestIR of PKICMP_YesSign puts it into the context before the
     * request is formatted.
     */
    PublicKey getPublicKey();

    /**
     * @param random the random value bound into the EVID of the request
     */
    void onCreatedCertificateR(byte[] random);

    /**
     * @param data DER encoding of the POPOSigningKeyInput
     * @return the signature over data made with the private key of getPublicKey
     */
    byte[] getProofOfPossessionSignature(byte[] data);
}
