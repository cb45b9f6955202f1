package com.lordara.cryptox;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Standalone counterpart of javax.crypto.Mac; every operation forwards to a
 * com.lordara.cryptox.MacSpi, found like the SecretKeyFactory's engines.
 */
public class Mac {

    private final MacSpi spi;
    private final Provider provider;
    private final String algorithm;
    private boolean isInit = false;

    protected Mac(MacSpi spi, Provider provider, String algorithm) {
        this.spi = spi;
        this.provider = provider;
        this.algorithm = algorithm;
    }

    public static final Mac getInstance(String algorithm) throws NoSuchAlgorithmException {
        Provider[] prs = Security.getProviders();
        for (int i = 0; i < prs.length; i++) {
            try {
                MacSpi spi = (MacSpi) LordaraProvider.getImplementation(algorithm, "Mac", prs[i]);
                return new Mac(spi, prs[i], algorithm);
            } catch (Exception e) { /* keep checking */ }
        }
        throw new NoSuchAlgorithmException("No Such Mac algorithm: " + algorithm);
    }

    public static final Mac getInstance(String algorithm, String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        Provider pr = LordaraProvider.checkProviderObject(provider);
        if (pr == null) {
            throw new NoSuchProviderException("No Such Provider");
        }
        try {
            MacSpi spi = (MacSpi) LordaraProvider.getImplementation(algorithm, "Mac", pr);
            return new Mac(spi, pr, algorithm);
        } catch (Exception e) {
            throw new NoSuchAlgorithmException("No Such Mac algorithm: " + algorithm);
        }
    }

    public final String getAlgorithm() {
        return algorithm;
    }

    public final Provider getProvider() {
        return provider;
    }

    public final int getMacLength() {
        return spi._engineGetMacLength();
    }

    public final void init(Key key) throws InvalidKeyException {
        try {
            init(key, null);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e.toString());
        }
    }

    public final void init(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        spi._engineInit(key, params);
        isInit = true;
    }

    private void checkInit() {
        if (!isInit) throw new IllegalStateException("Mac is not initialized");
    }

    public final void update(byte input) {
        checkInit();
        spi._engineUpdate(input);
    }

    public final void update(byte[] input) {
        update(input, 0, input.length);
    }

    public final void update(byte[] input, int offset, int len) {
        checkInit();
        spi._engineUpdate(input, offset, len);
    }

    public final byte[] doFinal() {
        checkInit();
        byte[] mac = spi._engineDoFinal();
        spi._engineReset();
        return mac;
    }

    public final byte[] doFinal(byte[] input) {
        update(input);
        return doFinal();
    }

    public final void reset() {
        spi._engineReset();
    }
}
