/*
 * Encodes and decodes a SEQUENCE of a content type OID followed by optional content under explicit
 * tag [0]. On decode, the OID picks the concrete content class through PKCS7Factory, and that
 * object then reads itself from the same decoder. On encode, the content's own type is written
 * when it has one. A new instance starts with an empty OID and placeholder content whose methods
 * do nothing and whose type is null.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;

public class ContentInfo  {

	public ASN1OID contentType;
	public PKCS7Type content;

	public ContentInfo() {
		contentType = new ASN1OID();
		content = new PKCS7Type() {
			public void decode (ASN1Decoder dec) throws ASN1Exception {}
			public void encode (ASN1Encoder enc) throws ASN1Exception {}
			public ASN1OID getType() { return null; }
			public ASN1OID getContentType() { return null; }
			public void setContent(PKCS7Type content) { }
			public PKCS7Type getContent() throws PKCS7Exception { return null; }	
		};
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq = dec.decodeSequence();
		contentType = dec.decodeObjectIdentifier();
		// Content is read only when nextIsOptional reports false for tag [0]; otherwise content
		// becomes null and only the OID is kept.
		if(!dec.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
			int tag = dec.decodeExplicit(ASN1Tag.makeExplicitTag(0));
			content = PKCS7Factory.getInstance(contentType);
			content.decode(dec);
			dec.endOf(tag);
		} else {
			content = null;
		}
		dec.endOf(seq);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq = enc.encodeSequence(true);
		// Present content decides the written type, so a type set by setContentType is ignored
		// unless content is null or has no type of its own.
		enc.encodeObjectIdentifier((content == null || content.getType() == null) ? contentType : content.getType());
		if (content != null) {
			int tag = enc.encodeExplicit(ASN1Tag.makeExplicitTag(0), true);
			content.encode(enc);
			enc.endOf(tag);
		}
		enc.endOf(seq);
	}

	public PKCS7Type getContent() {
		return this.content;
	}

	public ASN1OID getContentType() {
		return this.contentType;
	}

	/**
	 * Keeps contentType in step with the content's own type. A null argument clears content but
	 * leaves the previous type, while content whose getType() is null sets contentType to null.
	 */
	public void setContent(PKCS7Type cont) {
		content = cont;
		if (cont != null) {
			contentType = cont.getType();
		}
	}

	public void setContentType(ASN1OID type) {
		contentType = type;
	}

}
