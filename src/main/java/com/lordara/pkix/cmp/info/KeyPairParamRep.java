/*
 * Carries one AlgorithmID as the content of an info-type-and-value entry and writes it as DER
 * bytes for its OID. The getters and setters pass straight through to that AlgorithmID, and
 * getEncoded encodes it anew on each call, so a setAlgorithm or setParameter call shows up in the
 * next encoding.
 */
package com.lordara.pkix.cmp.info;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;

/**
 *  This class represents a value field of the InfoTypeAndValue:keyPairParamRep.
 */
public final class KeyPairParamRep implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>KeyPairParamRep</code>.
     */
	public static final String OID = "1.3.6.1.5.5.7.4.11";

    public AlgorithmID algorithm;

	public KeyPairParamRep() {
		algorithm = new AlgorithmID();
	}

	public KeyPairParamRep(AlgorithmID algorithm) {
		// Stores a clone of the argument rather than the argument itself.
		this.algorithm = (AlgorithmID)algorithm.clone();
	}

	public KeyPairParamRep(byte [] encoded) throws ASN1Exception {
		DERDecoder decoder;

		decoder = new DERDecoder(encoded);
		algorithm = new AlgorithmID();
		// Reads a single AlgorithmID from the start of the given bytes.
		algorithm.decode(decoder);
	}

	public final String getAlg() {
		return algorithm.getAlg();
	}

	 public final String getAlgName() {
        return algorithm.getAlgName();
    }

    @Override
    public final byte[] getEncoded() {
        try {
            DEREncoder encoder = new DEREncoder();

            algorithm.encode(encoder);
            return encoder.toByteArray();
        } catch(ASN1Exception ex) {
            // An encoding failure yields null instead of an exception.
            return null;
        }
    }

    /**
     * Returns the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.11"</code>.
     */
    @Override
    public final String getOID() {
        return OID;
    }

	public final byte [] getParameter() {
		return algorithm.getParameter();
	}

	public final void setAlgorithm(ASN1OID oid) {
		algorithm.setAlgorithm(oid);
	}

	public final void setAlgorithm(String oid) {
		algorithm.setAlgorithm(oid);
	}

	public final void setParameter(byte [] parameter) {
		algorithm.setParameter(parameter);
	}
}
