package com.lordara.license.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An ASN.1 node made of components (SEQUENCE, SET, a constructed string, a context tag).
 */
public abstract class Constructed extends ASN1 {

	/**
	 * Capacity starts at 4 and doubles when full. Only the first componentCount slots are valid.
	 */
	public ASN1[] components = new ASN1[4];
	public int componentCount = 0;

	public void addComponent(ASN1 comp) {
		addComponent(comp, componentCount);
	}

	public void addComponent(ASN1 comp, int index) {
		if (componentCount == components.length) {
			ASN1[] grown = new ASN1[components.length * 2];
			System.arraycopy(components, 0, grown, 0, componentCount);
			components = grown;
		}
		// This shifts the tail right to open a slot. index must lie in 0..componentCount, or
		// arraycopy throws.
		System.arraycopy(components, index, components, index + 1, componentCount - index);
		components[index] = comp;
		componentCount++;
	}

	public Enumeration getComponents() {
		Vector v = new Vector();
		for (int i = 0; i < componentCount; i++)
			v.add(components[i]);
		return v.elements();
	}

	public int countComponents() {
		return componentCount;
	}

	public ASN1 getComponentAt(int index) {
		// Slots past componentCount can still hold earlier nodes, so the count, not the array
		// length, is the bound.
		if (index >= componentCount)
			throw new ArrayIndexOutOfBoundsException(index);
		return components[index];
	}

	/**
	 * Reads components until the content length is used up, or for an indefinite length (-1)
	 * until the end-of-contents octets.
	 */
	public void decode(InputStream in, int length) throws ASN1Exception, IOException {
		DERDecodeInputStream is = (in instanceof DERDecodeInputStream) ? (DERDecodeInputStream) in
				: new DERDecodeInputStream(in);
		// Decoding reuses this node and drops any earlier components.
		componentCount = 0;
		indefinite = (length < 0);
		int read = 0;
		int[] len = new int[1];
		while (indefinite || read < length) {
			if (indefinite) {
				// End-of-contents is two zero bytes. The first byte is peeked and pushed back when
				// it starts a component; on a zero, the second zero is consumed.
				int b = is.read();
				if (b == 0) {
					is.read();
					break;
				}
				is.unread(b);
			}
			addComponent(new DERCoder().decodeElement(is, len));
			// The sizes returned in len[0] must add up to exactly the content length.
			read += len[0];
		}
		// A component running past the end is found only here, after it was read.
		if (!indefinite && read != length)
			throw new ASN1Exception(TYPE.getName() + ": components overrun the length " + length);
	}

	/**
	 * Components go last to first into DERCoder's reversing stream, or in order for an
	 * indefinite length.
	 */
	public void encode(OutputStream out) throws IOException {
		if (encodeFlag == false) {
			for (int i = componentCount - 1; i >= 0; i--)
				new DERCoder().encodeElement(components[i], out, false);
		} else {
			for (int i = 0; i < componentCount; i++)
				new DERCoder().encodeTo(components[i], out, false);
		}
	}

	public Object getValue() {
		// This returns a new array, but the nodes in it are shared.
		ASN1[] value = new ASN1[componentCount];
		System.arraycopy(components, 0, value, 0, componentCount);
		return value;
	}

	public void setValue(Object value) {
		ASN1[] comps = (ASN1[]) value;
		// At least 4 slots are kept, so addComponent's doubling never starts from a zero-length
		// array, which would stay at length 0.
		components = new ASN1[Math.max(4, comps.length)];
		System.arraycopy(comps, 0, components, 0, comps.length);
		componentCount = comps.length;
	}
}
