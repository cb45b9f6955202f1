/*
 * Represents an ASN.1 OCTET STRING whose content is held in one of three forms: a byte array, an
 * input stream, or child OctetString components when it is constructed. writeOctets walks these
 * forms and emits either the raw content or, given a positive size, tagged chunks through
 * writeChunks. encodeAsIndefinite wraps that output in an indefinite-length constructed encoding.
 * Writing a stream-backed value consumes the stream. setValue and setIndefinite keep the
 * constructed, indefinite and blockSize flags consistent with the form held.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class OctetString extends Constructed {
	/**
	 * -1 means no chunk size is set; a positive value makes setIndefinite force indefinite form
	 * and lets encode split the stream into chunks of up to this many bytes.
	 */
	public int blockSize = -1;
	public InputStream octetStream;
	public byte[] octets;

	public OctetString() {
		this.TYPE = ASN1Type.OctetString;
	}

	public OctetString(InputStream ins) {
		this();
		this.octetStream = ins;
		this.constructed = false;
	}

	public OctetString(InputStream ins, int blockSize) {
		this();
		this.octetStream = ins;
		this.blockSize = blockSize;
		this.indefinite = true;
		this.constructed = true;
	}

	public OctetString(byte[] octets) {
		this();
		this.octets = octets;
		this.constructed = false;
	}

	// Buffers the stream into bout and flushes it as an OCTET STRING chunk whenever it reaches size bytes;
	// the last partial chunk is left in bout for the caller.
	public static ByteArrayOutputStream writeChunks(InputStream instrm,
		     OutputStream os, ByteArrayOutputStream bout, int size)
		     throws IOException {
	 	int data;
		while ((data = instrm.read()) != -1) {
			// The check runs before each new byte is written, so a full buffer is flushed only
			// when another byte arrives; with size 3 and 7 input bytes, two 3-byte chunks are
			// written and 1 byte stays in bout.
			if (bout.size() >= size) {
		    	os.write(4);
		    	// 4 is the OCTET STRING tag, followed by the chunk length and its bytes.
		    	new DERCoder().writeLength(null, bout.size(), os);
		    	os.write(bout.toByteArray());
		    	bout.reset();
		   	}
	    	bout.write(data);
	 	}

		return bout;
	}

	// Copies until a read returns less than a full buffer.
	public static void copyStream(InputStream instrm, OutputStream os) throws IOException {
		int count = 0;
		byte[] b = new byte[1024];

		while ((count = instrm.read(b)) > 0) {
			os.write(b, 0, count);
			if (count < 1024) break;
		}
	}

	/**
	 * Two streams compare with equals, which is identity unless the stream class overrides it;
	 * byte arrays compare by content through ASN1Util.equals; any other mix is unequal.
	 */
	public static boolean valuesEqual(Object lval, Object rval) {
		if (lval == null && rval == null) return true;
		else if (lval == null && rval != null) return false;
		else if (lval != null && rval == null) return false;
		else if (lval instanceof InputStream) {
			if (!(rval instanceof InputStream)) return false;
			else return lval.equals(rval) ? true : false;
		}
		else if (rval instanceof InputStream) {
			return false;
		} else if (rval instanceof byte[]) {
			return ASN1Util.equals(lval != null ? (byte[]) lval : null, rval != null ? (byte[]) rval : null);
		}
		return false;
	}

	/**
	 * With size <= 0, content goes straight to os and bout is never touched, so it may be null;
	 * with size > 0, bytes pass through bout and only full chunks are written. The returned bout
	 * keeps the leftover bytes, which the caller must flush. Components reuse the same bout
	 * recursively, so a chunk can span component boundaries.
	 */
	public final ByteArrayOutputStream writeOctets(OutputStream os, OctetString ths,
			ByteArrayOutputStream bout, int size) throws IOException {
		if (!ths.isConstructed()) {
			byte octets[] = ths.octets;
			InputStream ins = null;
			
			if (octets != null) {
				if (size > 0) {
					ins = new ByteArrayInputStream(octets);
					bout = writeChunks(ins, os, bout, size);
				} else os.write(octets);
			}
			else {
				ins = ths.octetStream;
				if (ins == null) throw new IOException("octetStream is null");
				// A stream reporting zero available bytes is treated as already consumed and
				// rejected.
				if (ins.available() == 0) 
					throw(new IOException("입력 스트림을 이미 읽었으므로 데이터를 쓸 수 없습니다."));
				if (size <= 0) copyStream(ins, os);
				else bout = writeChunks(ins, os, bout, size);
			}
		} else {
			InputStream ins = ths.octetStream;
			
			if (ins != null) {
				if (ins.available() == 0) 
					throw new IOException("입력 스트림을 이미 읽었으므로 데이터를 쓸 수 없습니다.");
				if (size > 0) 
					bout = writeChunks(ins, os, bout, size);
				else copyStream(ins, os);
			} else {
				// The cast holds because addComponent accepts only OctetString instances.
				Enumeration enumeration = ths.getComponents();
				while (enumeration.hasMoreElements()) {
					bout = writeOctets(os, (OctetString) enumeration.nextElement(), bout, size);
				}
			}
		}
		return bout;
	}

	/**
	 * Builds a tree listing, adding one space of indent for each nesting level.
	 */
	public final String describe(boolean recursive, String indent) {

		StringBuffer buf = new StringBuffer();

		buf.append(indent + super.toString());

		if (this.constructed == false) {
			buf.append((this.octets == null ? "" + this.octetStream
					: this.octets.length + " 바이트: " + ASN1Util.toString(this.octets, 0, this.octets.length)) + "\n");
		}
		else {
			if (componentCount > 0) {
				indent += " ";
				buf.append(componentCount + " 개의 요소\n");
				for (int i = 0; i < componentCount; i++) {
					String msg = ((OctetString) components[i]).describe(true, indent);
					buf.append(msg);
				}
			} else {
				buf.append("블럭 크기: " + this.blockSize + " 출처: " + this.octetStream + "\n");
			}
		}

		return buf.toString();
	}

	public synchronized void addComponent(ASN1 obj, int i) {
		if (obj instanceof OctetString == false)
			throw new RuntimeException("OctetString의 인스턴스만으로는 현재 객체에 추가할 수 없습니다.");
		// Components can be added only while no byte array or stream is held.
		if (octets != null || octetStream != null)
			throw new RuntimeException("단순히 OctetString 객체에 구성요소를 추가할 수는 없습니다.");
		super.addComponent(obj, i);
	}

	/**
	 * A constructed value defers to Constructed.decode; a primitive value reads exactly length
	 * bytes, and a negative (indefinite) length is rejected.
	 */
	public void decode(InputStream in, int length) throws IOException, ASN1Exception {
		if (this.constructed == true) {
			super.decode(in, length);
			return;
		}

		if (length < 0) throw new IOException("DER 복호화 오류: 무한(indefinite) 길이의 부호화는 기본형(primitive) 옥테트 문자열에 허용되지 않습니다.");

		octets = new byte[length];
		ASN1Util.fillArray(octets, in);
		this.constructed = false;
	}

	/**
	 * Writes content bytes only, with no outer tag or length; a byte array takes precedence over a
	 * stream. A constructed value with a stream writes it as 04-tagged chunks: one chunk per read
	 * of up to blockSize bytes when encodeFlag is set and blockSize is positive, otherwise the
	 * whole stream is buffered into a single chunk.
	 */
	public void encode(OutputStream os) throws IOException {
		byte [] ob = this.octets;
		if (ob != null) {
			os.write(ob);
		}else {
			boolean isConstructed = this.constructed;
			if (isConstructed && octetStream == null) {
				super.encode(os);
			} else if (isConstructed) {
				if (this.encodeFlag && this.blockSize > 0) {
					byte [] b = new byte[blockSize];
					int size = 0;

					while (true) {
						// A read returning 0 writes nothing; only -1 ends the loop.
						if ((size = octetStream.read(b)) < 0) break;
						if (size > 0) {
							os.write(0x04);
							new DERCoder().writeLength(null, size, os);
							os.write(b, 0, size);
						}
					}
				} else {

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					In2OutStream ios = new In2OutStream(this.octetStream, baos);
					ios.copy();
					byte [] b = baos.toByteArray();

					os.write(0x04);
					new DERCoder().writeLength(null, b.length, os);
					os.write(b);
				}
			} else {
				if (this.encodeFlag) {
					In2OutStream ios = new In2OutStream(this.octetStream, os);
					ios.copy();
				} else {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					In2OutStream ios = new In2OutStream(this.octetStream, baos);
					ios.copy();
					byte [] b = baos.toByteArray();
					os.write(b);
				}
			}
		}
	}

	/**
	 * Chunk size falls back to blockSize and then to 1024. For a 2500-byte array with size 1024,
	 * writeChunks emits two 1024-byte chunks and the final 452 bytes are flushed below.
	 */
	public void encodeAsIndefinite(OutputStream os, int size) throws IOException {
		if (size <= 0) size = this.blockSize;
		if (size <= 0) size = 1024;

		int length = 0;

		// 36 is the constructed OCTET STRING tag and 128 the indefinite-length marker; the two
		// zero bytes at the end form the end-of-contents octets.
		os.write(36);
		os.write(128);

		ByteArrayOutputStream bout = writeOctets(os, this, new ByteArrayOutputStream(size), size);
		if ((length = bout.size()) > 0) {
			os.write(0x04);
			new DERCoder().writeLength(null, length, os);
			os.write(bout.toByteArray());
		}
		os.write(0);
		os.write(0);
	}

	/**
	 * Constructed-ness and indefiniteness must match first. Constructed values with children
	 * compare child by child in order. Constructed values with no children must have equal
	 * blockSize and then fall through to compare the held array or stream.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof OctetString)) return false;
		
		OctetString target = (OctetString) obj;
		
		boolean isCons = this.isConstructed();

		if (isCons != target.isConstructed()) return false;
		if (this.isIndefinite() != target.isIndefinite()) return false;
		if (isCons) {
			int count = countComponents();
			if (count != target.countComponents()) return false;
			if (count == 0) {
				if (this.blockSize != target.getBlockSize()) return false;
			} else {
				boolean eq = true;

				for (int i = 0; i < count; i++) {
					eq &= ((OctetString) getComponentAt(i)).equals(target.getComponentAt(i));
					if (!eq) return false;
				}
				return true;
			}
		}

		return valuesEqual(getValue(), target.getValue());
	}

	public int getBlockSize() {
		return blockSize;
	}

	/**
	 * Returns a primitive OctetString that shares the held array or stream; a component-only value
	 * is flattened through toByteArray, which is called twice.
	 */
	public OctetString getSimpleOctetString() throws IOException {
		OctetString asn = null;
		if (this.octets != null)
			asn = new OctetString(this.octets);
		else if (this.octetStream != null)
			asn = new OctetString(this.octetStream);
		else if (toByteArray() != null)
			asn = new OctetString(toByteArray());
		return asn;
	}

	public Object getValue() {
		return this.octets != null ? this.octets : (Object) octetStream;
	}

	/**
	 * A positive blockSize forces indefinite form, and a primitive value that holds data forces
	 * definite form; the flag passed in applies only outside these two cases.
	 */
	public void setIndefinite(boolean flag) {
		this.indefinite = flag;
		if (this.blockSize > 0) this.indefinite = true;
		if (this.isConstructed() == false && (this.octets != null || this.octetStream != null))
			this.indefinite = false;
	}

	/**
	 * Clears every form before storing the new one. A byte array makes the value primitive and
	 * definite and resets blockSize. A stream keeps the current flags when blockSize was set. Any
	 * other type leaves the value empty.
	 */
	public void setValue(Object obj) {
		this.octets = null;
		this.octetStream = null;
		this.components = null;
		this.componentCount = 0;
		if (obj instanceof byte[]) {
			this.octets = (byte[]) obj;
			this.indefinite = false;
			this.constructed = false;
			this.blockSize = -1;
		} else if (obj instanceof InputStream) {
			this.octetStream = (InputStream) obj;
			if (this.blockSize == -1) {
				this.indefinite = false;
				this.constructed = false;
			}
		}
	}

	/**
	 * Passing size 0 makes writeOctets write raw content, so the null buffer is never used;
	 * components are flattened and a held stream is consumed.
	 */
	public byte[] toByteArray() throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		writeOctets(bout, this, null, 0);
		return bout.toByteArray();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(super.toString());

		if (this.constructed) {
			String stmp;
			if (componentCount > 0) {
				stmp = componentCount + " 개의 요소";
			} else {
				stmp = "블럭 크기: " + this.blockSize + " 스트림: " + this.octetStream;
			}
			buf.append(stmp);
		} else {
			if (this.octets == null) {
				buf.append(this.octetStream);
			} else {
				buf.append(octets.length + " 바이트: " + ASN1Util.toString(octets, 0, 5));
				if (octets.length > 5) buf.append("...");
			}
		}
		return buf.toString();
	}

	public String toString(boolean treeView) {
		return describe(true, "");
	}

	/**
	 * Writes raw content with no tag or length.
	 */
	public void writeTo(OutputStream os) throws IOException {
		this.writeOctets(os, this, null, 0);
	}

}
