/*
 * Pairs a certificate issuer Name with a serial number and reads and writes them as a DER SEQUENCE
 * of the Name followed by an INTEGER. Every setter and decode end by calling computeHash, which
 * hashes the DER encoding of both fields, so equals and hashCode depend on the same two values.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;
import com.lordara.x509.X509CertImpl;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;

/**
 * ASN.1 encoder/decoder to handle IssuerAndSerialNumber in PKCS#7.
 */
public class IssuerAndSerialNumber implements ASN1Type
{
	
        /** serialization UID */
        private static final long serialVersionUID = -5480828556331208944L;

        /**
  serialNumber 		INTEGER
	*/
	private BigInteger serialNumber = new BigInteger("0");
	
	/**
  issuer		Name;
	*/
	private Name name = new Name();

	/** hash value */
	private int hash;
	
	
	/** Creates an empty instance */
	public IssuerAndSerialNumber()
	{
          // Hashes the default empty Name and zero serial so that hashCode has a value before any
          // setter runs.
          computeHash();	
	}

	public void set(String name, BigInteger serialNumber)
	{
	  // Parses the string into the Name object already held, replacing its RDNs rather than
	  // creating a new Name.
	  this.name.set( name );	
          this.serialNumber = serialNumber;
          computeHash();
	}
	
	public void set(Name name, BigInteger serialNumber)
	{
	  // Stores the caller's Name by reference, and the hash is taken from its contents at this
	  // call.
	  this.name = name;	
          this.serialNumber = serialNumber;
          computeHash();
	}

	public void set(String name, X509Certificate cert)
	{
	  this.name.set( name );	
          this.serialNumber = cert.getSerialNumber();
          computeHash();
	}

	public void set(Name name, X509Certificate cert)
	{
	  this.name = name;	
          this.serialNumber = cert.getSerialNumber();
          computeHash();
	}
 
        public void set( X509Certificate cert )
        {
	  // For an X509CertImpl the issuer DN is cast and used directly as a Name. For any other
	  // certificate the issuer is turned into a string and parsed by Name.set.
	  if( cert instanceof X509CertImpl ) {
		set((Name)cert.getIssuerDN(), cert);
	  } else {
		set(cert.getIssuerDN().toString(), cert);
	  }
	}

	public BigInteger getSerialNumber() { return serialNumber; }
	
	public Name getName() { return name; }
	
	public boolean equals(Object o)
	{
		if( !(o instanceof IssuerAndSerialNumber) ) return false;
		IssuerAndSerialNumber t = (IssuerAndSerialNumber) o;
		
		return (t.name.equals(this.name) && 
			this.serialNumber.equals(t.serialNumber));
	}

public 	int hashCode() { return hash; }
	
	// interface method -----------------------
	
	/**
     * Encode ASN.1 IssuerAndSerialNumber
     * IssuerAndSerialNumber ::= SEQUENCE {
     *   issuer                          Name,
     *   serialNumber                    CertificateSerialNumber
     * }
     */
	public void encode(ASN1Encoder out) throws ASN1Exception
	{
		int ctx = out.encodeSequence();

		name.encode(out);
		// Field order must match decode, which reads the issuer before the serial.
		out.encodeInteger(serialNumber);

		out.endOf(ctx);
	}
	
	/**
     * Decode ASN.1 IssuerAndSerialNumber
     * IssuerAndSerialNumber ::= SEQUENCE {
     *   issuer                          Name,
     *   serialNumber                    CertificateSerialNumber
     * }
	*/
	public void decode(ASN1Decoder in) throws ASN1Exception
	{
		int ctx = in.decodeSequence();
		
		name.decode(in);
		serialNumber = in.decodeInteger();
		
		in.endOf(ctx);
		// Decoding replaces both fields, so the cached hash is rebuilt to keep hashCode consistent
		// with equals.
		computeHash();
	}


	private void computeHash() { 
		try {
			DEREncoder  enc = new DEREncoder(); 
			encode(enc);
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[]  hv = md.digest(enc.toByteArray());
			// Packs the first four digest bytes big-endian into an int, and the masks drop sign
			// extension. For example, bytes 0x80, 0x01, 0x02, 0x03 give 0x80010203.
			hash = ( (hv[0]<<24)&0xFF000000 ) | ((hv[1]<<16) & 0x00FF0000) 
			  |    ( (hv[2]<<8)&0x0000FF00 )   | (hv[3]&0x000000FF);
		} catch (Exception e) {
			// On failure the trace is printed and hash keeps its previous value.
			e.printStackTrace();
		} 
	}

}
