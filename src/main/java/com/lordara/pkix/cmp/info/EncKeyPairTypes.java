package com.lordara.pkix.cmp.info;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * This class represents a value field of the <code>EncKeyPairTypes</code>.
 *
 */
public final class EncKeyPairTypes implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>EncKeyPairTypes</code>.
     */
	public static final String OID = "1.3.6.1.5.5.7.4.3";

    public boolean rsaSupported;
    public boolean ecSupported;
    public boolean dhSupported;

    public byte [] encoded;

	public EncKeyPairTypes() {
	}

	/**
	 * Decoding runs before the bytes are cached, so a decode failure leaves no cache; the clone
	 * keeps the caller's array from changing the cache.
	 */
	public EncKeyPairTypes(byte [] encoded) throws ASN1Exception {
		decode(new DERDecoder(encoded));
		this.encoded = encoded.clone();
	}

	public final boolean DH() {
		return dhSupported;
	}

	public final boolean EC() {
		return ecSupported;
	}

	public final boolean RSA() {
		return rsaSupported;
	}

    /**
     * Unsets all.
     */
    public final void clear() {
        rsaSupported = false;
        ecSupported = false;
        dhSupported = false;
        encoded = null;
    }

    /**
     * Decodes an instance from a ASN.1 decoder.
     * @param decoder the decoder.
     * @exception ASN1Exception if decoding fails.
     */
	public final void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq;
		AlgorithmID ai;
		String name;

		encoded = null;
		seq = decoder.decodeSequence();
		// The flags are set by matching substrings of each algorithm name; flags already set are
		// never cleared, so call clear() to start fresh.
		while (!decoder.endOf(seq)) {
			ai = new AlgorithmID();
			ai.decode(decoder);
			name = ai.getAlgName().toLowerCase();
			// The branches are checked in order: a name holding both "rsa" and "ec" only sets the
			// RSA flag.
			if (name.indexOf("rsa") >= 0) {
				rsaSupported = true;
			}
			else if (name.indexOf("ec") >= 0) {
				ecSupported = true;
			}
			else if (name.indexOf("dh") >= 0) {
				dhSupported = true;
			}
		}
	}

    /**
     * Encodes this instance to a ASN.1 encoder.
     * @param encoder the destination of encoding.
     * @exception ASN1Exception if encoding fails.
     */
	public final void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq;

		seq = encoder.encodeSequence();
		if (rsaSupported) AlgorithmID.rsaEncryption.encode(encoder);
		if (ecSupported) AlgorithmID.ecPublicKey.encode(encoder);
		if (dhSupported) AlgorithmID.dhPublicKey.encode(encoder);
		encoder.endOf(seq);
	}

    @Override
    public final byte[] getEncoded() {
        try {
			// Once filled, the cache is returned until a setter, clear() or decode() resets it.
			if (encoded == null) {
				DEREncoder encoder = new DEREncoder();

				encode(encoder);
				encoded = encoder.toByteArray();
			}
            return encoded;
        } catch(Exception ex) {
            return null;
        }
    }

    /**
     * Returns the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.3"</code>.
     */
    @Override
    public final String getOID() {
        return OID;
    }

    public final void setDH(boolean dh) {
    	dhSupported = dh;
    	encoded = null;
    }

    public final void setEC(boolean ec) {
    	ecSupported = ec;
    	encoded = null;
    }

    public final void setRSA(boolean rsa) {
        rsaSupported = rsa;
        encoded = null;
    }
}
