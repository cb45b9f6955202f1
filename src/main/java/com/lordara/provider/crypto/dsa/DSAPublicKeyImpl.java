/*
 * Holds a DSA public value y with its domain parameters and converts it to and from an X.509
 * SubjectPublicKeyInfo structure. Decoding parses that structure, checks the algorithm identifier,
 * and turns the parameter bytes into a DSAParameterSpec through the provider's DSA
 * AlgorithmParameters. It then reads y as a DER INTEGER. getEncoded repeats these steps in reverse
 * and caches the result in keyInfo, with the modified flag marking whether that cache is out of
 * date.
 */
package com.lordara.provider.crypto.dsa;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAParameterSpec;

public final class DSAPublicKeyImpl implements DSAPublicKey
{
    private static final long serialVersionUID = -1727659913969529293L;
    private DSAParameterSpec params;
    private BigInteger y;

    private PublicKeyInfo keyInfo;
    /**
     * False for the empty key made by the no-argument constructor; the other constructors set it,
     * so their first getEncoded builds a fresh structure.
     */
    private boolean modified = false;

    public DSAPublicKeyImpl()
    {
	this.keyInfo = new PublicKeyInfo();
    }

    public DSAPublicKeyImpl(BigInteger y, BigInteger p, BigInteger q, BigInteger g)
	throws InvalidKeyException
    {
	this.y = y;
	this.params = new DSAParameterSpec(p,q,g);
	this.keyInfo = new PublicKeyInfo();
	this.modified = true;
    }

    public DSAPublicKeyImpl( byte[] encodedkey ) throws InvalidKeyException
    {
	try
	{
	    keyInfo = new PublicKeyInfo( encodedkey );
	    // Only the DSA object identifier is accepted; a key of any other algorithm is rejected.
	    if ( !keyInfo.getAlg().equals("1.2.840.10040.4.1") )
		throw new InvalidKeyException( "this algorithm is not DSA" );
	    
	    AlgorithmParameters param =
		AlgorithmParameters.getInstance( "DSA", LordaraProvider.NAME );
	    param.init( keyInfo.getAlgParameter() );
	    params =
		param.getParameterSpec( DSAParameterSpec.class );
	    y = new DERDecoder( keyInfo.getPublicKeyAsByteArray() ).decodeInteger();
	    // Set true so the first getEncoded re-encodes from params and y rather than handing back
	    // the parsed input.
	    modified = true;
	}
	catch( Exception e )
	{
	    // Any failure, such as an unavailable provider or malformed DER, is rethrown as
	    // InvalidKeyException with the cause's text.
	    throw new InvalidKeyException( e.toString() );
	}
    }

    public final DSAParams getParams()
    {
	return this.params;
    }

    public final BigInteger getY()
    {
	return this.y;
    }

    public final byte[] getEncoded()
    {
	try
	{
	    // Once a rebuild has succeeded, later calls return the cached encoding without redoing the
	    // work.
	    if( !modified )
		return this.keyInfo.getEncoded();

	    AlgorithmParameters param =
		AlgorithmParameters.getInstance("DSA", LordaraProvider.NAME);
	    param.init( this.params );
	    // The algorithm name and its DER parameters are set separately here, then y goes in as a
	    // DER INTEGER for the key bits.
	    keyInfo.setAlgName( "1.2.840.10040.4.1" );
	    keyInfo.setAlgParameter( param.getEncoded() );

	    DEREncoder enc = new DEREncoder();
	    enc.encodeInteger( y );
	    byte[] temp = enc.toByteArray();
	    keyInfo.setPublicKey( temp );

	    temp = keyInfo.getEncoded();
	    // Cleared only after encoding succeeds, so a failure above leaves the flag set for a
	    // retry.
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
	if( !(other instanceof DSAPublicKey) ) return false;

	DSAPublicKey anotherKey = (DSAPublicKey)other;
	DSAParams p = anotherKey.getParams();

	if( !this.params.getP().equals( p.getP() ) )
	    return false;
	if( !this.params.getG().equals( p.getG() ) )
	    return false;
	if( !this.params.getQ().equals( p.getQ() ) )
	    return false;
	return this.y.equals( anotherKey.getY() );
    }

    /**
     * Based on y alone, which equals also checks, so equal keys always hash alike.
     */
    public final int hashCode()
    {
	if (this.y == null)
	    return 0;
	else
	    return this.y.hashCode();
    }

    public final String getAlgorithm()
    {
	return "DSA";
    }

    public final String getFormat()
    {
	return "X.509";
    }
}
