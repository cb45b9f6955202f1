package com.lordara.pki.pkcs12;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.Attributes;

/**
 * SafeBag ::= SEQUENCE { bagId OID, bagValue [0] EXPLICIT ANY, bagAttributes SET OF Attribute OPTIONAL }
 * (PKCS #12). The value is read and written by BagFactory.
 */
public class SafeBag implements ASN1Type {

	public ASN1OID bagId;
	public Object bagValue;
	public Attributes bagAttr;

	public SafeBag() {
	}

	public SafeBag(ASN1OID bagId, Object bagValue, Attributes bagAttr) {
		this.bagId = bagId;
		this.bagValue = bagValue;
		this.bagAttr = bagAttr;
	}

	public ASN1OID getBagId() {
		return bagId;
	}

	public Object getBagValue() {
		return bagValue;
	}

	public Attributes getBagAttr() {
		return bagAttr;
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq = dec.decodeSequence();
		bagId = dec.decodeObjectIdentifier();
		int exp = dec.decodeExplicit(ASN1Tag.makeExplicitTag(0));
		byte[] raw = dec.decodeAnyAsByteArray();
		dec.endOf(exp);
		try {
			bagValue = BagFactory.decodeBag(bagId, raw);
		} catch (PKCS12Exception e) {
			throw new ASN1Exception(e.toString());
		}
		if (!dec.endOf(seq)) {
			bagAttr = new Attributes();
			bagAttr.decode(dec);
			dec.endOf(seq);
		}
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq = enc.encodeSequence();
		enc.encodeObjectIdentifier(bagId);
		int exp = enc.encodeExplicit(ASN1Tag.makeExplicitTag(0));
		try {
			enc.encodeAny(BagFactory.encodeBag(bagId, bagValue));
		} catch (PKCS12Exception e) {
			throw new ASN1Exception(e.toString());
		}
		enc.endOf(exp);
		if (bagAttr != null && bagAttr.size() > 0)
			bagAttr.encode(enc);
		enc.endOf(seq);
	}
}
