/*
 * Produces salt and iteration-count parameters for the provider's "PBE" AlgorithmParameters. An
 * init call with a PBEParameterSpec fixes both values. An init call with a size sets the salt
 * length and clears both values, so that generation fills the gaps from the stored SecureRandom.
 * Generated values are kept in fields, so later calls reuse the same salt and count.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class PBEParameterGenerator extends AlgorithmParameterGeneratorSpi{

	private SecureRandom random;
	private int saltLength;	// salt length
	private byte[] salt;	// salt
	private int iterationCount; // 반복횟수

	public PBEParameterGenerator() {
		super();
	}

    protected void engineInit(AlgorithmParameterSpec genParamSpec,
                              SecureRandom random)
		throws InvalidAlgorithmParameterException {
		if( !(genParamSpec instanceof PBEParameterSpec)) {
			throw new InvalidAlgorithmParameterException("Not an PBEParameterSpec");
		}
		this.random = random;
		this.salt = ((PBEParameterSpec)genParamSpec).getSalt();
		this.iterationCount = ((PBEParameterSpec)genParamSpec).getIterationCount();
	}

	protected void engineInit(int keysize, SecureRandom random) {
		this.random = random;
		// The keysize argument is the salt length in bytes, not a key length.
		this.saltLength = keysize;

		this.salt = null;
		this.iterationCount = 0;
	}
	
    protected AlgorithmParameters engineGenerateParameters() {
		AlgorithmParameters param = null;
		
		// salt가 생성되지 않았다면 만들어준다.
		if(salt == null){
			salt = new byte[saltLength];
			// The random field is set only by an init call, so init must run before parameters are
			// generated.
			random.nextBytes(salt);
		}

		// 반복횟수가 생성되지 않았다면 만들어준다.
		if(iterationCount == 0){
			// The sign is dropped, then the value is reduced mod 3000 and lifted by 1000 if it is
			// below 1000. For example, 7500 gives 1500 and 400 gives 1400.
			iterationCount = random.nextInt();
			if(iterationCount < 0)
				iterationCount = -iterationCount;
			// 3000 으로 나눈 나머지
			iterationCount = iterationCount % 3000;
			// 1000 이상이 되도록 조정
			if(iterationCount < 1000)
				iterationCount += 1000;
		}

		// 파라미터 생성
		try{
			param = AlgorithmParameters.getInstance("PBE",LordaraProvider.NAME);
			param.init(new com.lordara.cryptox.spec.PBEParameterSpec(salt,iterationCount));
		}catch(NoSuchAlgorithmException no){
			throw new RuntimeException("No PBE algorithm parameter supported");
		}catch(Exception e){
			throw new RuntimeException("A rude exception has occered.");
		}
		return param;
	}
}
