package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;

/**
 *
 * AlgorithmID class <p>
 * ASN.1 AlgorithmIdentifier type <p>
 * <pre>
 * AlgorithmIdentifier ::= SEQUENCE {
 *    algorithm           OBJECT IDENTIFIER,
 *    parameters          ANY DEFINED BY algorithm OPTIONAL
 * }
 * </pre>
 * <p>
 */
public class AlgorithmID implements ASN1Type, Cloneable {

    private static final long serialVersionUID = -7917154495742410009L;

    // Public key algorithms

    public final static AlgorithmID rsaEncryption = new AlgorithmID("1.2.840.113549.1.1.1", null);

    public final static AlgorithmID dsa = new AlgorithmID("1.2.840.10040.4.1", null);

    public final static AlgorithmID dhPublicKey = new AlgorithmID("1.2.840.10046.2.1", null);

    public final static AlgorithmID ecPublicKey = new AlgorithmID("1.2.840.10045.2.1", null);

    public final static AlgorithmID kcdsa1 = new AlgorithmID("1.2.410.200004.1.21", null);

    // Certificate signature algorithms

    public final static AlgorithmID MD5WithRSA = new AlgorithmID("1.2.840.113549.1.1.4", null);

    public final static AlgorithmID SHA1WithRSA = new AlgorithmID("1.2.840.113549.1.1.5", null);

    public final static AlgorithmID SHA224WithRSA = new AlgorithmID("1.2.840.113549.1.1.14", null);

    public final static AlgorithmID SHA256WithRSA = new AlgorithmID("1.2.840.113549.1.1.11", null);

    public final static AlgorithmID SHA384WithRSA = new AlgorithmID("1.2.840.113549.1.1.12", null);

    public final static AlgorithmID SHA512WithRSA = new AlgorithmID("1.2.840.113549.1.1.13", null);

    /**
     * Unlike its neighbours, this is built with the one-argument constructor. Its parameters field
     * is therefore left out of the encoding instead of being written as NULL.
     */
    public final static AlgorithmID SHA1WithDSA = new AlgorithmID("1.2.840.10040.4.3");

    // HMAC algorithms
    public final static AlgorithmID HMACWithSHA1 = new AlgorithmID("1.2.840.113549.2.7", null);

    public final static AlgorithmID HMACWithSHA224 = new AlgorithmID("1.2.840.113549.2.8", null);

    public final static AlgorithmID HMACWithSHA256 = new AlgorithmID("1.2.840.113549.2.9", null);

    public final static AlgorithmID HMACWithSHA384 = new AlgorithmID("1.2.840.113549.2.10", null);

    public final static AlgorithmID HMACWithSHA512 = new AlgorithmID("1.2.840.113549.2.11", null);

    // Message digest algorithms

    public final static AlgorithmID SHA1 = new AlgorithmID("1.3.14.3.2.26", null);

    public final static AlgorithmID SHA224 = new AlgorithmID("2.16.840.1.101.3.4.2.4", null);

    public final static AlgorithmID SHA256 = new AlgorithmID("2.16.840.1.101.3.4.2.1", null);

    public final static AlgorithmID SHA384 = new AlgorithmID("2.16.840.1.101.3.4.2.2", null);

    public final static AlgorithmID SHA512 = new AlgorithmID("2.16.840.1.101.3.4.2.3", null);

    public final static AlgorithmID MD5 = new AlgorithmID("1.2.840.113549.2.5", null);

    public final static AlgorithmID HAS160 = new AlgorithmID("1.2.410.200004.1.2", null);

    public final static AlgorithmID SHA224withECDSA = new AlgorithmID("1.2.840.10045.4.3.1", null);
    public final static AlgorithmID SHA256withECDSA = new AlgorithmID("1.2.840.10045.4.3.2", null);
    public final static AlgorithmID SHA384withECDSA = new AlgorithmID("1.2.840.10045.4.3.3", null);
    public final static AlgorithmID SHA512withECDSA = new AlgorithmID("1.2.840.10045.4.3.4", null);

    /** NFC Object-Based Encryption */
    public final static AlgorithmID nfcObjectBasedEncryption = new AlgorithmID("1.3.6.1.4.1.7150.11.30", null);

    /** Bluetooth Object-Based Encryption */
    public final static AlgorithmID bluetoothObjectBasedEncryption = new AlgorithmID("1.3.6.1.4.1.7150.11.31", null);

    /** Fingerprint-Based Encryption */
    public final static AlgorithmID fingerprintBasedEncryption = new AlgorithmID("1.3.6.1.4.1.7150.11.40", null);

    /** Iris-Based Encryption */
    public final static AlgorithmID irisBasedEncryption = new AlgorithmID("1.3.6.1.4.1.7150.11.41", null);

    /** SmartSign-Based Encryption */
    public final static AlgorithmID smartsignBasedEncryption = new AlgorithmID("1.3.6.1.4.1.7150.11.42", null);

    /** Voice-Based Encryption */
    public final static AlgorithmID voiceBasedEncryption = new AlgorithmID("1.3.6.1.4.1.7150.11.43", null);

    private ASN1OID algorithm;

    private byte[] parameters;

    /**
     * Together with parameters, this flag gives three states. Omitted writes no parameters field.
     * Not omitted with null parameters writes an ASN.1 NULL. Not omitted with bytes writes those
     * bytes as they are.
     */
    private boolean parameterOmitted;

    /**
     * Every setter sets this so getEncoded() rebuilds the cached bytes. It starts true, so the
     * first call always encodes.
     */
    private boolean encodedStale = true;

    // Encoded version of this AlgorithmId. Initialized by getEncoded().
    private byte[] encoded;

