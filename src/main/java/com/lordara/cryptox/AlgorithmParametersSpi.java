/*
 * Lets a concrete parameters class plug into the JDK parameters framework by implementing seven
 * underscore-prefixed hooks. Each engine override hands its arguments to the matching hook and
 * returns the hook's result unchanged, so the subclass wholly defines encoding, spec conversion,
 * initialization and the string form.
 */
package com.lordara.cryptox;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * Each engine method is overridden only to forward to an abstract _engine method. A protected
 * member declared here is visible to the whole package, so classes in com.lordara.cryptox can call
 * these engine methods directly.
 */
public abstract class AlgorithmParametersSpi extends java.security.AlgorithmParametersSpi {

    @Override
    protected byte[] engineGetEncoded() throws IOException {
		return _engineGetEncoded();
	}

    @Override
    protected byte[] engineGetEncoded(String format) throws IOException {
		return _engineGetEncoded(format);
	}

    /**
     * The raw Class is passed through untouched; the subclass decides which spec types are
     * supported and when InvalidParameterSpecException is raised.
     */
    @Override
    protected AlgorithmParameterSpec engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException {
		return _engineGetParameterSpec(paramSpec);
	}

    @Override
    protected void engineInit(byte[] params) throws IOException {
		_engineInit(params);
	}

    @Override
    protected void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
		_engineInit(paramSpec);
	}

    @Override
    protected void engineInit(byte[] params, String format) throws IOException {
		_engineInit(params, format);
	}

    @Override
    protected String engineToString() {
		return _engineToString();
	}
    /**
     * The format-less and format-taking overloads are separate hooks, so a subclass implements
     * both even if it supports only one encoding.
     */
    protected abstract byte[] _engineGetEncoded() throws IOException;
    protected abstract byte[] _engineGetEncoded(String format) throws IOException;
    protected abstract AlgorithmParameterSpec _engineGetParameterSpec(Class paramSpec) throws InvalidParameterSpecException;
    protected abstract void _engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException;
    protected abstract void _engineInit(byte[] params) throws IOException;
    protected abstract void _engineInit(byte[] params, String format) throws IOException;
    protected abstract String _engineToString();
}
