/*
 * Represents one certificate extension: an OID, a critical flag and a value kept as DER bytes with
 * its OCTET STRING tag and length. Subclasses supply typed values through two hooks. After decode,
 * decodeExtValue0 strips the OCTET STRING header, lets decodeExtValue see the inner bytes and then
 * restores the wrapped bytes. Before encoding, encodeExtValue0 lets encodeExtValue write the inner
 * bytes and then wraps them again. The modified flag tells getExtValue when the encoding hook has
 * to run again.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Any;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1StringFactory;
import com.lordara.asn1.DERDecoder;
import com.lordara.cryptox.util.Hex;

public class Extension extends ASN1Object {
	private static final long serialVersionUID = 6288187222548444548L;

	protected ASN1OID extId = new ASN1OID();

	protected boolean critical = false;

	protected byte[] extVal = null;

	public Extension() {
		// do nothing
	}

	/**
	 * Keeps a copy of the input as the cached encoding and marks the object unmodified.
	 */
	public Extension(byte[] encoded) throws ASN1Exception {
		decode(new DERDecoder(encoded));
		this.encoded = encoded.clone();
		modified = false;
	}

	public void decode(ASN1Decoder aed) throws ASN1Exception {
		int seqLen = aed.decodeSequence();

		extId = aed.decodeObjectIdentifier();
		// BOOLEAN tag
		if (aed.nextIsOptional(1)) {
			// A missing BOOLEAN means the DER default, not critical.
			critical = false;
		} else {
			critical = aed.decodeBoolean();
		}
		// decodeExtValue0 reads byte 1 of this value as the OCTET STRING length header.
		extVal = aed.decodeAnyAsByteArray();
		aed.endOf(seqLen);

		decodeExtValue0();
	}

	public void encode(ASN1Encoder aen) throws ASN1Exception {
		if (shouldOmitted())
			return;

		// Only subclasses rebuild extVal from their own fields; the base class writes extVal as
		// stored.
		if (getClass() != Extension.class) {
			encodeExtValue0();
		}

		int seqLen = aen.encodeSequence();

		aen.encodeObjectIdentifier(extId);

		// Critical is written only when true, because DER omits a BOOLEAN that equals its default.
		if (critical) {
			aen.encodeBoolean(true);
		}

		aen.encodeAny(extVal);
		aen.endOf(seqLen);
	}

	public boolean isCritical() {
		return critical;
	}

	public String getExtName() {
		return extId.getName();
	}

	public String getExtOID() {
		return extId.get();
	}

	public byte[] getExtValue() {
		// For subclasses, a change or a missing value causes re-encoding; if that fails, the
		// method returns null instead of throwing.
		if (getClass() != Extension.class && (modified || (extVal == null))) {
			try {
				encodeExtValue0();
			} catch (Exception ex) {
				extVal = null;
			}
		}

		return extVal;
	}

	public void setCritical(boolean critical) {
		this.modified = true;
		this.critical = critical;
	}

	public void setExtensionID(String id) {
		this.modified = true;
		this.extId.set(id);
	}

	public void setExtension(byte[] extVal) {
		this.modified = true;
		this.extVal = extVal;
	}

	protected void encodeExtValue0() throws ASN1Exception {
		encodeExtValue();
		int len = extVal.length;
		byte[] bvals;

		// Short form uses one length byte. Long form writes 0x80 plus the count of length bytes,
		// followed by those bytes big-endian. For len 300, llen is 2 and the header is 04 82 01
		// 2C; for len 70000, the nested checks leave llen at 3.
		if (len < 128) {
			bvals = new byte[len + 2];
			bvals[0] = 0x4;
			bvals[1] = (byte) len;
			System.arraycopy(extVal, 0, bvals, 2, len);
		} else {
			byte[] lenBytes;
			lenBytes = new byte[4];

			lenBytes[0] = (byte) (len >> 24);
			lenBytes[1] = (byte) (len >>> 16);
			lenBytes[2] = (byte) (len >>> 8);
			lenBytes[3] = (byte) len;

			int llen = 3;
			if (len > 0xff) {
				if (len > 0xffff) {
					if (len > 0xffffff) {
						llen = 4;
					}
				} else {
					llen = 2;
				}
			} else {
				llen = 1;
			}

			int tllen = llen + 2;

			bvals = new byte[extVal.length + tllen];

			bvals[0] = 0x4;
			bvals[1] = (byte) (0x80 | llen);
			// Copies only the lowest llen bytes of the big-endian length.
			System.arraycopy(lenBytes, 4 - llen, bvals, 2, llen);
			System.arraycopy(extVal, 0, bvals, tllen, extVal.length);
		}

		extVal = bvals;

		this.modified = false;
	}

	protected void decodeExtValue0() throws ASN1Exception {
		int lenValue;
		byte[] bvals;
		byte[] temp;

		temp = extVal;
		// Rejects a value shorter than a tag byte plus a length byte before any indexing.
		if (temp == null || temp.length < 2) {
			throw new ASN1Exception("Invalid extension value encoding");
		}
		if ((temp[1] & 0x80) == 0) {
			lenValue = temp[1] & 0x7f;
			if (lenValue > temp.length - 2) {
				throw new ASN1Exception("Invalid extension value length");
			}
			bvals = new byte[lenValue];
			extVal = bvals;
			System.arraycopy(temp, 2, bvals, 0, bvals.length);
		} else {
			lenValue = temp[1] & 0x7f;
			if (lenValue > temp.length - 2) {
				throw new ASN1Exception("Invalid extension value length");
			}
			// Long form takes every byte after the header as the value; the length bytes are
			// skipped, not read. For 04 81 C8 followed by 200 bytes, lenValue is 1 and the copy
			// starts at offset 3 with length 200.
			bvals = new byte[(temp.length - lenValue - 1 - 1)];
			extVal = bvals;
			System.arraycopy(temp, 2 + lenValue, bvals, 0, bvals.length);
		}

		decodeExtValue();
		// extVal goes back to the wrapped bytes, so encode and getExtValue still see the full
		// element.
		extVal = temp;

		this.modified = false;
	}

	protected void indent(StringBuffer sb, int indentDepth) {
		for (int i = 0; i < indentDepth; i++) {
			sb.append("    ");
		}
	}

	public void toString(StringBuffer sb, int indentDepth) {
		indent(sb, indentDepth);

		sb.append("X509v3 ");
		sb.append(extId.get());
		sb.append(':');

		if (critical) {
			sb.append(" critical");
		}

		sb.append("\n");

		if (extVal == null) {
			indent(sb, indentDepth + 1);
			sb.append("<null>\n");
			return;
		}

		// Skips the tag, the length byte and any long-form length bytes to reach the first content
		// byte.
		int offset = 2;
		if (extVal.length > 1 && (extVal[1] & 0x80) != 0) {
			offset += (extVal[1] & 0x7f);
		}

		int len = extVal.length - offset;

		String text;
		try {
			// If that byte is a string tag, the inner string is printed; otherwise, or if decoding
			// fails, the whole wrapped value is hex-dumped.
			if (len > 0 && ASN1StringFactory.isString(extVal[offset] & 0xff)) {
				text = ASN1Any.decodeAsString(new DERDecoder(extVal, offset, len));
				indent(sb, indentDepth + 1);
			} else {
				text = Hex.prettyDump(extVal, (byte) 0x30, ' ', indentDepth + 1);
			}
		} catch (ASN1Exception e) {
			text = Hex.prettyDump(extVal, (byte) 0x30, ' ', indentDepth + 1);
		}

		sb.append(text);
		sb.append('\n');
	}

	public final String toString(int indentDepth) {
		StringBuffer sb = new StringBuffer(80);

		toString(sb, indentDepth);
		return new String(sb);
	}

	public final String toString() {
		return toString(0);
	}

	/**
	 * Hook for subclasses; called with extVal holding the value without its OCTET STRING wrapper.
	 */
	protected void decodeExtValue() throws ASN1Exception {
		// do nothing
	}

	/**
	 * Hook for subclasses; expected to leave the unwrapped value in extVal.
	 */
	protected void encodeExtValue() throws ASN1Exception {
		// do nothing
	}
	
	protected boolean shouldOmitted() {
		return false;
	}
}
