/*
 * Carries one AlgorithmID as the content of an info-type-and-value entry and writes it as DER
 * bytes for its OID. Every accessor passes straight through to that AlgorithmID, and nothing is
 * cached, so each getEncoded call reflects the latest setAlgorithm or setParameter.
 */
package com.lordara.pkix.cmp.info;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * This class represents a value field of the PreferredSymmAlg
 *
 */
public final class PreferredSymmAlg implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>PreferredSymmAlg</code>.
     */
	public final static String OID = "1.3.6.1.5.5.7.4.4";

	public AlgorithmID algorithm;

	public PreferredSymmAlg() {
		algorithm = new AlgorithmID();
	}

	public PreferredSymmAlg(AlgorithmID algorithm) {
		// Stores a clone of the argument, not the argument itself.
		this.algorithm = (AlgorithmID)algorithm.clone();
	}

	public PreferredSymmAlg(byte [] encoded) throws ASN1Exception {
		DERDecoder decoder;

		decoder = new DERDecoder(encoded);
		algorithm = new AlgorithmID();
		// Only one AlgorithmID is read, starting at the beginning of the encoded bytes.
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
            // Encoding failures surface as a null return.
            return null;
        }
    }

    /**
     * Returns the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.4"</code>.
     */
    @Override
    public final String getOID() {
        return OID;
    }

	/**
	 * Returns whatever the AlgorithmID holds as its parameter; setParameter below expects that
	 * value already ASN.1-encoded.
	 */
	public final byte [] getParameter() {
		return algorithm.getParameter();
	}

	public final void setAlgorithm(ASN1OID oid) {
		algorithm.setAlgorithm(oid);
	}

	public final void setAlgorithm(String oid) {
		algorithm.setAlgorithm(oid);
	}
    /**
     * sets the parameters of algorithm in ASN1Encoded form.
     */
	public final void setParameter(byte [] parameter) {
		algorithm.setParameter(parameter);
	}
}
