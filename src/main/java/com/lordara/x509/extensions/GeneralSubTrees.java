package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.DNSName;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNameInterface;
import com.lordara.asn1.useful.IPAddressName;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.RFC822Name;
import com.lordara.asn1.useful.URIName;

import java.util.ArrayList;

/**
 * This utility class represents the <code>GeneralSubTrees</code> ASN1 type
 * used by the certificate extension <code>NameConstraints</code>.
 * 
 * <pre>
 * GeneralSubTrees ::= SEQUENCE SIZE (1..MAX) OF GeneralSubTree
 * 
 * GeneralSubTree ::= SEQUENCE {
 *      base            GeneralName,
 *      minimum [0]     BaseDistance DEFAULT 0,
 *      maximum [1]     BaseDistance OPTIONAL }
 * 
 * BaseDistance ::= INTEGER (0..MAX)
 * </pre>
 * 
 * @see GeneralSubTree
 * @see GeneralName
 */
public class GeneralSubTrees implements Cloneable {
	private ArrayList subTrees;

	private GeneralSubTrees(ArrayList list) {
		subTrees = list;
	}

	/**
	 * Constructs a new empty <code>GeneralSubTrees</code> instance.
	 */
	public GeneralSubTrees() {
		subTrees = new ArrayList(4);
	}

	/**
	 * Adds a <code>GeneralSubTree</code> value to the end of the list.
	 */
	public void add(GeneralSubTree sub) {
		subTrees.add(sub);
	}

	/**
	 * Removes the specified <code>GeneralSubTree</code> element from the
	 * list.
	 */
	public void remove(GeneralSubTree sub) {
		subTrees.remove(sub);
	}

	/**
	 * Removes the <code>GeneralSubTree</code> element at the specified
	 * index of the list.
	 */
	public void remove(int index) {
		subTrees.remove(index);
	}

	/**
	 * Removes all <code>GeneralSubTree</code> elements from the list.
	 */
	public void clear() {
		subTrees.clear();
	}

	/**
	 * Returns the number of <code>GeneralSubTree</code> elements
	 * contaiend in the list.
	 */
	public int size() {
		return subTrees.size();
	}

	/**
	 * Returns <code>true</code> if there are no
	 * <code>GeneralSubTree</code> entry. Otherwise, returns
	 * <code>false</code>.
	 */
	public boolean isEmpty() {
		return (subTrees.size() == 0) ? true : false;
	}

	/**
	 * Returns the <code>GeneralName</code> of the base field of the
	 * <code>GeneralSubTree</code> element at the specified index of the
	 * list.
	 */
	public GeneralName getName(int index) {
		// An index outside 0..size()-1 yields null; a null element stored in the list also yields
		// null.
		if (index < 0 || index > subTrees.size() - 1)
			return null;
		GeneralSubTree sub = (GeneralSubTree) subTrees.get(index);
		if (sub == null)
			return null;
		return sub.getName();
	}

	/**
	 * Returns the <code>GeneralNameInterface</code> of the base field of
	 * the <code>GeneralSubTree</code> element at the specified index of
	 * the list.
	 */
	public GeneralNameInterface getGeneralNameInterface(int index) {
		GeneralName name = getName(index);
		if (name == null) {
			return null;
		}
		return name.getGeneralNameInterface();
	}

	/**
	 * Returns the <code>GeneralSubTree</code> element at the specified
	 * index of the list.
	 */
	public GeneralSubTree getGeneralSubTree(int index) {
		if (index < 0 || index > subTrees.size() - 1)
			return null;
		return (GeneralSubTree) subTrees.get(index);
	}

	/**
	 * Builds one unbounded subtree (minimum 0, no maximum) each for directory, RFC 822, URI, DNS
	 * and IP names, with empty bases.
	 */
	public static GeneralSubTrees getWidestSubTrees() {
		GeneralSubTrees gsts = new GeneralSubTrees();
		gsts.add(new GeneralSubTree(new GeneralName(new Name()), 0, -1));
		gsts.add(new GeneralSubTree(
				new GeneralName(new RFC822Name("")), 0, -1));
		gsts.add(new GeneralSubTree(new GeneralName(new URIName("")), 0, -1));
		gsts.add(new GeneralSubTree(new GeneralName(new DNSName("")), 0, -1));
		gsts.add(new GeneralSubTree(new GeneralName(
				new IPAddressName((byte[]) null)), 0, -1));
		return gsts;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int tmp = enc.encodeSequenceOf();
		for (int i = 0; i < subTrees.size(); i++)
			((GeneralSubTree) subTrees.get(i)).encode(enc);
		enc.endOf(tmp);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		subTrees.clear();
		int tmp = dec.decodeSequenceOf();
		while (!dec.endOf(tmp)) {
			GeneralSubTree gst = new GeneralSubTree();
			gst.decode(dec);
			subTrees.add(gst);
		}
	}

