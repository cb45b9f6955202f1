package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKeyFactorySpi;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.spec.LeaKeySpec;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * LEA 비밀키 객체를 생성하는 구현 클래스이다.
 */
public class LeaKeyFactory
    extends SecretKeyFactorySpi
{

	/**
	 * 지정된 키 내용에 대해 SecretKey 객체를 생성한다.
	 * @param keySpec
	 * @exception InvalidKeySpecException  지정된 키 내용이 올바르지 않거나, 이것을
	 * SecretKey 객체로 변환할 수 없는 경우이다.
	 */
	protected SecretKey engineGenerateSecret (KeySpec keySpec)
			throws InvalidKeySpecException
	{
		// The cast assumes the returned key also implements javax.crypto.SecretKey, which LeaKey
		// does.
		return (SecretKey)engineGenerateSecretX(keySpec);
	}

	protected com.lordara.cryptox.SecretKey engineGenerateSecretX (KeySpec keySpec)
			throws InvalidKeySpecException
	{
		if ( keySpec instanceof LeaKeySpec ) {
			try {
				// Key length is checked by LeaKey; a bad length comes back as
				// InvalidKeySpecException.
				return new LeaKey (((LeaKeySpec)keySpec).getKey() );
			} catch ( InvalidKeyException ikex ) {
				throw new InvalidKeySpecException(ikex.getMessage());
			}
		}

		else if ( keySpec instanceof SecretKeySpec ) {
			com.lordara.cryptox.spec.SecretKeySpec keySpecX =
					(com.lordara.cryptox.spec.SecretKeySpec)AutoJCE.toJCEX(keySpec);
			String s = keySpecX.getAlgorithm();

			// The algorithm name is matched by prefix with case ignored, so any name starting
			// "LEA" passes, "LEAX" included.
			if ( s.toUpperCase().startsWith("LEA") || s.toUpperCase().startsWith("LEAX") || s.toUpperCase().startsWith("SSSS")) {
				if ( !"RAW".equals(keySpecX.getFormat()) ) {
					throw new InvalidKeySpecException("Unknown encoding format in KeySpec");
				} else {
					try {
						return new LeaKey(keySpecX.getEncoded());
					} catch ( InvalidKeyException ikex ) {
						throw new InvalidKeySpecException(ikex.getMessage());
					}
				}
			}
			// Reached when a SecretKeySpec names some other algorithm.
			throw new InvalidKeySpecException("SecretKeySpec not for LEA");
		}
		throw new InvalidKeySpecException( keySpec.getClass().getName() +
				" not valid for LEA." );
	}

	/**
	 * 주어진 SecretKey 에 대한 KeySpec 객체를 반환한다.
	 * @param key   비밀키이다.
	 * @param type  내용을 지정할 KeySpec 의 유형이다.
	 * @return KeySpec  지정된 키 유형의 내용이다.
	 * @exception InvalidKeySpecException  키 유형이 지원되지 않거나, 키가 지정된
	 * KeySpec 으로 변환될 수 없는 경우이다.
	 */

	protected KeySpec engineGetKeySpec (com.lordara.cryptox.SecretKey key, Class type)
			throws InvalidKeySpecException
	{
		if ( key instanceof LeaKey ) {
			// Both spec kinds are built from a fresh copy of the key bytes.
			if ( com.lordara.cryptox.spec.SecretKeySpec.class.isAssignableFrom(type) )
				return new com.lordara.cryptox.spec.SecretKeySpec(key.getEncoded(), "LEA");
			else if ( LeaKeySpec.class.isAssignableFrom(type) ) {
				try {
					return new LeaKeySpec(key.getEncoded());
				} catch ( InvalidKeyException ikex ) {
					throw new InvalidKeySpecException(ikex.toString());
				}
			}
		}

		// Also reached for keys that are not LeaKey and for spec types other than the two
		// supported.
		throw new InvalidKeySpecException("not implemented");
	}

	/**
	 * 기반 하위 서비스 공급자에서 불투명한 키 객체와 일치하는 구현 유형의 키 객체로 변환한다.
	 * @param key  기반 하위 서비스 공급자의 비밀키이다.
	 * @return SecretKey  구현 유형의 키 객체이다.
	 * @exception InvalidKeyException  비밀키가 이 키 디스펜서에서 지원되지 않는 알고리즘인
	 * 경우이다.
	 */

	protected SecretKey engineTranslateKey (com.lordara.cryptox.SecretKey key)
			throws InvalidKeyException
	{
		return (SecretKey)this.engineTranslateKeyX(key);
	}

	protected com.lordara.cryptox.SecretKey engineTranslateKeyX (com.lordara.cryptox.SecretKey key)
			throws InvalidKeyException
	{
		// Unlike engineGenerateSecretX, the name must be exactly "LEA", with case counting.
		if ( !key.getAlgorithm().equals("LEA") )
			throw new InvalidKeyException("not a LEA key");
		else
			return new LeaKey(key.getEncoded());
	}

}
