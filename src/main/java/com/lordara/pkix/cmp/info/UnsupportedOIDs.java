package com.lordara.pkix.cmp.info;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;

import java.util.Vector;

/**
 * InfoTypeAndValue.UnsupportedOIDs
 *
 */

public final class UnsupportedOIDs implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>UnsupportedOIDs</code>.
     */
	public final static String OID = "1.3.6.1.5.5.7.4.7";

	public Vector oids;


	public UnsupportedOIDs() {
		// A starting capacity of 4 is only a sizing hint; the Vector grows as it needs to.
		oids = new Vector(4);
	}

	public UnsupportedOIDs(byte[] encoded) throws ASN1Exception {
		oids = new Vector(4);
		decode(new DERDecoder(encoded));
	}

	/**
	 * Adds the OID unless it is already present.
	 */
	public final void add(ASN1OID oid) {
		// This is a linear scan, so each add takes time in proportion to the list size.
		for (int i = 0; i < oids.size(); i++) {
			if (((ASN1OID)oids.elementAt(i)).equals(oid)) return;
		}
		oids.addElement(oid);
	}

	public final void add(String oid) {
		add(new ASN1OID(oid));
	}

	public final void clear() {
		oids.removeAllElements();
	}

    /**
     * Decodes an instance from an ASN.1 decoder.
     * @param decoder the decoder.
     * @exception ASN1Exception if decoding fails.
     */
	public final void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq;

		// Earlier entries are removed first. Decoded OIDs are added without the duplicate check
		// that add() does, so repeats in the input stay.
		oids.removeAllElements();
		seq = decoder.decodeSequence();
		while (!decoder.endOf(seq)) {
			oids.addElement(decoder.decodeObjectIdentifier());
		}
	}

    /**
     * Encodes this instance to an ASN.1 encoder.
     * @param encoder the encoder.
     * @exception ASN1Exception if encoding fails.
     */
	public final void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq;

		seq = encoder.encodeSequence();
		for (int i = 0; i < oids.size(); i++) {
			// Every element must be an ASN1OID; anything else put straight into the public Vector
			// makes this cast throw.
			encoder.encodeObjectIdentifier((ASN1OID)oids.elementAt(i));
		}
		encoder.endOf(seq);
	}

	public final ASN1OID get(int index) {
		// An out-of-range index throws ArrayIndexOutOfBoundsException.
		return (ASN1OID)oids.elementAt(index);
	}

	@Override
	public final byte[] getEncoded() {
		try {
			DEREncoder encoder = new DEREncoder();
			encode(encoder);
			return encoder.toByteArray();
		} catch(Exception ex) {
			return null;
		}
	}

    /**
     * Gets the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.7"</code>.
     */
	@Override
	public final String getOID() {
		return OID;
	}

	public final int size() {
		return oids.size();
	}

}
