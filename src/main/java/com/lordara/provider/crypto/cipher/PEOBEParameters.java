/*
 * Serves as the algorithm-parameters engine for the same parameter set, keeping its own copy of
 * the four values. It is filled either from a PEOBEParameterSpec, after the spec passes through
 * AutoJCE.toJCEX, or from an ASN.1 encoding that PEOBEParameterData decodes. The spec and encoding
 * getters rebuild their output from the current fields each time. Format strings are ignored, so
 * every format yields the same encoding.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Exception;
import com.lordara.cryptox.AlgorithmParametersSpi;
import com.lordara.cryptox.spec.PEOBEParameterSpec;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.AutoJCE;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class PEOBEParameters extends AlgorithmParametersSpi 
{
    private byte[] salt;
    private int iterationCount;
    private String objectName;
    private String[] keyFactorIDs;

    public PEOBEParameters()
    {
    }
    
    public PEOBEParameters(byte[] salt,
			   int iterationCount,
			   String objectName,
			   String keyFactorIDs[]) 
    {
	this.salt = salt;
	this.iterationCount = iterationCount;
	this.objectName = objectName;
	this.keyFactorIDs = keyFactorIDs;
    }


    protected void _engineInit(AlgorithmParameterSpec params)
	throws InvalidParameterSpecException
    {
	try
	    {
		// The converted spec replaces params before the type test, so the instanceof check applies
		// to what toJCEX returns.
		params = (AlgorithmParameterSpec) AutoJCE.toJCEX(params);

		if (params instanceof PEOBEParameterSpec) {
		    PEOBEParameterSpec pbeParams = (PEOBEParameterSpec) params;
		    this.salt = pbeParams.getSalt();
		    this.iterationCount = pbeParams.getIterationCount();
		    this.objectName = pbeParams.getObjectName();
		    this.keyFactorIDs = pbeParams.getKeyFactorIDs();
		} else {
		    throw new InvalidParameterSpecException("Not a PEOBEParameterSpec");
		}
	    }
	catch (InvalidParameterSpecException e)
	    {
		throw e;
	    }
	catch (Exception e)
	    {
		e.printStackTrace();
	    }
    }

    protected void _engineInit(byte[] encoded) 
	throws IOException 
    {
	try
	    {
		// Fields are assigned only after decoding succeeds, so an ASN1Exception leaves the
		// previous values in place and surfaces as an IOException.
		PEOBEParameterData idata = new PEOBEParameterData(encoded);
		
		this.salt = idata.getSalt();
		this.iterationCount = idata.getIterationCount();
		this.objectName = idata.getObjectName();
		this.keyFactorIDs = idata.getKeyFactorID();
	    }
	catch (ASN1Exception e)
	    {
		e.printStackTrace();
		throw new IOException(e.toString());
	    }
    }
   
    protected void _engineInit(byte[] encoded, String format)
	throws IOException
    {
	// The format argument is ignored.
	_engineInit(encoded);
    }

    protected AlgorithmParameterSpec _engineGetParameterSpec(Class paramSpec)
	throws InvalidParameterSpecException
    {
	// The requested class must be PEOBEParameterSpec or a subclass, and even a subclass request
	// gets a plain PEOBEParameterSpec.
	if (PEOBEParameterSpec.class.isAssignableFrom(paramSpec)) {
	    return new PEOBEParameterSpec(salt, iterationCount, objectName, keyFactorIDs);
	} else {
	    throw new InvalidParameterSpecException("Not a PEOBEParameterSpec assignable spec");
	}
    }

    protected byte[] _engineGetEncoded()
	throws IOException 
    {
	try
	    {
		// A new data object is built on each call, so the output always reflects the current
		// fields.
		return (new PEOBEParameterData(salt,
					       iterationCount,
					       objectName,
					       keyFactorIDs)).getEncoded();
	    }
	catch (ASN1Exception e)
	    {
		throw new IOException(e.toString());
	    }
    }
    
    protected byte[] _engineGetEncoded(String format)
	throws IOException
    {
	return _engineGetEncoded();	
    }

    /**
     * Output has the form "salt: [hex]\niterationCount: [1000]\nobjectName: [name]\nkeyFactorIDs:
     * [\n", then one " >> id" line per identifier, and ends with "keyFactorIDs: ]".
     */
    protected String _engineToString() 
    {
	StringBuffer result = new StringBuffer();
	
	result.append("salt: [");
	result.append(Hex.dumpHex(salt));
	
	result.append("]\niterationCount: [");
	result.append(iterationCount);
	
	result.append("]\nobjectName: [");
	result.append(objectName);
	
	result.append("]\nkeyFactorIDs: [\n");
	if (keyFactorIDs != null) {
	    for (int i=0; i<keyFactorIDs.length; i++)
		{
		    result.append(" >> ").append(keyFactorIDs[i]).append("\n");
		}
	}
	result.append("keyFactorIDs: ]\n");

	return result.toString();
    }
}
