package com.lordara.cryptox;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Each javax.crypto.MacSpi engine method forwards to an _engine method that the engines
 * implement.
 */
public abstract class MacSpi extends javax.crypto.MacSpi {

    @Override
    protected int engineGetMacLength() {
        return _engineGetMacLength();
    }

    @Override
    protected void engineInit(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        _engineInit(key, params);
    }

    @Override
    protected void engineUpdate(byte input) {
        _engineUpdate(input);
    }

    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        _engineUpdate(input, offset, len);
    }

    @Override
    protected byte[] engineDoFinal() {
        return _engineDoFinal();
    }

    @Override
    protected void engineReset() {
        _engineReset();
    }

    protected abstract int _engineGetMacLength();

    protected abstract void _engineInit(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void _engineUpdate(byte input);

    protected abstract void _engineUpdate(byte[] input, int offset, int len);

    protected abstract byte[] _engineDoFinal();

    protected abstract void _engineReset();
}
