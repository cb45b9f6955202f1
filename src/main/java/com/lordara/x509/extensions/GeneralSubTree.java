package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.cryptox.util.StringUtil;

/**
 * This class represents the <code>GeneralSubTree</code> ASN1 type.
 * 
 * <pre>
 * GeneralSubTree ::= SEQUENCE {
 *      base                    GeneralName,
 *      minimum         [0]     IMPLICIT BaseDistance DEFAULT 0,
 *      maximum         [1]     IMPLICIT BaseDistance OPTIONAL }
 * 
 * BaseDistance ::= INTEGER (0..MAX)
 * </pre>
 */
public class GeneralSubTree implements ASN1Type {
	private static final long serialVersionUID = 2957014951930634629L;
	
	private GeneralName base;
	private int minimum;
	private int maximum;

	/**
	 * Constructs a default value <code>GeneralSubTree</code>.
	 */
	public GeneralSubTree() {
		base = new GeneralName();
		minimum = 0;
		maximum = -1;
	}

	/**
	 * A null name is stored as given, leaving base null, which equals() and encode() would then
	 * dereference.
	 */
	public GeneralSubTree(GeneralName name, int min, int max) {
		base = new GeneralName();
		minimum = 0;
		maximum = -1;
		this.base = name;
		setMinumum(min);
		setMaximum(max);
	}

	/**
	 * Returns the <code>GeneralName</code> field.
	 */
	public GeneralName getName() {
		return base;
	}

	/**
	 * Returns the <code>GeneralName</code> field.
	 */
	public GeneralName getBase() {
		return base;
	}

	/**
	 * Returns the minimum field.
	 */
	public int getMinimum() {
		return minimum;
	}

	/**
	 * Returns the maximum field.
	 */
	public int getMaximum() {
		return maximum;
	}

	/**
	 * Sets the <code>GeneralName</code> field.
	 */
	public void setBase(GeneralName val) {
		base = val;
	}

	/**
	 * Sets the minimum field. If the specified value is negative, the
	 * minimum field will take the default value <code>0</code>.
	 */
	public void setMinumum(int val) {
		// Zero and negatives both become 0, the DEFAULT value, which encode() leaves out of the
		// output.
		minimum = (val <= 0) ? 0 : val;
	}

	/**
	 * Sets the maximum field. If the specified value is negative, this
	 * <code>GeneralSubTree</code> will have no maximum value.
	 */
	public void setMaximum(int val) {
		// Any negative value is stored as -1, the marker for an absent maximum, so a maximum of 0
		// stays distinct from none.
		maximum = (val < 0) ? -1 : val;
	}

	public boolean equals(Object o) {
		if (!(o instanceof GeneralSubTree))
			return false;
		GeneralSubTree gst = (GeneralSubTree) o;
		if (!base.equals(gst.base))
			return false;
		if (minimum != gst.minimum)
			return false;
		if (maximum != gst.maximum)
			return false;
		return true;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int tmp = enc.encodeSequence();
		base.encode(enc);
		// DER forbids encoding a DEFAULT value, so minimum is written only when it is above 0.
		if (minimum > 0) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(0));
			enc.encodeInteger(minimum);
		}
		if (maximum >= 0) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(1));
			enc.encodeInteger(maximum);
		}
		enc.endOf(tmp);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int tmp = dec.decodeSequence();
		base.decode(dec);
		// An absent [0] field means the DEFAULT 0; when present it is read with its implicit
		// context tag.
		if (dec.nextIsDefault(ASN1Tag.makeContextTag(0)))
			minimum = 0;
		else {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(0));
			minimum = dec.decodeIntegerAsInt();
		}
		// An absent [1] field is recorded as -1 so encode() again leaves it out.
		if (dec.nextIsOptional(ASN1Tag.makeContextTag(1)))
			maximum = -1;
		else {
			dec.nextIsImplicit(ASN1Tag.makeContextTag(1));
			maximum = dec.decodeIntegerAsInt();
		}
		dec.endOf(tmp);
	}

	public void toString(StringBuffer sb, int indentLevel) {
		StringUtil.indent(sb, indentLevel);
		sb.append("Base : ");
		sb.append(base.toString(true, true));
		sb.append('\n');
		StringUtil.indent(sb, indentLevel);
		sb.append("Minimum : ");
		sb.append(minimum);
		sb.append('\n');
		if (maximum >= 0) {
			StringUtil.indent(sb, indentLevel);
			sb.append("Maximum : ");
			sb.append(maximum);
			sb.append('\n');
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(40);
		toString(sb, 0);
		return new String(sb);
	}
}
