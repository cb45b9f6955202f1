package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.cryptox.util.StringUtil;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The X.509 version 3 certificate extension: <code>FreshestCRL</code>.
 * 
 * <p>
 * This extension MUST be non-critical. This extension identifies how delta CRL
 * information for the cerfiticate is obtained. If delta CRLs are not used in
 * our environment, there is no reason to use this extension because it cannot
 * alone be used to distribute full CRL information.
 * </p>
 * 
 * <pre>
 * FreshestCRL ::= CRLDistributionPointsSyntax
 * </pre>
 * 
 * @see DistPoint
 * @see GeneralNames
 * @see GeneralName
 */
public class FreshestCRL extends Extension implements MultiValueExtension {
	/**
	 * The object identifier of this extension: <code>2.5.29.46</code>.
	 */
	public static final String OID = "2.5.29.46";

	private static final long serialVersionUID = -4426184006190189110L;

	private Vector<DistPoint> points;

	/**
	 * Constructs an empty <code>FreshestCRL</code> extension with
	 * <code>critical = false</code>.
	 */
	public FreshestCRL() {
		setExtensionID(OID);
		setCritical(false);
		points = new Vector<DistPoint>(4);
	}

	/**
	 * Constructs a <code>FreshestCRL</code> extension decoded from the
	 * specified DER encoded value.
	 * 
	 * @param derValue the DER encoded value of this extension
	 */
	public FreshestCRL(byte[] derValue) throws ASN1Exception {
		this();
		// The input array is copied so later changes by the caller cannot alter the stored
		// encoding that decodeExtValue0() reads.
		this.extVal = derValue.clone();
		decodeExtValue0();
	}

	/**
	 * Adds the specified distribution point to the end of this
	 * <code>FreshestCRL</code> extension. This is the general usage of
	 * adding a new distribution point element to this extension.
	 */
	public void add(DistPoint point) {
		modified = true;
		points.addElement(point);
	}

	/**
	 * Creates a new <code>DistPoint</code> element and adds it to this
	 * extension. Each element of the specified array argument adds a URI to a
	 * new single <code>DistPoint</code> element which will be added to this
	 * extension.
	 * 
	 * @param URIs an array of URIs for a new <code>DistPoint</code>
	 */
	public void add(String[] URIs) {
		modified = true;
		DistPoint point = new DistPoint();
		for (int i = 0; i < URIs.length; i++)
			point.addDistPointURI(URIs[i]);
		points.addElement(point);
	}

	/**
	 * Removes all distribution point elements from this extension.
	 */
	public void clear() {
		modified = true;
		points.removeAllElements();
	}

	/**
	 * Returns an <code>Enumeration</code> of the distribution point
	 * elements contained in this extension.
	 * 
	 * @return an <code>Enumeration</code> of all distribution point
	 *         elements
	 */
	public Enumeration elements() {
		return points.elements();
	}

	/**
	 * Returns the distribution point element at the specified position of
	 * this extension.
	 * 
	 * @param index index of the distribution point element
	 * @return the distribution point element at the specified position, or
	 *         <code>null</code> if the index is out of range
	 */
	public DistPoint elementAt(int index) {
		// An out-of-range index returns null instead of throwing, including every index when the
		// list is empty.
		if (index >= 0 && index <= points.size() - 1)
			return points.elementAt(index);
		return null;
	}

	/**
	 * Returns the number of distribution point elements contained in this
	 * extension.
	 * 
	 * @return the number of distribution point elements
	 */
	public int size() {
		return points.size();
	}

	protected void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		int tmp = enc.encodeSequenceOf();
		for (int i = 0; i < points.size(); i++)
			points.elementAt(i).encode(enc);
		enc.endOf(tmp);
		extVal = enc.toByteArray();
	}

	protected void decodeExtValue() throws ASN1Exception {
		// Decoding replaces the whole list, so a second decode does not append to entries from an
		// earlier one.
		points.removeAllElements();
		DERDecoder dec = new DERDecoder(extVal);
		int tmp = dec.decodeSequenceOf();
		// Each loop reads one DistPoint until the SEQUENCE OF ends; an empty sequence leaves the
		// list empty.
		while (!dec.endOf(tmp)) {
			DistPoint pp = new DistPoint();
			pp.decode(dec);
			points.addElement(pp);
		}
	}

	/**
	 * An extension with no distribution points is treated as omitted, since an empty SEQUENCE OF
	 * carries no delta CRL information.
	 */
	protected boolean shouldOmitted() {
		return (points.size() == 0) ? true : false;
	}

	/**
	 * Loads this extension from a <code>Properties</code> object using
	 * the specified extension attritute base name.
	 */
	public boolean loadExtension(boolean isCritical, String oid,
			X509Certificate cert, String name, Properties props) {
		// Properties are read as name + i + ".URI." + j with both counters starting at 1, for
		// example "crl1.URI.1", "crl1.URI.2", then "crl2.URI.1".
		int i = 1, j;
		String str;
		while (true) {
			DistPoint dp = new DistPoint();
			j = 1;
			while (true) {
				str = props.getProperty(name + i + ".URI." + j);
				if (str == null)
					break;
				dp.addDistPointURI(str);
				j++;
			}
			// A point index with no first URI ends the scan, so a gap such as a missing
			// "crl2.URI.1" makes any later points go unread.
			if (j <= 1)
				break;
			points.addElement(dp);
			i++;
		}
		// Returns false when nothing was loaded; the isCritical argument is not applied to this
		// extension.
		if (points.size() <= 0)
			return false;
		return true;
	}

	public void toString(StringBuffer sb, int indentLevel) {
		indent(sb, indentLevel);
		sb.append("X509v3 Freshest CRL:");
		if (critical)
			sb.append(" critical");
		sb.append('\n');
		if (points.size() == 0) {
			indent(sb, indentLevel + 1);
			sb.append("<empty>\n");
			return;
		}
		for (int i = 0; i < points.size(); i++) {
			DistPoint dp = points.elementAt(i);
			StringUtil.indent(sb, indentLevel + 1);
			sb.append("DistributionPoint:\n");
			dp.toString(sb, indentLevel + 2);
		}
	}
}
