package com.lordara.provider.crypto.dsa;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

/**
 * DSA over caller-supplied input with no hashing. Each update replaces data, which is then used
 * directly as m.
 */
public class NonHashedDSA extends Signature {

    private BigInteger p;
    private BigInteger q;
    private BigInteger g;
    private BigInteger y;
    private BigInteger x;
    private SecureRandom random;
    private SecureRandom userRandom;
    /**
     * Null until update runs; signing or verifying with null data makes the BigInteger constructor
     * throw.
     */
    private byte[] data = null;

    public NonHashedDSA() throws NoSuchAlgorithmException
    {
	super ("DSA");
    }

	/**
	 * Initialize this object for signing. If this method is called again
	 * with a different argument, it negates the effect of this call.
	 *
	 * @param privateKey the private key of the signer.
	 * @exception InvalidKeyException if the key is improperly encoded,
	 *	parameters are missing, and so on.
	 */
	protected void engineInitSign(
			PrivateKey privateKey) throws
					  InvalidKeyException {

	    if (!(privateKey instanceof DSAPrivateKey))
	    {
		throw new InvalidKeyException( "not a DSA private key: " + privateKey );
	    }

	    DSAPrivateKey key = (DSAPrivateKey)privateKey;
	    x = key.getX();

	    DSAParams params = key.getParams();

	    // Clears any input from earlier use, so it cannot be signed or verified under the new key.
	    data = null;
	    p = params.getP();
	    q = params.getQ();
	    g = params.getG();
	}

	/**
	 * Initialize this object for signing. If this method is called again
	 * with a different argument, it negates the effect of this call.
	 *
	 * @param privateKey the private key of the signer.
	 * @param random source of randomness for the signature nonce.
	 * @exception InvalidKeyException if the key is improperly encoded,
	 *	parameters are missing, and so on.
	 */
	protected void engineInitSign(
			PrivateKey privateKey,
			SecureRandom random) throws
					    InvalidKeyException {

	    engineInitSign (privateKey);

	    // Stored after initialisation. getRandom takes it only while random is still null, so a
	    // later initSign with a different source has no effect once a nonce has been drawn.
	    userRandom = random;
	}

	/**
	 * Initialize this object for verification. If this method is called
	 * again with a different argument, it negates the effect
	 * of this call.
	 *
	 * @param publicKey the public key of the signer.
	 * @exception InvalidKeyException if the key is improperly encoded,
	 *	parameters are missing, and so on.
	 */
	protected void engineInitVerify(PublicKey publicKey)
					throws InvalidKeyException {
	    if (!(publicKey instanceof DSAPublicKey))
	    {
		throw new InvalidKeyException( "not a DSA public key: " + publicKey );
	    }

	    DSAPublicKey key = (DSAPublicKey)publicKey;
	    y = key.getY();

	    DSAParams params = key.getParams();

	    data = null;
	    p = params.getP();
	    q = params.getQ();
	    g = params.getG();
	}

	/**
	 *
	 * @deprecated Replaced by {@link #engineSetParameter(
	 *	java.security.spec.AlgorithmParameterSpec)
	 * engineSetParameter}.
	 */
	protected void engineSetParameter(
			String param,
			Object value) throws InvalidParameterException {
	    throw new InvalidParameterException( "this method is depecated." );
	}

	/**
	 * Initializes this signature engine with the specified
	 * parameter set.
	 *
	 * @param params the parameters
	 *
	 * @exception InvalidAlgorithmParameterException if the given parameters
	 * are inappropriate for this signature engine
	 */
	protected void engineSetParameter(
			AlgorithmParameterSpec params) throws
					      InvalidAlgorithmParameterException {

	    // The check is on DSAParams, so only specs that also implement that interface, such as
	    // DSAParameterSpec, are accepted.
	    if( params instanceof DSAParams )
	    {
		DSAParams param = (DSAParams)params;

		p = param.getP();
		q = param.getQ();
		g = param.getG();
	    }
	    else
	    {
		throw new InvalidAlgorithmParameterException();
	    }
	}

	/**
	 * Replaced by setParameter(AlgorithmParameterSpec)
	 * @deprecated
	 */
	protected Object engineGetParameter(
			String param) throws InvalidParameterException {
		throw new InvalidParameterException( "this method is depecated." );
	}

	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	protected byte[] engineSign() throws SignatureException {

	    try {
		// Signum 1 reads data as an unsigned big-endian number: bytes {0x01,0x00} give m = 256.
		BigInteger m = new BigInteger( 1, data );

		BigInteger k = generateNonce(q);
		// r = (g^k mod p) mod q. A new k is drawn for every signature.
		BigInteger r = g.modPow(k,p).mod(q);
		// s = k^-1 (m + x r) mod q. An m larger than q is reduced here along with the rest of the
		// sum.
		BigInteger s = k.modInverse(q).multiply( m.add(x.multiply(r)) ).mod(q);

		DSASignedData signature = new DSASignedData(r,s);
		return signature.getEncoded();
	    }
	    catch (Exception e)
	    {
		throw new SignatureException( e.toString() );
	    }
	}

