package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.PBEParameterSpec;

/**
 * PBEWithMD2AndDES 알고리즘
 */
public class PBEWithMD2AndDES extends DEScbc{

    /**
     *  PBEWithMD2AndDES 생성
     */
	public PBEWithMD2AndDES() 
		throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
		super();
	}

	/**
	 * PBKDF1 알고리즘을 사용하여 키와 IV값 초기화
	 * 
	 * @param	mode		
	 * @param	key	
	 * @param	params		
	 * @param	rand		난수 생성기
	 * @exception	InvalidKeyException				키 생성이 불가능한 키 길이
	 * @exception	InvalidAlgorithmParameterException	지원되지 않는 알고리즘 파라미터
	 */
	public void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom rand) 
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Key and IV are 8 bytes each, the DES key size and block size.
		byte[] des_key = new byte[8];
		byte[] des_iv  = new byte[8];

		// A javax PBEParameterSpec is converted first, because the cast on the next line needs the
		// cryptox type.
		params = (params instanceof PBEParameterSpec) ? (AlgorithmParameterSpec)AutoJCE.toJCEX(params) : params;
		try {
			// PBKDF1 with MD2 yields 16 bytes: bytes 0-7 become the DES key and bytes 8-15 the IV.
			byte[] keyiv = new PBKDF1((PBEKey)key, (com.lordara.cryptox.spec.PBEParameterSpec)params , MessageDigest.getInstance("MD2", LordaraProvider.NAME), 16).process();
			System.arraycopy(keyiv, 0,  des_key, 0, 8);
			System.arraycopy(keyiv, 8,  des_iv,  0, 8);

			// 메모리 클리어
			for(int i = 0 ; i < keyiv.length ; i++) {
				keyiv[i] = 0;
			}
		} catch (NoSuchAlgorithmException e) {
			throw new InvalidAlgorithmParameterException("No MD2");
		} catch (InvalidParameterException e) {
			throw new InvalidAlgorithmParameterException("No MD2");
		} catch (NoSuchProviderException e) {
			throw new InvalidAlgorithmParameterException("No " + LordaraProvider.NAME);
		}

		try {
			// Padding is forced to PKCS5Padding, replacing any padding the caller set.
			this.engineSetPadding("PKCS5Padding") ;
		} catch (NoSuchPaddingException e) {
			throw new InvalidAlgorithmParameterException("PKCS5Padding needed");
		}

		// 초기화 값 설정
		super.engineInit(mode, new DESKey(des_key), new IvParameterSpec(des_iv), rand);
	}

	/**
     * engineInit
     * @param mode cipher 의 상태
     * @param key PBEKey
	 * @param rand 난수 생성기
	 * @throws InvalidKeyException 키 초기화 실패 (키 정보가 없을때 발생)
     */
	public void engineInit(int mode, Key key, SecureRandom rand) throws InvalidKeyException {
		// A salt and iteration count are required, so init without parameters always throws.
		throw new InvalidKeyException("PBEParameterSpec is needed");
	}

	/**
     * engineInit
     * @param mode cipher 의 상태
     * @param key PBEKey
	 * @param algoParams parameters
	 * @param rand 난수 생성기
	 * @throws InvalidKeyException 키 초기화 실패
	 * @throws InvalidAlgorithmParameterException PBEParameterSpec 이 필요함
     */
	public void engineInit
		(int mode, Key key, AlgorithmParameters algoParams, SecureRandom rand)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		// The AlgorithmParameters form always throws; only the AlgorithmParameterSpec form is
		// supported.
		throw new InvalidAlgorithmParameterException("PBEParameterSpec is needed");
	}
}