    /**
     * Constructs an algorithmId for decoding.
     */
    public AlgorithmID() {
        algorithm = new ASN1OID();
        parameters = null;
        parameterOmitted = true;
    }

    /**
     * The oid is kept by reference while param is copied. A null param still marks the parameters
     * present, so they encode as NULL.
     */
    public AlgorithmID(ASN1OID oid, byte[] param) {
        algorithm = oid;
        parameterOmitted = false;

        if (param == null) {
            parameters = null;
        } else {
            parameters = param.clone();
        }
    }

    /**
     * Leaves the parameters omitted, unlike the (String, byte[]) form with null, which encodes an
     * explicit NULL.
     */
    public AlgorithmID(String oid) {
        algorithm = new ASN1OID(oid);
        parameters = null;
        parameterOmitted = true;
    }

    public AlgorithmID(String oid, byte[] param) {
        algorithm = new ASN1OID(oid);
        parameterOmitted = false;

        if (param == null) {
            parameters = null;
        } else {
            parameters = param.clone();
        }
    }

    /**
     * Returns a copy of AlgorithmId
     * @return A copy of AlgorithmId.
     */
    @Override
    public Object clone() {
        // setParameter() clears the omitted flag, so it is called only when the source is not
        // omitted. Bytes left in an omitted source are not carried over to the clone.
        AlgorithmID clone = new AlgorithmID();
        clone.setAlgorithm(algorithm);
        clone.omitParameter(parameterOmitted);
        if (!parameterOmitted) {
            clone.setParameter(parameters);
        }
        return clone;
    }

    /**
     * Returns the algorithm name as a string
     * @return the algorithm name as a string
     */
    public String getAlgName() {
        return algorithm.getName();
    }

    /**
     * Returns the algorithm's OID as a string
     * @return the algorithm's OID as a string
     */
    public String getAlg() {
        return algorithm.get();
    }

    /**
     * Returns the algorithm category.
     * @return the algorithm category
     */
    public int getAlgorithmCategory() {
        return algorithm.getCategory();
    }

    /**
     * Sets the algorithm identifier
     * @param s an algorithm oid in string representation
     */
    public void setAlgorithm(String s) {
        algorithm.set(s);
        encodedStale = true;
    }

    public void setAlgorithm(ASN1OID oid) {
        algorithm.set(oid);
        encodedStale = true;
    }

    /**
     * Sets whether the parameter is omitted
     * @param parameterOmitted Set a parameter omitted indicator
     */
    public void omitParameter(boolean parameterOmitted) {
        this.parameterOmitted = parameterOmitted;
        encodedStale = true;
    }

    /**
     * Checks if algorithm identifier has a parameter
     * @return boolean
     */
    public boolean hasParameter() {
        // An explicit NULL counts as no parameter here, the same as an omitted field.
        if (parameterOmitted) {
            return false;
        } else {
            return (parameters != null);
        }
    }

    /**
     * Returns algorithm paramemters
     * @return Algorithm paramemters
     */
    public byte[] getParameter() {
        // Returns any stored bytes even when the parameters are marked omitted.
        if (parameters == null) {
            return null;
        }

        return parameters.clone();
    }

    /**
     * Sets algorithm parameters
     * @param param algorithm parameters
     */
    public void setParameter(byte[] param) {
        // Passing null keeps the field present, so it encodes as NULL rather than disappearing.
        // Use omitParameter(true) to drop the field.
        parameterOmitted = false;
        if (param != null) {
            parameters = param.clone();
        } else {
            parameters = null;
        }
        encodedStale = true;
    }

    /**
     * Gets the encoding of the ASN.1 AlgorithmIdentifier type.
     *
     * <p>If the parameter is not omitted but is null,
     * it is encoded as an ASN.1 NULL.
     * @return an array of encoded bytes
     */
    public byte[] getEncoded() {
        // The cached array itself is returned, not a copy, and is reused until a setter marks it
        // stale.
        if (encodedStale || encoded == null) {
            try {
                DEREncoder enc = new DEREncoder();
                encode(enc);
                encoded = enc.toByteArray();
            } catch (Exception ex) {
            }
            encodedStale = false;
        }
        return encoded;
    }

    /**
     * Decode
     * @param p ASN1Decoder
     * @throws ASN1Exception ASN1Exception
     */
    @Override
    public void decode(ASN1Decoder p) throws ASN1Exception {
        int containerTag = p.decodeSequence();

        algorithm = p.decodeObjectIdentifier();

        // An absent field maps to omitted, and a NULL maps to not omitted with null parameters.
        // Re-encoding then reproduces whichever form was read.
        if (p.nextIsOptional(0)) {
            parameterOmitted = true;
            parameters = null;
        } else {
            // tag number 5 is ASN.1 NULL
            if (ASN1Tag.getTagNumber(p.peekNextTag()) != 5) {
                parameterOmitted = false;
                // Any other element is kept as the bytes decodeAnyAsByteArray returns. encode()
                // writes them back unchanged through encodeAny().
                parameters = p.decodeAnyAsByteArray();
            } else {
                parameterOmitted = false;
                parameters = null;
                // The NULL is still consumed so that endOf() finds the sequence finished.
                p.decodeAnyAsByteArray(); // NULL encoded as NULL
            }
        }
        p.endOf(containerTag);
    }

    /**
     * Encode
     * @param e ASN1Encoder
     * @throws ASN1Exception ASN1Exception
     */
    @Override
    public void encode(ASN1Encoder e) throws ASN1Exception {
        int containerTag = e.encodeSequence();

        e.encodeObjectIdentifier(algorithm);
        if (!parameterOmitted) {
            if (parameters == null) {
                e.encodeNull();
            } else {
                e.encodeAny(parameters);
            }
        }

        e.endOf(containerTag);
    }
}
