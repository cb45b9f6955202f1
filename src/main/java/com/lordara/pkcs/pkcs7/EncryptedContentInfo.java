package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.BEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.pki.util.Hex;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;

import javax.crypto.SecretKey;

/**
 * PKCS#7 EncryptedContentInfo type.
 */

public class EncryptedContentInfo implements ASN1Type {

  public static boolean debug;
	
	public ASN1OID contentType = new ASN1OID();
	public AlgorithmID contentEncryptionAlgorithm = new AlgorithmID();
	public byte[] encryptedContent = null;

	public EncryptedContentInfo() { }

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// The order is fixed: content type OID, then AlgorithmID, then an optional [0] encrypted
		// content.
		int content_info = decoder.decodeSequence();
		setContentType(decoder.decodeObjectIdentifier());
		this.contentEncryptionAlgorithm.decode(decoder);
		// When the [0] field is absent, encryptedContent stays null, and encode will also leave it
		// out.
		if (decoder.nextIsOptional(ASN1Tag.makeContextTag(0))) {
			this.encryptedContent =  null;
		} else {
			// Here the [0] tag stands in for the OCTET STRING tag, so the content is read as a
			// primitive octet string.
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
			this.encryptedContent = decoder.decodeOctetString();
		}
		decoder.endOf(content_info);
	}


	/**
	 * Like decode, but this also accepts [0] as an explicit tag around an OCTET STRING.
	 */
	public void decode_Expl(ASN1Decoder decoder) throws ASN1Exception {
	      int sequence    = decoder.decodeSequence();
	      setContentType(decoder.decodeObjectIdentifier());
	      contentEncryptionAlgorithm.decode(decoder);

		  if (decoder.nextIsOptional(ASN1Tag.makeContextTag(0))){
			  this.encryptedContent =  null;
		  	}
		  else{
			      int off = 0;
			      int next = decoder. peekNextTag();
			      // constructed bit set: content is explicitly tagged
			      boolean nexttag = false;
			      // Bit 0x20 of the identifier octet marks a constructed encoding. For example,
			      // 0xA0 is constructed and 0x80 is primitive.
			      if((next & 0x20) == 0x20){ nexttag = true;}
			      if(debug){
			    	  System.out.println("[EncryptedContentInfo] decode_Expl next.tag.value  : " + next  );
			    	  System.out.println("[EncryptedContentInfo] decode_Expl next.tag.bitstr : " + String.format("%08d", Integer.valueOf(Integer.toBinaryString(next)))) ;
			      }
			      int tag = ASN1Tag.makeContextTag(0);
			      if (nexttag) {
			        // In the explicit form, the wrapper must be closed with endOf(off) before the
			        // outer sequence ends.
			        off = decoder.decodeExplicit(tag);
			        this.encryptedContent = decoder.decodeOctetString();
			        decoder.endOf(off);
		         }
			      else {
			        decoder.nextIsImplicit(tag);
			        this.encryptedContent = decoder.decodeOctetString();
			      }

		  	}

	      decoder.endOf(sequence);
	    }

	public byte[] decrypt(Cipher cipher)  throws PKCS7Exception {
		try {
			// Throws when encryptedContent is null, which decode leaves it as when the [0] field
			// is absent. Any failure is printed and rethrown as PKCS7Exception.
			byte[] contents = cipher.doFinal(this.encryptedContent);
			if(debug) 
			{
				System.out.println("[EncryptedContentInfo] decrypt EncryptedContent :  " + Hex.dumpHex(encryptedContent)) ;
				System.out.println("[EncryptedContentInfo] decrypt plainContent :  " + Hex.dumpHex(contents)) ;
				System.out.println("[EncryptedContentInfo] decrypt EncryptedContentLength : " + encryptedContent.length) ;
				System.out.println("[EncryptedContentInfo] decrypt PlainContentLength : " + contents.length) ;
				System.out.println("[EncryptedContentInfo] decrypt ContentType : " + contentType) ;
				System.out.println("[EncryptedContentInfo] decrypt Cipher IV : " + Hex.dumpHex(cipher.getIV()) ) ;
			}

			// The result depends on contentType. For data, the plaintext is re-encoded as a Data
			// object, so callers get the tagged encoding rather than the raw octets.
			if(this.contentType.equals(PKCS7Factory.data))
			{
				ByteArrayOutputStream dat = new ByteArrayOutputStream();
				BEREncoder encoder = new BEREncoder(dat);
				Data data = new Data(contents);
				data.encode(encoder);
				encoder.finish();
				contents = dat.toByteArray() ;
			}
			else if(this.contentType.equals(PKCS7Factory.signedData))
			{
				return contents ;
			}
			else
			{
				// wrap in an indefinite-length SEQUENCE with end-of-contents octets
				byte [] tmp = new byte[contents.length + 4] ;
				tmp[0] = 0x30 ;
				tmp[1] = (byte) 0x80 ;
				System.arraycopy(contents, 0, tmp, 2, contents.length) ;
				tmp[tmp.length-2] = 0x0 ;
				tmp[tmp.length-1] = 0x0  ;
				return tmp;
			}

			return contents ;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	public byte[] decrypt(SecretKey key) throws PKCS7Exception {
		try {
			Cipher cipher = null;
			// Parameters are taken from the decoded AlgorithmID (for example, an IV). Without
			// them, the cipher is set up from the key alone.
			if (contentEncryptionAlgorithm.hasParameter()) {
				if(debug) 
				{
				  System.out.println("[EncryptedContentInfo] decrypt contentEncryptionAlgorithm.hasParameter() : Yes" ) ;
				  System.out.println("[EncryptedContentInfo] decrypt AlgorithID.getAlgName = " + contentEncryptionAlgorithm.getAlgName() ) ;
				  System.out.println("[EncryptedContentInfo] decrypt AlgorithID.getParameter = " + Hex.dumpHex(contentEncryptionAlgorithm.getParameter())) ;
				}
				// The algorithm parameters and the cipher both come from the "Lordara" provider,
				// named by getAlgName().
				AlgorithmParameters params = AlgorithmParameters
						.getInstance(contentEncryptionAlgorithm.getAlgName(), "Lordara");
				params.init(contentEncryptionAlgorithm.getParameter());
				cipher = Cipher.getInstance(contentEncryptionAlgorithm.getAlgName(),
						"Lordara");
				cipher.init(Cipher.DECRYPT_MODE, key, params);	
				
				
			} else {
				cipher = Cipher.getInstance(contentEncryptionAlgorithm.getAlgName(),
						"Lordara");
				cipher.init(Cipher.DECRYPT_MODE, key);
			}
			return decrypt(cipher);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}
	/**
	 * Decrypts encrypted content using given key and iv.
	 * 
	 * @param key
	 *            Decrypting key
	 * @param iv
	 *            Initial Vector
	 * @return decrypted content
	 * @throws PKCS7Exception
	 */
	public byte[] decrypt(SecretKey key, IvParameterSpec iv)
			throws PKCS7Exception {
		try {
			// The IV passed in takes the place of any parameters stored in
			// contentEncryptionAlgorithm.
			Cipher cipher = Cipher.getInstance(contentEncryptionAlgorithm
					.getAlgName(), "Lordara");
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			return decrypt(cipher);
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// The encoding follows the same order decode reads: OID, then algorithm, then [0] content.
		int sequence = encoder.encodeSequence(true);
		encoder.encodeObjectIdentifier(this.getContentType());
		this.contentEncryptionAlgorithm.encode(encoder);
		if(this.encryptedContent != null)
		{
			// The content is written as [0] implicit in place of the OCTET STRING tag, the form
			// decode reads; decode_Expl reads it through its primitive-tag branch.
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
			encoder.encodeOctetString(this.encryptedContent );
		}

		encoder.endOf(sequence);
	}

	/**
	 * Encrypts <tt>content</tt> using given <tt>cipher</tt>.
	 * <tt>contentEncryptionAlgorithm</tt> field should be filled before this
	 * method. The result is stored into encryptedContent. Therefore, you might need to use
	 * <tt>ContentInfo</tt> to encode <tt>encryptedContentInfo</tt> to create
	 * encrypted PKCS7 data.
	 * 
	 * @param cipher
	 *            Encrypting cipher
	 * @param content
	 *            content to encrypt
	 * @throws PKCS7Exception
	 */
	public void encrypt(Cipher cipher, byte[] content) throws PKCS7Exception {
		// Throws NullPointerException if content is null.
		encrypt(cipher, content, 0, content.length);
	}

	/**
	 * Encrypts <tt>content</tt> using given <tt>cipher</tt>. <tt>contentEncryptionAlgorithm</tt>
	 * field should be filled before this method.
	 *  
	 * @param cipher Encrypting cipher
	 * @param content content to encrypt
	 * @param offset start of the data in content
	 * @param length length of the data
	 * @throws PKCS7Exception
	 */
	public void encrypt(Cipher cipher, byte[] content, int offset,   int length) throws PKCS7Exception {
		try {
			// This replaces any earlier encryptedContent. contentType is not touched.
			encryptedContent = cipher.doFinal(content, offset, length);
			if(debug) {
			System.out.println("[EncryptedContentInfo] encrypt plain data :" + new String(content)) ;
			System.out.println("[EncryptedContentInfo] encrypt enc data :"  + Hex.dumpHex(encryptedContent) ) ;
			}
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Encrypts <tt>content</tt> with given <tt>key</tt> and <tt>iv</tt>. <tt>contentEncryptionAlgorithm</tt>
	 * field should be filled before this method.
	 *  
	 * @param key Encryption key
	 * @param iv Initial vector
	 * @param content content to encrypt
	 * @throws PKCS7Exception
	 */
	public void encrypt(SecretKey key, IvParameterSpec iv, byte[] content)
			throws PKCS7Exception {
		try {
			Cipher cipher = Cipher.getInstance(contentEncryptionAlgorithm
					.getAlgName(), "Lordara");
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			encrypt(cipher, content, 0, content.length);
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}
	
	/**
	 * Encrypts <tt>content</tt> using given <tt>key</tt>. <tt>contentEncryptionAlgorithm</tt>
	 * field should be filled before this method.
	 *  
	 * @param key Encryption key
	 * @param content content to encrypt
	 * @throws PKCS7Exception
	 */
	public void encrypt(SecretKey key, byte[] content) throws PKCS7Exception {
		encrypt(key, content, 0, content.length);
	}
	
	/**
	 * Encrypts <tt>content</tt> using given <tt>key</tt>. <tt>contentEncryptionAlgorithm</tt>
	 * field should be filled before this method.
	 *  
	 * @param key Encryption key
	 * @param content content to encrypt
	 * @param offset start of the data in content
	 * @param length length of the data
	 * @throws PKCS7Exception
	 */
	public void encrypt(SecretKey key, byte[] content, int offset, int length)
			throws PKCS7Exception {
		try {
			Cipher cipher = null;
			// This mirrors decrypt(SecretKey) and uses mode 1 (encrypt). The AlgorithmID has to be
			// set first, because it picks both the cipher and its parameters.
			if (contentEncryptionAlgorithm.hasParameter()) {
				AlgorithmParameters params = AlgorithmParameters
						.getInstance(contentEncryptionAlgorithm.getAlgName(), "Lordara");
				params.init(contentEncryptionAlgorithm.getParameter());
				cipher = Cipher.getInstance(contentEncryptionAlgorithm.getAlgName(),
						"Lordara");
				cipher.init(Cipher.ENCRYPT_MODE, key, params);
			} else {
				cipher = Cipher.getInstance(contentEncryptionAlgorithm.getAlgName(),
						"Lordara");
				cipher.init(Cipher.ENCRYPT_MODE, key);
			}
			encrypt(cipher, content, offset, length);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}
	
	public AlgorithmID getContentEncryptionAlgorithm() {
		return contentEncryptionAlgorithm;
	}

	public ASN1OID getContentType() {
		return contentType;
	}

	public byte[] getEncryptedContent() {
		return encryptedContent;
	}
	
	public void setContentEncryptionAlgorithm(AlgorithmID contentEncryptionAlgorithm) {
		this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
	}
	
	public void setContentType(ASN1OID type) {
		this.contentType = type;
	}
	
	public void setEncryptedContent(byte[] encryptedContent) {
		this.encryptedContent = encryptedContent;
	}
}
