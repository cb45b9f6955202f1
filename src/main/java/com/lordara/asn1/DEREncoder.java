/*
 * Encodes into an EncBufTree rather than a stream, so a constructed value can be opened before its
 * length is known. Opening a SEQUENCE, SET or explicit tag works out the tag octet without writing
 * it and adds a tree node. It returns a handle that must later be passed to endOf to close that
 * node. Primitive values go straight into the tree through putOctet and putOctets, and toByteArray
 * and writeTo read the tree's bytes once encoding is done.
 */
package com.lordara.asn1;

import java.io.IOException;
import java.io.OutputStream;

/**
 * ASN1 Distinguished Encoding Rule Encoder implementation<br>
 * The DER is a subset of BER, where only one way of encoding is permitted.
 */
public class DEREncoder extends BaseBEREncoder {

	protected EncBufTree encTree = new EncBufTree();

	public void finish() throws ASN1Exception {
		encTree.finish();
	}

	public DEREncoder() {
	}

	/**
	 * write=false keeps the tag out of the output, but a pending implicit tag or choice check is
	 * still applied before the octet is handed to the tree.
	 */
	protected int encodeGenericConstructed(int tagnum) throws ASN1Exception {
		int tag = encodeTag(true, tagnum, false);
		return encTree.addConstructedNode(tag, false);
	}

	public int encodeExplicit(int tag) throws ASN1Exception {
		return encodeGenericConstructed(tag);
	}

	public int encodeExplicit(int tag, boolean optional) throws ASN1Exception {
		return encodeGenericConstructed(tag);
	}

	public int encodeSequence() throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SEQUENCE);
	}

	public int encodeSequence(boolean optional) throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SEQUENCE);
	}

	public int encodeSet() throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SET);
	}

	public int encodeSet(boolean optional) throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SET);
	}

	public int encodeSequenceOf() throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SEQUENCE);
	}

	public int encodeSequenceOf(boolean optional) throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SEQUENCE);
	}

	public int encodeSetOf() throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SET);
	}

	public int encodeSetOf(boolean optional) throws ASN1Exception {
		return encodeGenericConstructed(ASN1Tag.SET);
	}

	/**
	 * Always throws, as its message states, so the return is never reached.
	 */
	public int encodeConstructedString(int type) throws ASN1Exception {
		throwASN1Exception("You can't use constructed string in DER encoding");
		return 0;
	}

	public void endOf(int completeTag) throws ASN1Exception {
		encTree.endOf(completeTag);
		return;
	}

        public void reset(){
          encTree.reset();    
        }
    
	/**
	 * Only the first available() octets of the tree's array are taken, and they are copied into a
	 * result of exactly that size.
	 */
	public byte[] toByteArray() throws ASN1Exception {
		byte[] encoded = encTree.toByteArray();
		int length = encTree.available();
		byte[] generated = new byte[length];
		System.arraycopy(encoded, 0, generated, 0, length);
		return generated;
	}

	public int writeTo(OutputStream output) throws ASN1Exception, IOException {
		byte[] encoded = encTree.toByteArray();
		int length = encTree.available();
		output.write(encoded, 0, length);
		return length;
	}

	protected void putOctet(int octet) throws ASN1Exception {
		encTree.putOctet(octet);
		return;
	}

	protected void putOctets(byte[] octets, int start, int length)
			throws ASN1Exception {
		encTree.putOctets(octets, start, length);
		return;
	}

	public String toString() {
		return "DER";
	}

}
