/*
 * Holds two algorithm identifiers, a one-way function and a MAC, that parameterise a MAC keyed by
 * Diffie-Hellman agreement. It converts them to and from a DER SEQUENCE of owf followed by mac. It
 * extends ASN1Object, whose encoded and modified fields it sets: the byte-array constructor keeps
 * the input bytes and marks the object unmodified, while every setter marks it modified.
 * AlgorithmID getters return clones and AlgorithmID setters store clones, so callers never share
 * these objects with the instance.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;

import java.security.spec.AlgorithmParameterSpec;

/**
 * A data structure of parameters used for calculating a MAC result  
 * when the signing key is an MAC key calculated by a Diffie-Hellman 
 * key agreement procedure. 
 */
public class DHBMParameter extends ASN1Object implements AlgorithmParameterSpec {

	/**
	 * Both fields start as fresh AlgorithmIDs so the no-argument constructor can set defaults on
	 * them in place.
	 */
	public AlgorithmID owf = new AlgorithmID();
	public AlgorithmID mac = new AlgorithmID();

	/**
	 * Creates a DHBMParameter with the default OWF and MAC algorithms.
	 */
	public DHBMParameter() {
		// setup default values
		owf.setAlgorithm("1.3.14.3.2.26"); // sha1
		mac.setParameter(null);
		mac.setAlgorithm("1.3.6.1.5.5.8.1.2"); // hmac-SHA1
		mac.setParameter(null);
	}

	/**
	 * Parses ASN.1 encoded DHBMParameter structure from an input
	 * data stored in a byte array, and sets its members.
	 * 
	 * @param enc the ASN.1 encoded DHBMParameter input stored in a byte array.
	 * @exception ASN1Exception if input is malformed or present, 
	 *                          or it can not recognized as DHBMParameter structure.
	 */
	public DHBMParameter(byte[] enc) throws ASN1Exception {
		// Decodes first and only then stores a copy of the input, so a malformed encoding throws
		// before encoded or modified are touched.
		DERDecoder decoder = new DERDecoder(enc);
		this.decode(decoder);
		this.encoded = enc.clone();
		// Cleared because the fields now match the stored bytes exactly.
		this.modified = false;
	}

	/**
	 * Parses ASN.1 encoded DHBMParameter structure from an input
	 * data stored in the ASN.1 DER decoder, and sets its members.
	 * 
	 * @param decoder the ASN.1 DER decoder storing encoded input.
	 * @exception ASN1Exception if input is malformed or present, 
	 *                          or it can not recognized as DHBMParameter structure.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// The order owf then mac must match encode, or a value would not survive an encode and
		// decode round trip.
		int seq = decoder.decodeSequence();
		owf.decode(decoder);
		mac.decode(decoder);
		decoder.endOf(seq);
	}

	/**
	 * Encodes this object to DER encoded ASN.1 DHBMParameter data and stores it in the ASN.1 DER encoder. 
	 * 
	 * @param encoder the ASN.1 DER encoder.
	 * @exception ASN1Exception if there is an error encoding the DHBMParameter structure.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();
		owf.encode(encoder);
		mac.encode(encoder);
		encoder.endOf(seq);
	}

	/** 
	 * Returns a MAC AlgorithmID included in this DHBMParameter.
	 * 
	 * @return present MAC AlgorithmID
	 */
	public AlgorithmID getMAC() {
		// A clone is returned so a caller's changes cannot alter this parameter without going
		// through a setter that sets modified.
		return (AlgorithmID) mac.clone();
	}

	/**
	 * Returns an MAC algorithm identifier string included in this DHBMParameter.
	 * 
	 * @return present MAC algorithm identifier string
	 */
	public String getMACAlg() {
		return mac.getAlg();
	}

	/**
	 * Returns an MAC algorithm name string included in this DHBMParameter.
	 * 
	 * @return present MAC algorithm name string.
	 */
	public String getMACAlgName() {
		return mac.getAlgName();
	}

	/** 
	 * Returns an OWF AlgorithmID included in this DHBMParameter.
	 * 
	 * @return present OWF AlgorithmID
	 */
	public AlgorithmID getOWF() {
		return (AlgorithmID) owf.clone();
	}

	/** 
	 * Returns an OWF algorithm identifier string included in this DHBMParameter.
	 * 
	 * @return present OWF algorithm identifier string.
	 */
	public String getOWFAlg() {
		return owf.getAlg();
	}

	/** 
	 * Returns an OWF algorithm name string included in this DHBMParameter.
	 * 
	 * @return present OWF algorithm name string.
	 */
	public String getOWFAlgName() {
		return owf.getAlgName();
	}

	/** 
	 * Sets a MAC AlgorithmID for the present MAC algorithm identifier.
	 * 
	 * @param macid a MAC AlgorithmID.
	 */
	public void setMAC(AlgorithmID macid) {
		this.modified = true;
		// Flags the change, then stores a clone so later changes to macid do not reach this
		// object.
		mac = (AlgorithmID) macid.clone();
	}

	/**
	 * Sets a MAC algorithm identifier for the present MAC algorithm identifier.
	 * The MAC algorithm is set to "hmac-SHA-1" by default.
	 * 
	 * @param macOID a MAC algorithm identifier OID string.
	 */
	public void setMAC(String macOID) {
		this.modified = true;
		// Changes the existing AlgorithmID in place, unlike setMAC(AlgorithmID), which replaces
		// it. AlgorithmIDs returned earlier by getMAC are clones and are not affected.
		mac.setAlgorithm(macOID);
	}

	/**
	 * Sets a OWF AlgorithmID for the present OWF algorithm identifier.
	 * 
	 * @param owfid a OWF AlgorithmID.
	 */
	public void setOWF(AlgorithmID owfid) {
		this.modified = true;
		// Stores a clone, as setMAC does, so the caller keeps sole ownership of owfid.
		owf = (AlgorithmID) owfid.clone();
	}

	/**
	 * Sets a OWF algorithm identifier for the present OWF algorithm identifier.
	 * The OWF algorithm is set to "SHA-1(1.3.14.3.2.26)" by default.
	 * 
	 * @param owfOID a OWF algorithm identifier OID string.
	 */
	public void setOWF(String owfOID) {
		this.modified = true;
		// Updates the current owf in place; any AlgorithmID returned earlier by getOWF is a clone
		// and does not change.
		owf.setAlgorithm(owfOID);
	}
}
