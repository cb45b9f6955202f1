package com.lordara.pki.pkcs12;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * Follows MacData: a DigestInfo SEQUENCE holding the algorithm and digest, then the salt, then an
 * optional iteration count that defaults to 1.
 */
public class MacData implements ASN1Type {
	
	/**
	 * The algorithmId specifies the message-digest algorithm and any associated parameter.
	 */
	public AlgorithmID algorithmId = null;
	/**
	 * The digest field is the output of the proper message digest algorithm
	 * in algorithmId algorithm.
	 */ 
	public byte[] digest = null;
	/**
	 * salt is the salt input to the MAC key derivation.
	 */
	public byte[] salt;
	/**
	 * The iteration count for the MAC key derivation.
	 */
	public int iteration = 1;
	
	public MacData()
	{
		// algorithmId must exist before decode, because decode fills it in place.
		algorithmId = new AlgorithmID();
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		
		int mc = dec.decodeSequence();
		
		// algorithmId and digest are nested in their own SEQUENCE, so sc must be closed before the
		// salt is read.
		int sc = dec.decodeSequence();
		
		algorithmId.decode(dec);
		
		digest = dec.decodeOctetString();
		
		dec.endOf(sc);
		
		salt = dec.decodeOctetString();
		
		// When the optional iteration count is absent, the default of 1 applies.
		if (dec.nextIsDefault(2))
			iteration = 1;
		else
			iteration = dec.decodeIntegerAsInt();
		
		dec.endOf(mc);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int mc = enc.encodeSequence();
		
		int sc = enc.encodeSequence();

		algorithmId.encode(enc);

		enc.encodeOctetString(digest);
		
		enc.endOf(sc);
		
		enc.encodeOctetString(salt);
		
		// The count is always written, even when it equals the default of 1.
		enc.encodeInteger(iteration);
		
		enc.endOf(mc);		
	}

	/**
	 * It returns a message digest algorithm name.
	 * @return algorithm  Name of message digest algorithm, If you set it
	 *                          using setAlgorithm method which accept OID,
	 *                          it returns the name represented by that OID.
	 */
	public String getAlgorithm()
	{
		return algorithmId.getAlgName();
	}

	public byte[] getDigest()
	{
		return this.digest;
	}

	public int getIteration()
	{
		return this.iteration;
	}

	public byte[] getSalt()
	{
		return this.salt;
	}


	/**
	 * It sets a message digest algorithm name.
	 * @param algorithm  Type of message digest algorithm.
	 *                    <p>
	 *                     You may use any message digest algorithm which
	 *                     supports standard OID or name.
	 *                     (ex. SHA1, SHA256, MD5) You should not use
	 *                     a message digest algorithm which doesn't have
	 *                     any OID defined.
	 *                    </p>
	 */
	public void setAlgorithm(String algorithm)
	{
		this.algorithmId.setAlgorithm(algorithm);
	}

	public void setDigest(byte[] digest)
	{
		this.digest = digest;
	}

	public void setIteration(int iteration)
	{
		this.iteration = iteration;
	}

	public void setSalt(byte[] salt)
	{
		this.salt = salt;
	}

}
