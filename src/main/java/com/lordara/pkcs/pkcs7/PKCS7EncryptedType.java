/*
 * Holds a PKCS#7 content in one of three forms (a decoded PKCS7Type, its encoded bytes, or
 * encrypted bytes), with status naming the form that is current. getContent decodes plain bytes
 * into a PKCS7Type from PKCS7Factory, chosen by the content type in encryptedContentInfo.
 * getPlainContent DER-encodes that object back into bytes, and each setter switches the form.
 * encryptedContentInfo must be non-null before getContentType, setContent or setEncryptedContent
 * is called.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;

import java.io.ByteArrayInputStream;

/**
 * The PKCS7EncryptedType class is the base of PKCS#7 types whose content
 * is held as a PKCS7Type, as plain bytes or as encrypted content.
 *
 */
public abstract class PKCS7EncryptedType implements PKCS7Type {
	public byte[] plainContent;
	
	public EncryptedContentInfo encryptedContentInfo;

	public PKCS7Type p7content;

	public static final int STAT_NONE 				= 0;
	public static final int STAT_PKCS7_TYPE 		= 1;
	public static final int STAT_PLAIN_CONTENT 		= 2;
	public static final int STAT_ENCRYPTED_CONTENT 	= 3;

	public int status;
	
	/**
	 * From STAT_PLAIN_CONTENT this decodes plainContent as the type named by getContentType and
	 * caches the result. From STAT_ENCRYPTED_CONTENT, getPlainContent throws.
	 */
	public PKCS7Type getContent() throws PKCS7Exception {
		if (status==STAT_PKCS7_TYPE)
			return p7content;
		if (status==STAT_NONE)
			throw new PKCS7Exception();
		byte[] p7 = this.getPlainContent();
		ASN1OID type = this.getContentType();
		ASN1Decoder decoder = new BERDecoder( new ByteArrayInputStream(p7) );
		p7content = PKCS7Factory.getInstance(type);
		try {  
			p7content.decode(decoder);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(""+e);
		} 
		status = STAT_PKCS7_TYPE;
		return p7content;
	}

	public ASN1OID getContentType(){
		return encryptedContentInfo.getContentType();
	}

	public byte[] getEncryptedContent() throws PKCS7Exception {
		if (status != STAT_ENCRYPTED_CONTENT)
			throw new PKCS7Exception("not enveloped for plain content");
		return encryptedContentInfo.getEncryptedContent();
	}

	/**
	 * From STAT_PKCS7_TYPE this DER-encodes p7content and caches the bytes. Plain bytes are
	 * returned as held, which may be null after setPlainContent(null).
	 */
	public byte[] getPlainContent()
		throws PKCS7Exception
	{
		if (status == STAT_PLAIN_CONTENT)
			return plainContent ;
		if (status != STAT_PKCS7_TYPE)
			throw new PKCS7Exception("not opened for encrypted content");
		DEREncoder out = new DEREncoder();
		try { p7content.encode(out); }
		catch (Exception e) { 
			e.printStackTrace();
			throw new PKCS7Exception(""+e);
		}
		status = STAT_PLAIN_CONTENT;
		try {
			plainContent = out.toByteArray(); 
			return plainContent;
		} catch (Exception e) {
			throw new PKCS7Exception("encoding error");
		}
	}

	public void setContent(PKCS7Type data) 
	{
		// The declared content type follows the object, so a later getContent decodes with the
		// same type.
		encryptedContentInfo.setContentType(data.getType());
		p7content = data;
		status = STAT_PKCS7_TYPE;
	}

	public void setEncryptedContent(byte[] encryptedContent)
	{
		// This clears p7content and any plain bytes before the status moves to encrypted.
		setPlainContent(null);
		encryptedContentInfo.setEncryptedContent(encryptedContent);
		status = STAT_ENCRYPTED_CONTENT;
	}

	public void setPlainContent(byte[] plainContent) {
		p7content = null;
		this.plainContent = plainContent;
		status = STAT_PLAIN_CONTENT;
	}
}
