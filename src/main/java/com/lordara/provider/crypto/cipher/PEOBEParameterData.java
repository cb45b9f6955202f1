/*
 * Holds a parameter set made of a salt, an iteration count, a UTF-8 object name and an optional
 * list of object-identifier strings, and converts it to and from ASN.1. The layout is an outer
 * SEQUENCE holding an inner SEQUENCE of the salt as an OCTET STRING and the count as an INTEGER,
 * then the name, then an optional SEQUENCE of OIDs. The byte-array constructor decodes at once and
 * caches the input, while the field constructor leaves encoding to encode.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.util.Vector;

public class PEOBEParameterData extends ASN1Object
{
    private byte[] salt;
    private int iterationCount;
    private String objectName;
    private String[] keyFactorIDs = null;

    public PEOBEParameterData (byte[] bytes)
	throws ASN1Exception
    {
	decode(new BERDecoder(bytes));
	
	// A clone is cached, so later changes to the caller's array do not touch the stored encoding.
	encoded = bytes.clone();
	modified = false;
    }
    
    public PEOBEParameterData (byte[] salt,
			       int iterationCount,
			       String objectName,
			       String keyFactorIDs[]) 
    {
	this.salt = salt;
	this.iterationCount = iterationCount;
	this.objectName = objectName;
	// Arrays are kept by reference, not copied.
	this.keyFactorIDs = keyFactorIDs;
    }
    
    public byte[] getSalt()
    {
	return salt;
    }

    public int getIterationCount() 
    {
	return iterationCount;
    }

    public String getObjectName()
    {
	return objectName;
    }

    public String[] getKeyFactorID()
    {
	return keyFactorIDs;
    }

    public void encode(ASN1Encoder encoder)
	throws ASN1Exception 
    {
	int seq = encoder.encodeSequence();
	int seq1 = encoder.encodeSequence();

	encoder.encodeOctetString(salt);
	encoder.encodeInteger(iterationCount);
	
	encoder.endOf(seq1);
	encoder.encodeUTF8String(objectName);
	
	// A null list omits the third SEQUENCE entirely, while an empty array still writes an empty
	// SEQUENCE.
	if (keyFactorIDs != null)
	    {
		int seq2 = encoder.encodeSequence();
		
		for (int i=0; i<keyFactorIDs.length; i++)
		    {
			encoder.encodeObjectIdentifier(keyFactorIDs[i]);
		    }

		encoder.endOf(seq2);
	    }
	
	encoder.endOf(seq);
    }

    public void decode(ASN1Decoder decoder) 
	throws ASN1Exception 
    {

	int seq = decoder.decodeSequence();
	
	int seq1 = decoder.decodeSequence();
	
	salt = decoder.decodeOctetString();
	iterationCount = decoder.decodeIntegerAsInt();
	
	decoder.endOf(seq1);
	
	objectName = decoder.decodeUTF8String();
	
	// Any exception while reading the list is caught, and decoding still goes on to close the
	// outer sequence.
	try
	    {
		// The list is read only when nextIsOptional(16) returns false; otherwise keyFactorIDs
		// stays null.
		if (!decoder.nextIsOptional(16))
		    {
			int seq2 = decoder.decodeSequence();

			Vector v = new Vector();
			while (!decoder.endOf(seq2))
			    {
				// Each OID is stored as the String from get(), which the cast at the toArray call
				// requires.
				v.add(decoder.decodeObjectIdentifier().get());
			    }
			
			keyFactorIDs = new String[v.size()];
			keyFactorIDs = (String[]) v.toArray(keyFactorIDs);
		    }
	    }
	catch (Exception e) {}
	decoder.endOf(seq);
    }
}
