/*
 * Implements PBMAC1. At init, PBKDF2 derives key bytes from a password-based key and the salt and
 * iteration settings. These bytes become a secret key for the named MAC algorithm, and a provider
 * Mac of that algorithm is created. Every later call is forwarded to that Mac. The inner Mac is
 * created only in `_engineInit`, so calling any other method first dereferences a null field.
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.Mac;
import com.lordara.cryptox.MacSpi;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.PBMAC1ParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

public class PBMAC1 extends MacSpi {
    private Mac mac;

	@Override
	protected int _engineGetMacLength() {
		return mac.getMacLength();
	}
	
	@Override
	protected void _engineInit(Key key, AlgorithmParameterSpec parameters)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		
		if(!(key instanceof PBEKey)){
			throw new InvalidKeyException("PBEKey is needed");
		}
		
		// A wrong or missing parameter spec is reported as InvalidKeyException, not as
		// InvalidAlgorithmParameterException.
		if(!(parameters instanceof PBMAC1ParameterSpec)){
			throw new InvalidKeyException("PBMAC1ParameterSpec is needed");
		}
		
		PBMAC1ParameterSpec param = (PBMAC1ParameterSpec)parameters;
		PBEParameterSpec pbeSpec = param.getPBEParameterSpec();
		AlgorithmParameterSpec macParam = param.getMacParameterSpec();
		
		// dkLen is passed to PBKDF2 as the size of the derived key.
		int keysize = param.getDkLen();
		String kdfAlgo = param.getAlgorithm();
		
		try {
			
			PBKDF2 pbkdf2 = new PBKDF2((PBEKey)key,pbeSpec,keysize);
			byte[] dk = pbkdf2.process();
			
			// The single algorithm name from the spec is used three times: to label the derived
			// key, to look up the key factory, and to look up the Mac.
			SecretKeySpec secret = new SecretKeySpec(dk,kdfAlgo);
			SecretKeyFactory factory = SecretKeyFactory.getInstance(kdfAlgo,LordaraProvider.NAME);
			
			SecretKey result = factory.generateSecret(secret);
			
			mac = Mac.getInstance(kdfAlgo,LordaraProvider.NAME);
			
			// An absent MAC parameter spec means the Mac is initialized with the key alone.
			if(macParam == null){
				mac.init(result);
			}else{
				mac.init(result,macParam);
			}
			
		} catch (NoSuchAlgorithmException e) {
			// A lookup or key-spec failure for the named algorithm is rethrown as
			// InvalidAlgorithmParameterException, with the original message text.
			throw new InvalidAlgorithmParameterException(e.toString());
		} catch (NoSuchProviderException e) {
			throw new InvalidAlgorithmParameterException(e.toString());
		} catch (InvalidKeySpecException e) {
			throw new InvalidAlgorithmParameterException(e.toString());
		}
	}
	
	@Override
	protected void _engineUpdate(byte input) {
		mac.update(input);
	}
	
	@Override
	protected void _engineUpdate(byte[] input, int offset, int length) {
		mac.update(input,offset,length);
	}
	
	@Override
	protected byte[] _engineDoFinal() {
		return mac.doFinal();
	}
	
	@Override
	protected void _engineReset() {
		// Resetting keeps the derived key in the inner Mac, so a new message can start without
		// running PBKDF2 again.
		mac.reset();
	}
}
