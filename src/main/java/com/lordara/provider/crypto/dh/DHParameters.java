package com.lordara.provider.crypto.dh;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.cryptox.spec.DHParameterSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * Diffie-Hellman algorithm parameters: the prime, the generator and the
 * optional private value length.
 *
 * @see java.security.AlgorithmParameters
 * @see javax.crypto.spec.DHParameterSpec
 * @see com.lordara.cryptox.spec.DHParameterSpec
 */
public class DHParameters extends AlgorithmParametersSpi {
    protected BigInteger G;
    protected BigInteger P;
    /**
     * Zero means no private value length; the encoder then leaves the optional INTEGER out.
     */
    protected int l = 0;


    /**
     * Return the DER encoded form of these parameters.
     *
     * @return the DER encoded form of these parameters.
     * @exception java.io.IOException error occured while encoding
     */
    protected byte[] engineGetEncoded() throws java.io.IOException {
        byte[] data = null;

        try {
            data = new DHParameterData(P, G, l).getEncoded();
        }
        catch (ASN1Exception e) {
            throw new IOException(e.toString());
        }

        return data;
    }


    /**
     * Return the DER encoded form of these parameters.
     *
     * @param n unused
     * @return the DER encoded form of these parameters.
     * @exception java.io.IOException error occured while encoding
     */
    protected byte[] engineGetEncoded(String n) throws java.io.IOException {
        return engineGetEncoded();
    }


    /**
     * Returns these parameters as a parameter specification.
     *
     * @param c the requested specification class
     * @return the parameter specification
     * @exception java.security.spec.InvalidParameterSpecException the requested class is not supported.
     */
    protected AlgorithmParameterSpec engineGetParameterSpec(Class c) throws InvalidParameterSpecException {
        AlgorithmParameterSpec rc1 = null;

        try {
            // Any request class assignable from the javax DH spec is accepted, and the answer is
            // always the package's own DHParameterSpec subclass.
            if (!Class.forName("javax.crypto.spec.DHParameterSpec").isAssignableFrom(c)) {
                throw new InvalidParameterSpecException("Inappropriate parameter Specification");
            }
            rc1 = new DHParameterSpec(P, G, l);
        }
        catch(ClassNotFoundException e) {
            throw new InvalidParameterSpecException("Unsupported parameter specification: "+e.getMessage());
        }

        return rc1;
    }


    /**
     * Initializes these parameters.
     *
     * @param rc the parameter specification.
     * @exception java.security.spec.InvalidParameterSpecException the specification is not supported.
     */
    protected void engineInit(AlgorithmParameterSpec rc) throws InvalidParameterSpecException {
        if(rc instanceof DHParameterSpec) {
            DHParameterSpec sp = (DHParameterSpec) rc;
            P = sp.getP();
            G = sp.getG();
            l = sp.getL();
        }
        else {
            throw new InvalidParameterSpecException("Inappropriate parameter specification");
        }
    }


    /**
     * Initializes these parameters.
     *
     * @param key the DER encoded form of the parameters.
     * @exception java.io.IOException error occured while decoding.
     */
    protected void engineInit(byte[] key) throws IOException {
        try {
            DHParameterData params = new DHParameterData(key);
            P = params.getP();
            G = params.getG();
	    // Decoded data without a length field yields zero here, matching what init from a spec
	    // stores.
	    l = params.getL();
        }
        catch(Exception ex) {
            throw new IOException(ex.toString());
        }
    }


    /**
     * The same as <code>engineInit(byte[] key)</code>.
     *
     * @param key the DER encoded form of the parameters.
     * @param paramfmt unused
     * @exception java.io.IOException error occured while decoding.
     */
    protected void engineInit(byte[] key, String paramfmt) throws IOException {
	engineInit(key);
    }


    /**
     * Return a String that explains these parameters.
     *
     * @return a String that explains these parameters.
     */
    protected String engineToString() {
        // Throws NullPointerException if called before either init, since P and G are still null.
        return "\n\tp: "+P.toString() + "\n\tl: " + l + "\n\tg: "+
                G.toString() + "\n";
    }

    /**
     * Inner class, so creating one needs an enclosing DHParameters instance, as engineGetEncoded
     * and engineInit do.
     */
    public class DHParameterData extends ASN1Object {
        private BigInteger prime;
        private BigInteger generator;
        private BigInteger privateValueLength;

        public DHParameterData() {
            prime = null;
            generator = null;
	    privateValueLength = null;
        }


        protected DHParameterData(byte[] data) throws ASN1Exception {
            prime = null;
            generator = null;
	    privateValueLength = null;
            decode(new DERDecoder(data));
            // Keeps a copy of the input bytes as the encoded form so re-encoding returns them
            // unchanged while not modified.
            encoded = data.clone();
            modified = false;
        }

        public DHParameterData(BigInteger pP, BigInteger g, int privateLength) {
	    this.privateValueLength = null;

            prime = pP;
            generator = g;
	    // A zero length is left as null so encode omits it.
	    if(privateLength != 0)
              this.privateValueLength = new BigInteger(String.valueOf(privateLength));
            modified = true;
        }

        public void setP(BigInteger pP) {
            modified = true;
            prime = pP;
        }


        public void setG(BigInteger g) {
            modified = true;
            generator = g;
        }

	public void setL(BigInteger length) {
	    modified = true;
	    privateValueLength = length;
	}

        public BigInteger getP() {
            return prime;
        }

	public int getL() {
	    // Throws NullPointerException when no length was set, as after the no-arg constructor or a
	    // zero length.
	    return privateValueLength.intValue();
	}

        public BigInteger getG() {
            return generator;
        }

        public void decode(ASN1Decoder dec) throws ASN1Exception {
            int endofps = dec.decodeSequence();

            prime = dec.decodeInteger();
            generator = dec.decodeInteger();

	    // tag 2: INTEGER
	    if( dec.nextIsOptional(2) ) {
		privateValueLength = new BigInteger("0");
	    }
            else {
              privateValueLength = dec.decodeInteger();
            }

	    // A second optional INTEGER and a following SEQUENCE of a BIT STRING and INTEGER are read
	    // and discarded; only prime, generator and length are kept.
	    if( !dec.nextIsOptional(2) ) {
	      dec.decodeInteger();
            }

	    // tag 16: SEQUENCE
	    if( !dec.nextIsOptional(16) ) {
	      int endofsubps = dec.decodeSequence();
	      dec.decodeBitString();
	      dec.decodeInteger();

	      dec.endOf(endofsubps);
	    }

            dec.endOf(endofps);
        }


        public void encode(ASN1Encoder enc) throws ASN1Exception {
            int endofps = enc.encodeSequence();

            enc.encodeInteger(prime);
            enc.encodeInteger(generator);
	    // Zero is treated like absent, so a zero length never reaches the encoding.
	    if(privateValueLength != null && privateValueLength.intValue() != 0)
              enc.encodeInteger(privateValueLength);

            enc.endOf(endofps);
        }
    }

}
