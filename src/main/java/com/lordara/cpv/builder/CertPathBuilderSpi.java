package com.lordara.cpv.builder;

import com.lordara.cpv.CertPathContext;

import java.security.InvalidAlgorithmParameterException;

/**
 * The engine behind CertPathBuilder: builds the context of a certificate path from its input.
 */
public abstract class CertPathBuilderSpi {

	public abstract CertPathContext engineBuild(CertPathBuilderParameters cpbParam)
			throws InvalidAlgorithmParameterException;
}
