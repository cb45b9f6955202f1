/*
 * Converts ASN.1 objects to and from DER tag-length-value bytes. Decoding reads the tag and the
 * length, then lets the created element read its own contents; it needs a DERDecodeInputStream so
 * it can count the bytes consumed. Encoding runs backwards into a DEREncodeOutputStream: contents
 * first, then length, then tag, and the stream's final reversal puts them in wire order.
 * Indefinite-length objects go through encodeTo, which writes a 0x80 length byte and a closing
 * end-of-contents marker.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DERCoder {

	/**
	 * Two zero bytes, the end-of-contents marker that closes an indefinite-length encoding.
	 */
	public static final byte[] endOfContents = new byte[2];

	public static void writeLength(ASN1 asn, int length, OutputStream os)
			throws IOException {

		if (asn != null && asn.isIndefinite()) {
			os.write(0x80);
			return;
		}

		// Lengths 0 to 127 fit in one short-form byte. Larger lengths use long form with leading
		// zero bytes dropped, so 300 is written as 82 01 2C.
		if (length >= 0 && length <= 127) {
			os.write(length);
			return;
		}

		byte[] _ans = new byte[5];
		int idx = 1;
		for (int i = 3; i >= 0; i--) {
			byte _l = (byte) (length >>> (i << 3));
			if (!(_l == 0 && idx == 1)) {
				_ans[idx++] = _l;
			}
		}
		_ans[0] = (byte) ((idx - 1) | 0x80);
		os.write(_ans, 0, idx);
	}

	public static void writeTag(ASN1 asn, OutputStream os) throws IOException {
		int tag = asn.getAsn1Type().getTagNumber();
		// Tag numbers above 30 put 0x1f in the first byte and follow it with base-128 digits.
		if (tag <= 30) {
		} else {
			tag = 0x1f;
		}

		if (asn.isConstructed())
			tag = 0x20 | tag;

		tag = tag | asn.getAsn1Type().getTagClass();

		if (asn.getAsn1Type().getTagNumber() > 30) {
			int i = 0, _tag = asn.getAsn1Type().getTagNumber();

			// The low 7 bits are written first, without the continuation bit. Because the stream
			// reverses, they end up last, so tag 200 comes out as 81 48 after the first byte.
			while (_tag != 0) {
				os.write(i | _tag & 0x7f);

				_tag >>>= 7;
				i = 0x80;
			}
		}

		// Written after the number bytes so that it lands in front of them once the stream is
		// reversed.
		os.write(tag);
	}

	public final ASN1 decodeElement(InputStream is, int[] decodeLen)
			throws IOException, ASN1Exception {
		try {
			// A stream of any other type fails this cast and surfaces as an ASN1Exception.
			DERDecodeInputStream is2 = (DERDecodeInputStream) is;

			int pos1 = is2.getPos();

			int tagByte = is.read() & 0xff;
			boolean isConst = (tagByte & 0x20) > 0;
			boolean isAC = false;

			int tagClass = 0;
			switch (tagByte & 0xc0) {
			case 0x40:
				isAC = true;
				tagClass = 64;
				break;

			case 0x80:
				tagClass = 128;
				break;

			case 0xc0:
				isAC = true;
				tagClass = 192;
				break;
			}

			int tag = tagByte & 0x1f;
			// Reads base-128 tag digits until it meets a byte without the high bit.
			if (tag == 0x1f) {
				tag = 0;
				int cl = 0;

				do {
					tag <<= 7;
					cl = is.read();
					tag = tag | (cl & 0x7f);
				} while ((cl & 0x80) != 0);

			}

			int lengthByte = is.read() & 0xff;
			int length = 0;

			if (lengthByte <= 127) {
				length = lengthByte;
			} else {
				// 0x80 means indefinite length and is passed on as -1. Otherwise up to four length
				// bytes follow, so 82 01 2C gives 300, and a result that overflows int is
				// rejected.
				if (lengthByte == 128) {
					length = -1;
				} else {
					int _byte = lengthByte & 0x7f;
					if (_byte > 4) {
						throw new ASN1Exception(
								"너무 큰 ASN.1 객체입니다. " + "현재 길이 = " + _byte);
					}

					while (--_byte >= 0) {
						length <<= 8;
						length |= (is.read() & 0xff);
					}
					if (length < 0) {
						throw new ASN1Exception(
								"너무 큰 ASN.1 객체입니다. " + "현재 길이 = " + length);
					}
				}
			}

			ASN1 element = null;
			try {
				ASN1Type asn1Type = new ASN1Type(tag, "복호화된 값", tagClass);
				element = ASN1Type.createAsn1(asn1Type);

			} catch (InstantiationException e) {
				// An unknown tag in the application or private class falls back to a tag-0
				// element; any other class ends in an error.
				if (isAC) {
					element = ASN1Type.createAsn1(new ASN1Type(0, "알 수 없는 태그",
							0));
				} else
					element = null;
			}

			if (element == null)
				throw new Exception();
			element.constructed = isConst;
			element.decode(is, length);
			int pos2 = is2.getPos();
			// Tag, length and content bytes consumed, returned through the one-element array.
			decodeLen[0] = pos2 - pos1;
			return element;
		} catch (Exception e) {
			throw new ASN1Exception("ASN.1 생성 오류:" + e.getMessage());
		}
	}

	public final void encodeElement(ASN1 asn1, OutputStream os, boolean isIndefinite)
			throws IOException {
		if (asn1.isIndefinite())
			os.write(endOfContents);

		DEREncodeOutputStream os2 = (DEREncodeOutputStream) os;

		// The contents are written first so that the length can be taken from how much the stream
		// grows.
		int size = os2.size();

		asn1.encodeTo(os, false);

		// With the flag set only the contents are written, for a caller that supplies its own
		// header.
		if (isIndefinite)
			return;

		int length = os2.size() - size;
		writeLength(asn1, length, os);

		writeTag(asn1, os);
	}

	public ASN1 decode(InputStream is) throws ASN1Exception, IOException {
		return decodeElement(new DERDecodeInputStream(is), new int[1]);
	}

	public ASN1 decode(byte[] data) throws ASN1Exception {
		try {
			return decodeElement(new DERDecodeInputStream(
					new ByteArrayInputStream(data)), new int[1]);

		} catch (IOException e) {
			throw new ASN1Exception("ASN.1 데이터 구조 읽기 오류: " + e.getMessage());
		}
	}

	public byte[] encode(ASN1 asn1) {
		// 8192 is only the starting buffer size; the stream grows as needed.
		DEREncodeOutputStream os = new DEREncodeOutputStream(8192);
		try {
			encodeElement(asn1, os, false);
		} catch (IOException e) {
		}
		return os.toByteArray();
	}

	public void encodeTo(ASN1 asn1, OutputStream os) throws IOException {
		encodeTo(asn1, os, false);
		os.flush();
	}

	public void encodeTo(ASN1 asn1, OutputStream os, boolean constructed)
			throws IOException {
		// Constructed callers get only the contents; otherwise tag, 0x80 and the closing marker
		// are written around them. Definite objects are encoded whole and written as one array,
		// which a DEREncodeOutputStream parent reverses so that its own final reversal restores
		// their order.
		if (asn1.isIndefinite()) {
			if (!constructed) {
				writeTag(asn1, os);
				os.write(0x80);
			}

			asn1.encodeTo(os, true);
			if (!constructed)
				os.write(endOfContents);
		} else
			os.write(encode(asn1));

	}
}
