package com.lordara.cryptox.spec;

import java.security.spec.AlgorithmParameterSpec;

public class PEOBEParameterSpec implements AlgorithmParameterSpec {
	/**
	 * The salt and keyFactorIDs arrays are kept by reference, and the getters return those same
	 * arrays.
	 */
	private byte[] salt;
	private int iterationCount;
	private String objectName;
	private String[] keyFactorIDs;

	/**
	 * Salt, number of repetitions, object name and key factor IDs
	 * @param salt
	 * @param iterationCount
	 * @param objectName
	 * @param keyFactorIDs
	 */
	public PEOBEParameterSpec(byte[] salt, int iterationCount, String objectName, String[] keyFactorIDs) {
		this.salt = salt;
		// The iteration count is stored as given; no range is enforced.
		this.iterationCount = iterationCount;
		this.objectName = objectName;
		this.keyFactorIDs = keyFactorIDs;
	}
	
	public byte[] getSalt() {
		return salt;
	}

	public int getIterationCount() {
		return iterationCount;
	}

	public String getObjectName() {
		return objectName;
	}

	public String[] getKeyFactorIDs() {
		return keyFactorIDs;
	}
}
