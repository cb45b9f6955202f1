package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Cipher;

import javax.crypto.SecretKey;

/**
 * Implements ASN1 encoding and decoding for PKCS#7 EncryptedData type.
 */
public class EncryptedData extends PKCS7EncryptedType {

	/**
	 * Written and read as an INTEGER ahead of the EncryptedContentInfo.
	 */
	public int version = 0;  

	/** Creates an empty EncryptedData. */
  public EncryptedData() { encryptedContentInfo = new EncryptedContentInfo(); }

  /** Returns the length of the tag and length octets at the start of the encoding. */
  public final int headerLength(byte[] pkcs8)
  {
    // This covers the tag byte plus the first length byte. When the long-form bit 0x80 is set, the
    // low 7 bits count the extra length bytes. For example, 0x82 gives 2 + 2 = 4. For 0x80
    // (indefinite length) it stays 2.
    int len = 2;

    // The array must hold at least 2 bytes, or an index exception is thrown.
    if( pkcs8[1] == (byte)0x80 || (pkcs8[1] & (byte)0x80) != 0 )
    {
      len += (pkcs8[1] & 0x7f);
    }

    return len;
  }

	/** Reads encoded data from an ASN1Decoder. */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequence();
		this.version = decoder.decodeIntegerAsInt();
		this.encryptedContentInfo.decode(decoder);
		decoder.endOf(seq);
	}
	
	
	/**
	 * Decrypts and holds encrypted content. 
	 * <tt>version</tt>, <tt>encryptedContentInfo</tt> should be read from encoded data.
	 * 
	 * @param cipher Decrypting cipher.
	 * @throws PKCS7Exception
	 */
	public void decrypt(Cipher cipher) throws PKCS7Exception{
		try{
			// Exceptions from the inner decrypt are already PKCS7Exception and pass through
			// unchanged.
			plainContent = encryptedContentInfo.decrypt(cipher);
			// decrypted
			status = 2;			
		}
		catch(PKCS7Exception e)	{
			throw e;
		}
		catch(Exception e){
			throw new PKCS7Exception(e.toString());
		}
	}		
	
	/**
	 * Decrypts and holds encrypted content. 
	 * <tt>version</tt>, <tt>encryptedContentInfo</tt> should be read from encoded data.
	 * 
	 * @param key Decrypting key.
	 * @throws PKCS7Exception
	 */
	public void decrypt(SecretKey key) throws PKCS7Exception{
		try{
			// The key form takes its cipher and parameters from the decoded content encryption
			// algorithm.
			plainContent = encryptedContentInfo.decrypt(key);
			// decrypted
			status = 2;			
		}
		catch(PKCS7Exception e)	{
			throw e;
		}
		catch(Exception e){
			throw new PKCS7Exception(e.toString());
		}
	}		

	/** Writes the encoding to an ASN1Encoder */
  public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence(true);
		encoder.encodeInteger(this.version);
		this.encryptedContentInfo.encode(encoder);		
		encoder.endOf(seq);
	}
	
	/** 
	 * Encrypts and holds encrypted content. 
	 * It will encrypt <tt>plainContent</tt> which is assigned. 
	 * <tt>algorithm</tt> is stored as the content encryption algorithm.
	 * 
	 * @param algorithm Encryption algorithm to use 
	 * @param cipher    Encrypting cipher
	 */
	public void encrypt(AlgorithmID algorithm, Cipher cipher) throws PKCS7Exception {
		// The algorithm is stored before encrypting, even if encryption then fails.
		encryptedContentInfo.setContentEncryptionAlgorithm(algorithm);
		try {
			// Unlike encrypt(AlgorithmID, SecretKey), this encrypts the whole plainContent,
			// including its tag and length octets.
			encryptedContentInfo.encrypt(cipher, this.getPlainContent());
			// encrypted
			status = 3;
		} catch (PKCS7Exception e) {			
			throw e;
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	
	/** 
	 * Encrypts and holds encrypted content. 
	 * It will encrypt <tt>plainContent</tt> which is assigned, without its tag and length octets. 
	 * <tt>algorithm</tt> will be used to generate
	 * <tt>Cipher</tt>.
	 * 
	 * @param algorithm Encryption algorithm to use 
	 * @param key    Encrypting key
	 */
	public void encrypt(AlgorithmID algorithm, SecretKey key) throws PKCS7Exception {
		encryptedContentInfo.setContentEncryptionAlgorithm(algorithm);
		try {
		   byte[] m = this.getPlainContent();
		   // Only the value octets after the header are encrypted. For example, with a 4-byte
		   // header on 104 bytes, offsets 4 to 103 are encrypted.
		   int hl = headerLength(m);
		   encryptedContentInfo.encrypt(key, m, hl, m.length-hl);
			// encrypted
			status = 3;
		} 
		catch (PKCS7Exception e){			
			throw e;
		}
		catch (Exception e){
			throw new PKCS7Exception(e.toString());
		}
	}
	

	/** 
	 * Returns ContentEncryptionAlgorithmID.
	 * This field is needed to decrypt encrypted content.
	 */
	public AlgorithmID getContentEncryptionAlgorithm() {
		return encryptedContentInfo.getContentEncryptionAlgorithm();
	}

	/** Returns PKCS7Factory.encryptedData. */
	public ASN1OID getType() {
		return PKCS7Factory.encryptedData;
	}
}
