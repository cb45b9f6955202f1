/*
 * Wraps a CertPathBuilderSpi and hands each build request straight to it. getInstance is the only
 * factory and always supplies a DefaultCertPathBuilder.
 */
package com.lordara.cpv.builder;

import com.lordara.cpv.CertPathContext;
import com.lordara.cpv.builder.impl.DefaultCertPathBuilder;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;

public class CertPathBuilder {
	public CertPathBuilderSpi spi = null;

	public CertPathBuilder(CertPathBuilderSpi spi) {
		this.spi = spi;
	}

	public static CertPathBuilder getInstance(String algorithm) throws NoSuchAlgorithmException {
		CertPathBuilderSpi spi = null;

		// A null algorithm is accepted just like "Default". Any other name throws, so no other SPI
		// can be picked here.
		if (algorithm != null && !algorithm.equals("Default")) {
			throw new NoSuchAlgorithmException("CertPathBuilder : Algorithm " + algorithm + " does not exist.");
		}

		spi = new DefaultCertPathBuilder();

		return new CertPathBuilder(spi);
	}

	public CertPathContext build(CertPathBuilderParameters cpbParam) throws InvalidAlgorithmParameterException {
		return spi.engineBuild(cpbParam);
	}
}
