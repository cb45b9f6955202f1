package com.lordara.cpv;

import com.lordara.asn1.ASN1OID;
import com.lordara.x509.extensions.PolicyInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * A node of the valid policy tree (RFC 5280 6.1.2): the valid policy with its qualifiers, the
 * criticality of the certificate policies extension, and the expected policies of the next
 * certificate.
 */
public class PolicyNode {

	public PolicyInfo validPolicy;
	public boolean critical;
	public HashMap expectedPolicies = new HashMap(); // <ASN1OID, ASN1OID>
	public PolicyNode parent;
	public Vector children = new Vector();

	public void setValidPolicy(PolicyInfo validPolicy) {
		this.validPolicy = validPolicy;
	}

	public PolicyInfo getValidPolicy() {
		return validPolicy;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	public boolean isCritical() {
		return critical;
	}

	public void addExpectedPolicy(ASN1OID oid) {
		expectedPolicies.put(oid, oid);
	}

	public boolean hasExpectedPolicy(ASN1OID oid) {
		return expectedPolicies.containsKey(oid);
	}

	public HashMap getExpectedPolicies() {
		return expectedPolicies;
	}

	public boolean isPolicy(ASN1OID oid) {
		return validPolicy != null && validPolicy.getPolicyID().equals(oid);
	}

	public void setParent(PolicyNode parent) {
		this.parent = parent;
	}

	public PolicyNode getParent() {
		return parent;
	}

	public void addChild(PolicyNode child) {
		children.add(child);
	}

	public PolicyNode getRootNode() {
		PolicyNode node = this;
		while (node.parent != null)
			node = node.parent;
		return node;
	}

	/**
	 * @param depth indentation of this node
	 */
	public String toString(int depth) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < depth; i++)
			result.append("  ");
		result.append(validPolicy == null ? "-" : validPolicy.getPolicyID().toString());
		result.append(critical ? " (critical) " : " ").append(expectedPolicies.keySet()).append('\n');
		for (Iterator it = children.iterator(); it.hasNext();)
			result.append(((PolicyNode) it.next()).toString(depth + 1));
		return result.toString();
	}

	public String toString() {
		return toString(0);
	}
}
