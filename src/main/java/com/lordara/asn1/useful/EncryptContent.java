/*
 * Pairs a VID with a random value and converts the pair to and from an ASN.1 SEQUENCE holding the
 * VID followed by a BIT STRING. EVID DER-encodes it through getEncoded before encrypting it.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;

public class EncryptContent implements ASN1Type {

	private static final long serialVersionUID = 9082240401198857981L;
	private VID vid = new VID();
    /**
     * Stays null until setRandom, set or decode runs, so getRandom depends on one of those first.
     */
    private ASN1BitString random;
    
    public EncryptContent() { 

    }
    
    public EncryptContent(VID vid, byte[] rand) {
        setVID(vid);
        setRandom(rand);
    }
    
    public EncryptContent(byte[] encoded) throws ASN1Exception {
        decode(new DERDecoder(encoded));
    }
    
	public void decode(ASN1Decoder aed) throws ASN1Exception {
		
		
		int contentLen = aed.decodeSequence();
	
		vid.decode(aed);
		
		// The VID is decoded before the BIT STRING to match the element order that encode writes.
		random = aed.decodeBitString();
		
		aed.endOf(contentLen);
		
	}

	public void encode(ASN1Encoder aen) throws ASN1Exception {
	
		int contentLen = aen.encodeSequence();
		vid.encode(aen);
		aen.encodeBitString(random);
		aen.endOf(contentLen);

	}

	public byte[] getEncoded() throws ASN1Exception {
		DEREncoder encoder = new DEREncoder();
		this.encode(encoder);
		return encoder.toByteArray();
	}

	public byte[] getRandom() { return random.getAsByteArray(); }

	public VID getVID() { return vid; }

    public void set(VID vid, byte[] rand) {
        setVID(vid);
        setRandom(rand);
    }

	public void setRandom(byte[] random) {
		// Each call wraps the raw bytes in a new ASN1BitString, replacing the previous one.
		this.random = new ASN1BitString();
		this.random.setByteArray(random);
	}

	public void setVID(VID vid) { this.vid = vid; }
}
