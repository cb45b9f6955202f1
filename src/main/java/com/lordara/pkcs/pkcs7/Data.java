/*
 * Carries raw bytes as data content, read and written as a single OCTET STRING. Decoding accepts
 * both primitive and constructed octet strings and joins the segments of a constructed one in
 * order. Null content is written as a zero-length octet string. It has no nested content, so the
 * PKCS7Type accessors return null and setContent(PKCS7Type) does nothing.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;

import java.io.ByteArrayOutputStream;

public class Data implements PKCS7Type {

	public byte[] content;
	public final byte[] empty = new byte[0];

	public Data() {}

	public Data(byte[] cont) {
		this.content = cont;
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		// constructed encoding: concatenate the octet string segments
		if ((dec.peekNextTag() & 0x20) != 0) {
			ByteArrayOutputStream os = new ByteArrayOutputStream(); 
			// Tag 4 (OCTET STRING) is treated as implicit so that the constructed octet string can
			// be walked with decodeSequence like a sequence of segments.
			dec.nextIsImplicit(4);
			int seq = dec.decodeSequence();
			// Each pass reads one segment octet string until endOf reports the end of the
			// enclosing element.
			while(!dec.endOf(seq)) {
				byte[] b = dec.decodeOctetString();
				try {
					os.write(b);
				} catch (Exception ignore) {}
			}
			this.content = os.toByteArray();
		}
		else {
			this.content = dec.decodeOctetString();
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		if (this.content == null) {
			enc.encodeOctetString(empty);
		} else {
			enc.encodeOctetString(this.content);
		}
	}

	public ASN1OID getType() {
		return PKCS7Factory.data;
	}

	public PKCS7Type getContent() throws PKCS7Exception {
		return null;
	}

	public ASN1OID getContentType() {
		return null;
	}

	public byte[] getRawContent() {
		return this.content;
	}

	public void setContent(PKCS7Type type) {
	}

	public void setContent(byte[] cont) {
		this.content = cont;
	}

	/**
	 * The bytes are decoded with the platform default charset.
	 */
	public String toString() {
		return new String(content);
	}

}
