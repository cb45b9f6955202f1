package com.lordara.license.crypto.asn1;

/**
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }.
 */
public class AlgorithmID implements ASN1Structure, Cloneable {

	public static final AlgorithmID rsaEncryption = new AlgorithmID("1.2.840.113549.1.1.1", "RSA");
	public static final AlgorithmID dsa = new AlgorithmID("1.2.840.10040.4.1", "DSA");
	/**
	 * These constants are shared and their fields are public. Clone one before changing it, or
	 * every user sees the change.
	 */
	public static final AlgorithmID kcdsa = new AlgorithmID("1.2.410.200004.1.1", "KCDSA");
	public static final AlgorithmID dhKeyAgreement = new AlgorithmID("1.2.840.113549.1.3.1", "DH");

	public String oid;
	public String name;
	public ASN1 parameters;

	public AlgorithmID(String oid, String name) {
		this.oid = oid;
		this.name = name;
	}

	public AlgorithmID(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		// The first component must give a String value. An ObjectID does; other node types throw
		// ClassCastException here.
		oid = (String) asn1.getComponentAt(0).getValue();
		// An unknown OID keeps its dotted form as its name.
		name = oid;
		AlgorithmID[] known = { rsaEncryption, dsa, kcdsa, dhKeyAgreement };
		for (int i = 0; i < known.length; i++)
			if (known[i].oid.equals(oid))
				name = known[i].name;
		// An absent parameters field gives null. An explicit NULL is kept as a node and written
		// back by toASN1.
		parameters = (asn1.countComponents() > 1) ? asn1.getComponentAt(1) : null;
	}

	public ASN1 toASN1() throws ASN1Exception {
		SEQUENCE seq = new SEQUENCE();
		seq.addComponent(new ObjectID(oid));
		if (parameters != null)
			seq.addComponent(parameters);
		return seq;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the OID is compared, so the same algorithm with and without parameters counts as equal.
	 * This matches hashCode.
	 */
	public boolean equals(Object o) {
		return (o instanceof AlgorithmID) && ((AlgorithmID) o).oid.equals(oid);
	}

	public int hashCode() {
		return oid.hashCode();
	}

	/**
	 * The clone is shallow and shares the parameters node.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