	/**
	 * @exception SignatureException if error occured.
	 */
	protected int engineSign(
			byte[] outbuf,
			int offset,
			int len) throws SignatureException {

	    // Same computation as the no-argument engineSign, but the signature is copied into outbuf.
	    BigInteger m = new BigInteger( 1, data );

	    BigInteger k = generateNonce(q);
	    BigInteger r = g.modPow(k,p).mod(q);
	    BigInteger s = k.modInverse(q).multiply( m.add(x.multiply(r)) ).mod(q);
	    byte rBytes[] = r.toByteArray();
	    byte sBytes[] = s.toByteArray();

	    if( outbuf == null ) {
		throw new SignatureException( "buffer is null" );
	    }
	    else if( ( rBytes.length + sBytes.length ) > (outbuf.length-offset) ) {
		throw new SignatureException( "buffer length is too short" );
	    }

	    try {
		DSASignedData signature = new DSASignedData(r,s);
		byte[] byteSig = signature.getEncoded();
		System.arraycopy( byteSig, 0, outbuf, offset, byteSig.length );
		return byteSig.length;
	    }
	    catch (Exception e)
	    {
		throw new SignatureException("error encoding signature");
	    }
	}

	/**
	 * Updates a byte to be signed or veryfied.
	 *
	 * @param b the byte.
	 * @exception SignatureException if this object is not initialized properly.
	 */
	protected void engineUpdate(byte b) throws SignatureException {
	    // Single-byte updates are rejected; the input must arrive in one array update.
	    throw new SignatureException("not supported");
	}

	/**
	 * Updates a byte array to be signed or veryfied.
	 *
	 * @param input the array of bytes to update.
	 * @param offset an offset within the array.
	 * @param len the number of bytes to use from the array,
	 *	starting from offset.
	 * @exception SignatureException if this object is not initialized properly.
	 */
	protected void engineUpdate( byte[] input, int offset, int len )
								throws SignatureException {
	    // Replaces rather than appends, so only the last update's bytes are signed or verified.
	    data = new byte[len];
	    System.arraycopy( input, offset, data, 0, len );
	}

	/**
	 * Verifies the passed-in signature.
	 *
	 * @param sigBytes the signature bytes to be verified.
	 */
	protected boolean engineVerify(byte[] sigBytes)
			throws SignatureException {

	    BigInteger r;
	    BigInteger s;

	    try
	    {
		DSASignedData decodedSignature = new DSASignedData( sigBytes );
		r = decodedSignature.getR();
		s = decodedSignature.getS();
	    }
	    catch (Exception e)
	    {
		throw new SignatureException("invalid encoding for signature");
	    }

	    // Rejects missing values and any r or s outside 1..q-1, as DSA verification requires,
	    // before modInverse runs.
	    if( r == null || s == null
		|| r.signum() <= 0 || r.compareTo( q ) >= 0
		|| s.signum() <= 0 || s.compareTo( q ) >= 0 )
	    {
		return false;
	    }

	    BigInteger m = new BigInteger( 1, data );
	    BigInteger w = s.modInverse(q);
	    BigInteger u1 = m.multiply(w).mod(q);
	    BigInteger u2 = r.multiply(w).mod(q);
	    // v = ((g^u1 · y^u2) mod p) mod q, and the signature is valid only when v equals r.
	    BigInteger v = g.modPow(u1, p).multiply(y.modPow(u2, p)).mod(p).mod(q);

	    return (v.compareTo( r ) == 0 );

	}

	/**
	 * Picks a random nonce k with 0 < k < q from as many random bytes as q has.
	 */
	private BigInteger generateNonce(BigInteger q)
	{
		// The byte count matches the length of q, so k can take any value in the range of q.
		byte[] bytes = new byte[(q.bitLength() + 7) / 8];
		BigInteger ret, zero;
		getRandom();

		zero = new BigInteger("0");

		while (true)
		{
			random.nextBytes(bytes);
			// Draws are retried until 0 < k < q. For a 160-bit q, most draws pass on the first
			// try.
			ret = new BigInteger(1, bytes);
			if (ret.compareTo(q)==-1 && ret.compareTo(zero)!=0)
				break;
		}

		return ret;
	}

	private SecureRandom getRandom()
	{
		// The random source is fixed on first use and then kept for every later signature.
		if (random == null)
		{
			if (userRandom != null)
				random = userRandom;
			else
				random = new SecureRandom();
		}

		return random;
	}
}
