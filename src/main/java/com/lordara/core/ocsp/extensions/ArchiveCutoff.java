/*
 * Holds the OCSP ArchiveCutoff response extension, whose value is one DER GeneralizedTime;
 * encodeExtValue writes cutoff into extVal and decodeExtValue reads it back. A null cutoff makes
 * the extension report itself as omitted.
 */
package com.lordara.core.ocsp.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;

import java.security.InvalidKeyException;
import java.util.Date;

/**
* This class corresponds to PKIX ArchiveCutoff extension.
* This extension can be used in OCSP response.
*/
public class ArchiveCutoff extends Extension
{
	/**
	* Extension Object IDentifier
	*/
	public static final String OID = "1.3.6.1.5.5.7.48.1.6";

	public Date cutoff;

	public ArchiveCutoff() {
		setExtensionID(OID);
		setCritical(false);
		cutoff = null;
	}

	public ArchiveCutoff(Date cutoff) throws InvalidKeyException {
		this();
		// Stores a copy, so later changes to the caller's Date do not alter the cutoff; setCutoff,
		// by contrast, keeps the caller's reference.
		this.cutoff = (Date)cutoff.clone();
	}

	public ArchiveCutoff(byte [] value) throws ASN1Exception {
		this();
		extVal = value.clone();
		decodeExtValue0();
	}

	@Override
	public void decodeExtValue() throws ASN1Exception {
		DERDecoder dec = new DERDecoder(extVal);
		cutoff = dec.decodeGeneralizedTime();
	}

	@Override
	public void encodeExtValue() throws ASN1Exception {
		DEREncoder enc = new DEREncoder();
		enc.encodeGeneralizedTime(cutoff);
		extVal = enc.toByteArray();
	}

	public Date getCutoff() {
		// Returns a fresh Date so callers cannot change the stored one.
		return new Date(cutoff.getTime());
	}

	/**
	* Set the archive cutoff date.
	*/
	public void setCutoff(Date cutoff) {
		this.cutoff = cutoff;
		modified = true;
	}

	@Override
	public boolean shouldOmitted() { return cutoff == null; }
}
