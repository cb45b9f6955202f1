/*
 * Holds a DSA private value x with its domain parameters and converts it to and from a PKCS#8
 * PrivateKeyInfo. Decoding parses that structure, checks the algorithm identifier, and turns the
 * parameter bytes into a DSAParameterSpec through the provider's DSA AlgorithmParameters. It then
 * reads x as a DER INTEGER. getEncoded reverses these steps and caches the result in keyInfo, and
 * the modified flag tells whether that cache is current.
 */
package com.lordara.provider.crypto.dsa;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.spec.DSAParameterSpec;

public final class DSAPrivateKeyImpl implements DSAPrivateKey
{
    private static final long serialVersionUID = -7736111816378868191L;
    private DSAParameterSpec params;
    private BigInteger x;

    private PrivateKeyInfo keyInfo = new PrivateKeyInfo();
    /**
     * True means keyInfo does not yet reflect params and x, so getEncoded must rebuild it.
     */
    private boolean modified = true;

    public DSAPrivateKeyImpl()
    {
    }

    public DSAPrivateKeyImpl( BigInteger x, BigInteger p, BigInteger q, BigInteger g )
	throws InvalidKeyException
    {
	this.x = x;
	this.params = new DSAParameterSpec( p,q,g );
	this.modified = true;
    }

    public DSAPrivateKeyImpl( byte[] encodedkey ) throws InvalidKeyException
    {
	try
	{
	    keyInfo = new PrivateKeyInfo( encodedkey );
	    // The identifier must be the DSA object identifier; any other key type is refused here.
	    if ( !keyInfo.getAlgorithm().equals( "1.2.840.10040.4.1" ) )
		throw new InvalidKeyException( "this algorithm is not DSA" );

	    AlgorithmParameters param =
		AlgorithmParameters.getInstance( "DSA", LordaraProvider.NAME );
	    param.init( keyInfo.getParameters() );
	    params = param.getParameterSpec( DSAParameterSpec.class );
	    x = new DERDecoder( keyInfo.getPrivateKey() ).decodeInteger();
	    // Set true even after decoding, so the first getEncoded rebuilds the structure from params
	    // and x instead of returning the parsed input.
	    modified = true;
	}
	catch( Exception e )
	{
	    // Every failure, including an unavailable provider or bad DER, becomes an
	    // InvalidKeyException with the cause's text.
	    throw new InvalidKeyException( e.toString() );
	}
    }

    public final DSAParams getParams()
    {
	return this.params;
    }

    public final BigInteger getX()
    {
	return this.x;
    }

    public final byte[] getEncoded()
    {
	try
	{
	    // After one successful rebuild, the cached PrivateKeyInfo encoding is returned directly.
	    if( !modified )
		return keyInfo.getEncoded();

	    AlgorithmParameters param =
		AlgorithmParameters.getInstance("DSA", LordaraProvider.NAME);
	    param.init( this.params );
	    keyInfo.setPrivateKeyAlgorithm(
		new AlgorithmID(
		    "1.2.840.10040.4.1", param.getEncoded() ) );

	    DEREncoder enc = new DEREncoder();
	    enc.encodeInteger( x );
	    byte[] temp = enc.toByteArray();
	    keyInfo.setPrivateKey( temp );
	    temp = keyInfo.getEncoded();
	    // Cleared only after the full encoding succeeds, so an exception earlier leaves the flag
	    // set for the next call.
	    modified = false;

	    return temp;
	}
	catch( Exception e )
	{
	    e.printStackTrace();
	    return null;
	}
    }

    public final boolean equals(Object other)
    {
	if( this == other ) return true;
	if( !(other instanceof DSAPrivateKey) ) return false;

	DSAPrivateKey anotherKey = (DSAPrivateKey)other;
	DSAParams p = anotherKey.getParams();

	if( !this.params.getP().equals( p.getP() ) )
	    return false;
	if( !this.params.getG().equals( p.getG() ) )
	    return false;
	if( !this.params.getQ().equals( p.getQ() ) )
	    return false;
	return this.x.equals( anotherKey.getX() );
    }

    /**
     * Uses only x, which equals also compares, so keys that are equal always share a hash code.
     */
    public final int hashCode()
    {
	if (this.x == null)
	    return 0;

	return this.x.hashCode();
    }

    public final String getAlgorithm()
    {
	return "DSA";
    }

    public final String getFormat()
    {
	return "PKCS#8";
    }

}