	// Results of constrains(): -1 different type, 0 match, 1 narrows,
	// 2 widens, 3 same type
	private void removeRedundant() {
		for (int i = 0; i < subTrees.size(); i++) {
			// getGeneralNameInterface() can return null for a null element, so base1 is used here
			// without a null check.
			GeneralNameInterface base1 = getGeneralNameInterface(i);
			boolean found = false;
			for (int j = i + 1; j < subTrees.size(); j++) {
				int result = base1.constrains(getGeneralNameInterface(j));
				if (result == -1)
					continue;
				else if (result == 0 || result == 1) {
					found = true;
					break;
				} else if (result == 2) {
					// A later entry that base1 widens is removed, and j steps back so the element
					// shifted into slot j is still checked.
					subTrees.remove(j);
					j--;
					continue;
				} else if (result == 3) {
					continue;
				} else
					break;
			}
			if (found) {
				// i steps back after removal so the element shifted into slot i is processed next.
				subTrees.remove(i);
				i--;
			}
		}
	}

	/**
	 * Unions the specified <code>GeneralSubTrees</code> to this
	 * <code>GeneralSubTrees</code>.
	 */
	public void union(GeneralSubTrees gst) {
		if (gst == null)
			return;
		for (int i = 0; i < gst.size(); i++)
			subTrees.add(gst.getGeneralSubTree(i));
		removeRedundant(); // remove redundant ones;
	}

	/**
	 * Computes the intersection between two <code>GeneralSubTrees</code>.
	 */
	public GeneralSubTrees intersect(GeneralSubTrees gst) {
		if (gst == null)
			return (GeneralSubTrees) clone();
		// With either side empty the result is an unmodified copy of this list, even when this
		// list is empty and gst is not.
		if (subTrees.size() == 0 || gst.size() == 0)
			return (GeneralSubTrees) clone();
		GeneralSubTrees ret = new GeneralSubTrees();
		// Both operands are pruned in place before comparison, so intersect() also changes this
		// object and gst.
		removeRedundant(); // clean up itself;
		gst.removeRedundant(); // clean up target
		GeneralSubTrees out = (GeneralSubTrees) this.clone();
		GeneralSubTrees in = (GeneralSubTrees) gst.clone();
		for (int i = 0; i < out.size(); i++) {
			boolean first = true;
			GeneralSubTree outgst = out.getGeneralSubTree(i);
			GeneralNameInterface outbase = outgst.getName()
					.getGeneralNameInterface();
			for (int j = 0; j < in.size(); j++) {
				GeneralSubTree ingst = in.getGeneralSubTree(j);
				GeneralNameInterface inbase = ingst.getName()
						.getGeneralNameInterface();
				int result = outbase.constrains(inbase);
				boolean x = false;
				switch (result) {
				case 0:
				case 1:
					ret.add(outgst);
					x = true;
					break;
				case 2:
					ret.add(ingst);
					x = true;
					break;
				case 3:
					x = true;
					break;
				}
				// first stays true only if no entry in gst has the same name type as outgst, so
				// such entries are kept unchanged.
				first = first && !x;
			}
			if (first)
				ret.add(outgst);
		}
		return ret;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(80);
		String ret;
		toString(sb, 1);
		ret = new String(sb);
		return ret;
	}

	public void toString(StringBuffer sb, int indentLevel) {
		for (int i = 0; i < subTrees.size(); i++)
			((GeneralSubTree) subTrees.get(i)).toString(sb, indentLevel);
	}

	public Object clone() {
		// The list is copied shallowly; the clone shares the same GeneralSubTree objects.
		ArrayList newSub = (ArrayList) subTrees.clone();
		return new GeneralSubTrees(newSub);
	}
}
