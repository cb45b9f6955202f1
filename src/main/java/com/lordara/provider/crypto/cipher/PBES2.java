/*
 * Runs PBES2 by wrapping another cipher. The spec-based init derives key bytes from a PBEKey with
 * PBKDF2, using the PRF MAC, salt, iteration count and derived length named in a
 * PBES2ParameterSpec. It turns those bytes into a SecretKey for the named algorithm and
 * initialises an inner Cipher of that algorithm. Every update, doFinal and query method forwards
 * to the inner cipher, so that init must come first. The other two init forms always throw.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.CipherSpi;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.PBES2ParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF2;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;

/**
 * The implemetation of PBES2 
 */
public class PBES2 extends CipherSpi{
	/**
	 * The inner cipher is replaced by each successful init and stays null until then, so
	 * forwarding calls need a prior init.
	 */
	protected Cipher delegationCipher;
	protected String mode;
	protected String padding;

	/**
	 * 모드 이름을 저장한다.
	 */
	protected void _engineSetMode(String modeString) throws NoSuchAlgorithmException{
		mode = modeString;
	}

	protected void _engineSetPadding(String paddingScheme) throws NoSuchPaddingException{
		padding = paddingScheme;
	}

	protected void _engineInit(int mode,
							   Key SessionKey, 
							   AlgorithmParameterSpec params, 
							   SecureRandom random) throws InvalidKeyException, 
														   InvalidAlgorithmParameterException {

		// Both type checks throw before the try block, so a rejected call leaves the PBEKey
		// untouched.
		if(!(params instanceof PBES2ParameterSpec))
			throw new InvalidAlgorithmParameterException("PBES2ParameterSpec needed");

		if (!(SessionKey instanceof PBEKey)){
			throw new InvalidKeyException("PBEKey is needed");
		}

		String algorithm;
		String pfAlgorithm;
		PBEParameterSpec pbespec;
		AlgorithmParameters cipherParam;
		int dkLen;

		SecretKey scKey;
		// The finally block calls zeroize on the caller's PBEKey whether derivation succeeds or
		// throws.
		try{
			algorithm = ((PBES2ParameterSpec)params).getAlgorithm();
			pbespec = ((PBES2ParameterSpec)params).getPBEParameterSpec();
			cipherParam = ((PBES2ParameterSpec)params).getCipherParameters();
			dkLen = ((PBES2ParameterSpec)params).getDkLen();
			pfAlgorithm = ((PBES2ParameterSpec)params).getPrfAlgoorithm();

			// The PRF is looked up as a Mac by the spec's name in this provider. dkLen is the
			// number of derived bytes handed to the target algorithm, for example 16 for a 128-bit
			// key.
			Mac mac = Mac.getInstance(pfAlgorithm,LordaraProvider.NAME);
			byte[] keybytes = new PBKDF2(
											(PBEKey)SessionKey,
											pbespec,
											mac,
											dkLen
										).process();

			SecretKeySpec keyspec = new SecretKeySpec(keybytes,algorithm);
			// The raw bytes pass through the algorithm's SecretKeyFactory, so the inner cipher
			// receives the provider's own key type. An unknown name or an unacceptable key
			// surfaces as InvalidAlgorithmParameterException.
			scKey = SecretKeyFactory.getInstance(algorithm,
											LordaraProvider.NAME).
													generateSecret(keyspec);

			//delegate to cipher of algorithm
			delegationCipher = Cipher.getInstance(algorithm,LordaraProvider.NAME);
			// The int mode parameter shadows the mode field and is the operation mode passed on.
			// The spec's cipher parameters, such as an IV, go along with it.
			delegationCipher.init(mode,scKey,cipherParam,random);
		}catch(NoSuchAlgorithmException e){
			// Lookup failures are rethrown as InvalidAlgorithmParameterException that keeps only
			// the original exception's text.
			throw new InvalidAlgorithmParameterException(e.toString());
		}catch(InvalidKeySpecException invalidSpec){
			throw new InvalidAlgorithmParameterException(invalidSpec.toString());
		}catch(javax.crypto.NoSuchPaddingException noPadding){
			throw new InvalidAlgorithmParameterException(noPadding.toString());
		}catch(NoSuchProviderException noProvider){
			throw new InvalidAlgorithmParameterException(noProvider.toString());
		}finally{
			((PBEKey)SessionKey).zeroize();
		}
	}

	protected void _engineInit(int mode,
							   Key SessionKey, 
							   AlgorithmParameters params, 
							   SecureRandom random) throws InvalidKeyException, 
															InvalidAlgorithmParameterException{
		// AlgorithmParameters are refused; callers must use the PBES2ParameterSpec form of init.
		throw new InvalidAlgorithmParameterException("Need PBES2ParameterSpec!!");
	}

	protected void _engineInit(int mode, Key SessionKey, SecureRandom random) 
			throws InvalidKeyException{
		throw new InvalidKeyException("No default parameters for PBES2, need PBES2ParameterSpec");
	}

	protected byte[] _engineDoFinal(byte[] input, int inputOffset, int inputLen) 
																throws IllegalBlockSizeException,
																	BadPaddingException{
		// The result and any padding or block-size exceptions come straight from the inner cipher.
		return delegationCipher.doFinal(input,inputOffset,inputLen);
	} 

	protected int _engineDoFinal(byte[] input, 
								int inputOffset, 
								int inputLen, 
								byte[] ouput, 
								int outputOffset) throws IllegalBlockSizeException,
														BadPaddingException,
														IllegalStateException,
														IllegalArgumentException,
														ShortBufferException{
		try{
			// The inner cipher writes into ouput from outputOffset, and its byte count is
			// returned.
			return delegationCipher.doFinal(input,inputOffset,inputLen,ouput,outputOffset);
		}catch(com.lordara.cryptox.ShortBufferException e){
			throw new IllegalBlockSizeException(e.toString());
		}										
	}

	protected int _engineGetBlockSize(){
		return delegationCipher.getBlockSize();
	}

	protected byte[] _engineGetIV(){
		// The IV and parameters reported are those of the inner cipher, set from the spec's cipher
		// parameters at init.
		return delegationCipher.getIV();
	} 

	protected int _engineGetOutputSize(int inputLen){

		return delegationCipher.getOutputSize(inputLen);
	}

	protected AlgorithmParameters _engineGetParameters(){
		return delegationCipher.getParameters();
	} 

	protected byte[] _engineUpdate(byte[] input, int inputOffset, int inputLen){

		return delegationCipher.update(input,inputOffset,inputLen);
	} 

	protected int _engineUpdate(byte[] input, 
								int inputOffset, 
								int inputLen, 
								byte[] ouput, 
								int outputOffset) throws IllegalArgumentException,
														ShortBufferException{
		return delegationCipher.update(input,inputOffset,inputLen,ouput,outputOffset);
	}

}
