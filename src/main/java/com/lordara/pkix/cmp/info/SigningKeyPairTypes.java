/*
 * Records which signing key-pair algorithm families are supported as four flags and converts them
 * to and from a DER SEQUENCE of AlgorithmIDs under its OID. decode sets flags from algorithm
 * names, encode writes one fixed AlgorithmID per set flag, and getEncoded caches the DER bytes in
 * encoded, which clear, decode and every setter reset to null.
 */
package com.lordara.pkix.cmp.info;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;

/**
 * This class represents a value of <code>SigningKeyPairTypes</code>.
 */
public final class SigningKeyPairTypes implements InfoTypeAndValueContent{

    /**
     * This OID indicates that contents are associated with <code>SigningKeyPairTypes</code>.
     */
	public static final String OID = "1.3.6.1.5.5.7.4.2";

    public boolean rsaSupported;
    public boolean dsaSupported;
    public boolean ecSupported;
    public boolean kcdsaSupported;

    public byte[] encoded;

	public SigningKeyPairTypes() {
	}

    /**
     * Creates an instance from an encoded value.
     */
	public SigningKeyPairTypes(byte[] encoded) throws ASN1Exception {
		decode(new DERDecoder(encoded));
		// Runs after decode, which nulls the cache, so the received bytes are kept and returned by
		// getEncoded instead of a fresh encoding.
		this.encoded = encoded.clone();
	}

	public final boolean DSA() {
		return dsaSupported;
	}

	public final boolean EC() {
		return ecSupported;
	}

    public final boolean KCDSA() {
        return kcdsaSupported;
    }

	public final boolean RSA() {
		return rsaSupported;
	}

    /**
     * Unsets all.
     */
    public final void clear() {
        encoded = null;
        rsaSupported = false;
        dsaSupported = false;
        ecSupported = false;
        kcdsaSupported = false;
    }

    /**
     * Decodes an instance.
     */
	public final void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq;
		AlgorithmID ai;
		String name;

		// Flags are only ever set here, never cleared, so flags already true before the call stay
		// true; call clear first for a clean result.
		encoded = null;
		seq = decoder.decodeSequence();
		while (!decoder.endOf(seq)) {
			ai = new AlgorithmID();
			ai.decode(decoder);
			name = ai.getAlgName().toLowerCase();
			// The kcdsa test comes before the dsa test because kcdsa contains dsa, so a name such
			// as kcdsa1 sets kcdsaSupported rather than dsaSupported. Names matching no branch are
			// ignored.
			if (name.indexOf("rsa") >= 0) {
				rsaSupported = true;
			}
			else if (name.indexOf("kcdsa") >= 0) {
				kcdsaSupported = true;
			}
			else if (name.indexOf("dsa") >= 0) {
				dsaSupported = true;
			}
			else if (name.indexOf("ec") >= 0) {
				ecSupported = true;
			}
		}
	}
    /**
     * Encodes an instance.
     */
	public final void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq;

		seq = encoder.encodeSequence();
		// Order is fixed as rsa, dsa, ec, kcdsa whatever order was decoded, so re-encoding can
		// differ from the input bytes.
		if (rsaSupported) AlgorithmID.rsaEncryption.encode(encoder);
		if (dsaSupported) AlgorithmID.dsa.encode(encoder);
		if (ecSupported) AlgorithmID.ecPublicKey.encode(encoder);
		if (kcdsaSupported) AlgorithmID.kcdsa1.encode(encoder);
		encoder.endOf(seq);
	}

    @Override
    public final byte[] getEncoded() {
        try {
			// Once filled, the cache is returned until a setter, clear() or decode() changes the flags.
			if (encoded == null) {
				DEREncoder encoder = new DEREncoder();

				encode(encoder);
				encoded = encoder.toByteArray();
			}
            return encoded;
        } catch(Exception ex) {
            // On failure the cache stays null and null is returned, so the next call tries again.
            return null;
        }
    }

    /**
     * Returns the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.2"</code>.
     */
    @Override
    public final String getOID() {
        return OID;
    }

    public final void setDSA(boolean dsa) {
    	encoded = null;
    	dsaSupported = dsa;
    }

    public final void setEC(boolean ec) {
    	encoded = null;
    	ecSupported = ec;
    }

    public final void setKCDSA(boolean kcdsa) {
        encoded = null;
        kcdsaSupported = kcdsa;
    }

    public final void setRSA(boolean rsa) {
        encoded = null;
        rsaSupported = rsa;
    }
}
