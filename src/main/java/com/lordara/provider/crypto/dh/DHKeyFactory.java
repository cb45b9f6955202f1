/*
 * Converts between DH key objects and key specs. Private keys are built from a DHPrivateKeySpec,
 * converted to the cryptox form by AutoJCE.toJCEX, or from a PKCS#8 encoding. Public keys are
 * built from a DHPublicKeySpec or an X.509 encoding. Any failure there, including an unsupported
 * spec type, surfaces as InvalidKeySpecException with one fixed message. engineGetKeySpec goes the
 * other way, returning either the cryptox value spec or the encoded spec for a DH key.
 */
package com.lordara.provider.crypto.dh;

import com.lordara.cryptox.interfaces.DHPrivateKey;
import com.lordara.cryptox.interfaces.DHPublicKey;
import com.lordara.provider.AutoJCE;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

public class DHKeyFactory extends KeyFactorySpi {
	protected PrivateKey engineGeneratePrivate(KeySpec keysep)	throws InvalidKeySpecException
	{
		try{
			PrivateKey privateKey;
			
			if ((keysep instanceof DHPrivateKeySpec)){
				// The type test uses the javax class, while the cast needs toJCEX to return the
				// cryptox spec.
				com.lordara.cryptox.spec.DHPrivateKeySpec spec = (com.lordara.cryptox.spec.DHPrivateKeySpec)AutoJCE.toJCEX(keysep);
				privateKey = new DHPrivateKeyImpl(spec.getX(), spec.getP(), spec.getG());
			} else if ((keysep instanceof PKCS8EncodedKeySpec)) {
				byte[] encodedKey = ((PKCS8EncodedKeySpec)keysep).getEncoded();
				// Parsing the PKCS#8 bytes is left to DHPrivateKeyImpl.
				privateKey = new DHPrivateKeyImpl(encodedKey);
			} else
				throw new InvalidKeySpecException("Bad key specification");

			return privateKey;
		}
		catch(Exception e)
		{
			// The inner throw is caught here as well and rethrown with the same message; no cause
			// is attached.
			throw new InvalidKeySpecException("Bad key specification");
		}
		
	}


	protected PublicKey engineGeneratePublic(KeySpec keysep) throws InvalidKeySpecException
	{
		try{
			PublicKey publicKey;

			if ((keysep instanceof DHPublicKeySpec)){
				com.lordara.cryptox.spec.DHPublicKeySpec spec = (com.lordara.cryptox.spec.DHPublicKeySpec)AutoJCE.toJCEX(keysep);
				publicKey = new DHPublicKeyImpl(spec.getY(), spec.getP(), spec.getG());
			} else if ((keysep instanceof X509EncodedKeySpec)) {
				byte[] encodedKey = ((X509EncodedKeySpec)keysep).getEncoded();
				// Parsing the X.509 bytes is left to DHPublicKeyImpl.
				publicKey = new DHPublicKeyImpl(encodedKey);
			} else
				throw new InvalidKeySpecException("Bad key specification");

			return publicKey;
		}
		catch(Exception e)
		{
			// As for private keys, every failure is reported with the same message and no cause.
			throw new InvalidKeySpecException("Bad key specification");
		}


	}


	protected Key engineTranslateKey(Key key) throws InvalidKeyException
	{
		return null;
	}

	protected KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws InvalidKeySpecException
	{	
	
		if( key instanceof DHPublicKey ){
			// The requested class must be the cryptox spec or one of its supertypes; passing
			// KeySpec.class picks this branch.
			if (com.lordara.cryptox.spec.DHPublicKeySpec.class.isAssignableFrom( keySpecClass ))
			{
				DHPublicKey publicKey = ( DHPublicKey ) key;
				DHParameterSpec param = publicKey.getParams();
				return new com.lordara.cryptox.spec.DHPublicKeySpec( publicKey.getY() , param.getP() , param.getG() );
			}
			else if( X509EncodedKeySpec.class.isAssignableFrom( keySpecClass ) )
			{
				// The encoded form is whatever the key's getEncoded returns.
				return new X509EncodedKeySpec( key.getEncoded() );
			}
		}
		else if( key instanceof DHPrivateKey ){

			if (com.lordara.cryptox.spec.DHPrivateKeySpec.class.isAssignableFrom( keySpecClass ))
			{
				DHPrivateKey privateKey = ( DHPrivateKey ) key;
				DHParameterSpec param = privateKey.getParams();
				// Private keys follow the same rule: the value spec carries X, P and G.
				return new com.lordara.cryptox.spec.DHPrivateKeySpec( privateKey.getX() , param.getP() , param.getG() );
			}
			else if( PKCS8EncodedKeySpec.class.isAssignableFrom( keySpecClass ) )
			{
				return new PKCS8EncodedKeySpec( key.getEncoded() );
			}
		}
		
		// Reached for non-DH keys and for classes neither branch accepts.
		throw new InvalidKeySpecException("Invalid Key or KeySpec.");
		
	}

}
