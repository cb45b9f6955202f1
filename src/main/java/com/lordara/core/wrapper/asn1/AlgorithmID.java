package com.lordara.core.wrapper.asn1;

import com.lordara.asn1.ASN1OID;

/**
 * Pass-through subclass; every constructor hands its arguments unchanged to
 * com.lordara.asn1.useful.AlgorithmID.
 */
public class AlgorithmID extends com.lordara.asn1.useful.AlgorithmID{

	/**
	 *  Default constructor.
	 */
	public AlgorithmID() {
		super();
	}

	/**
	 *  Construct an AlgorithmID with an algorithm OID and its
	 *  parameters encoded as an OCTET STRING.
	 *
	 *  @param  algorithm       The algorithm OID
	 *  @param  parameters      The parameters as an OCTET STRING
	 */
	public AlgorithmID(ASN1OID algorithm, byte[] parameters) {
		// parameters are taken as the contents of an OCTET STRING, not as a full encoded parameter
		// structure.
		super(algorithm, parameters);
	}

	/**
	 *  Construct an AlgorithmID with an algorithm OID name.
	 *
	 *  @param  algorithm       recognized algorithm name
	 */
	public AlgorithmID(String algorithm) {
		super(algorithm);
	}

	/**
	 *  Construct an AlgorithmID with an algorithm OID name and its
	 *  parameters.
	 *
	 *  @param  algorithm       recognized algorithm name
	 *  @param  parameters      an OCTET STRING
	 */
	public AlgorithmID(String algorithm, byte[] parameters) {
		super(algorithm, parameters);
	}
}
