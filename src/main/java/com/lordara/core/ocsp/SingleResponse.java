/*
 * Holds one certificate's status entry from an OCSP response and converts it to and from ASN.1
 * through the ASN1Decoder and ASN1Encoder streams. The public fields are filled either by decode,
 * which reads them in sequence order, or by the setters, which also set the inherited modified
 * flag. Encode writes them back in the same order: certificate identifier, status choice,
 * thisUpdate, then the optional nextUpdate and extensions. The hasRevocationReason flag records
 * whether decode read the optional reason and decides whether encode writes it.
 */
package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;

import java.util.Date;

public class SingleResponse extends ASN1Object
{
	public static final int good = 0;
	public static final int revoked = 1;
	public static final int unknown = 2;
	
	// Tags of the CertStatus choice: [0] good, [1] revoked, [2] unknown
	public static int[] choiceTags = { 128, 161, 130 };

	// Start of consituent data elements

	public CertID certID;
	public int status;
	public Date revocationTime;
	/**
	 * Meaningful only while hasRevocationReason is true; otherwise it is held at zero.
	 */
	public int revocationReason;
	
	public Date thisUpdate;
	public Date nextUpdate;
	
	public Extensions extensions;

	// Start of internal data (used during encoding/decoding)

	public boolean hasRevocationReason;

	public SingleResponse()
	{
		certID = new CertID();
		status = good;
		revocationTime = null;
		revocationReason = 0;

		thisUpdate = null;
		nextUpdate = null;

		// Starts empty, so an untouched object encodes no extensions field.
		extensions = new Extensions();
	}

	public void addExtension(Extension extension)
	{
		super.modified = true;
		extensions.add(extension);
	}

	public void clearExtensions()
	{
		super.modified = true;
		extensions.clear();
	}

	public void decode(ASN1Decoder inoder)throws ASN1Exception
	{
		// Each decodeSequence or decodeExplicit returns a marker that must be closed by endOf,
		// innermost first.
		int save = inoder.decodeSequence();
		certID.decode(inoder);

		int tag = inoder.decodeChoice(choiceTags);
		
		// A zero from decodeChoice means none of the three tags matched.
		if (tag == 0)
			throw new ASN1Exception("Unexpected tag");

		else if (tag == choiceTags[0])
		{
			// status is good.
			inoder.nextIsImplicit(tag);
			inoder.decodeNull();
			status = good;
		}
		else if (tag == choiceTags[1])
		{
			
			inoder.nextIsImplicit(tag);
			int save_revoked = inoder.decodeSequence();
			revocationTime = inoder.decodeGeneralizedTime();

			// nextIsOptional returns true when the explicit [0] reason is absent, so in that case
			// the revoked block holds only the time.
			if (!inoder.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
			{
				int save0 = inoder.decodeExplicit(ASN1Tag.makeContextTag(0));

				revocationReason = inoder.decodeEnumeration();
				hasRevocationReason = true;

				inoder.endOf(save0);
			}
			else
			{
				hasRevocationReason = false;
				revocationReason = 0;
			}

			inoder.endOf(save_revoked);
			status = revoked;
		}
		else
		{
			// status is unknown.

			inoder.nextIsImplicit(tag);
			inoder.decodeNull();
			status = unknown;
		}

		thisUpdate = inoder.decodeGeneralizedTime();

		if (inoder.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
		{			
			nextUpdate = null;
		}
		else
		{
			int save_nextupdate = inoder.decodeExplicit(ASN1Tag.makeContextTag(0));
						
			nextUpdate = inoder.decodeGeneralizedTime();
			
			inoder.endOf(save_nextupdate);
		}

		// Cleared first so extensions from an earlier decode or addExtension do not carry into the
		// decoded result.
		extensions.clear();
		if (!inoder.nextIsOptional(ASN1Tag.makeExplicitTag(1)))
		{			
			// Optional field found. Decode all extensions.
			
			int save_1 = inoder.decodeExplicit(ASN1Tag.makeContextTag(1));

			extensions.decode(inoder);
			
			inoder.endOf(save_1);
		}
		inoder.endOf(save);

	}
	
	public void encode(ASN1Encoder asn1encoder)throws ASN1Exception
	{
		int save = asn1encoder.encodeSequence();
		certID.encode(asn1encoder);

		switch (status)
		{
			case good :
			case unknown :
				// The context tag number is the status value itself, so good becomes [0] and
				// unknown becomes [2], each with a NULL body.
				asn1encoder.nextIsImplicit(ASN1Tag.makeContextTag(status));
				asn1encoder.encodeNull();
				break;
				
			case revoked :
				// With status 1 this writes [1] around a sequence holding the time and, only when
				// hasRevocationReason is set, an explicit [0] enumeration.
				asn1encoder.nextIsImplicit(ASN1Tag.makeContextTag(status));
				int save_revoked = asn1encoder.encodeSequence();

				asn1encoder.encodeGeneralizedTime(revocationTime);

				if (hasRevocationReason)
				{
					int save0 = asn1encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
					asn1encoder.encodeEnumeration(revocationReason);
					asn1encoder.endOf(save0);
				}
				
				asn1encoder.endOf(save_revoked);
				break;
				
			default :
				throw new ASN1Exception("Inconsistent State");
		}

		// A missing thisUpdate is set to the current time and kept, so later getThisUpdate calls
		// and re-encodes reuse that value.
		if (thisUpdate == null)
			thisUpdate = new Date();
		
		asn1encoder.encodeGeneralizedTime(thisUpdate);

		if (null != nextUpdate)
		{
			int save0 = asn1encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
			asn1encoder.encodeGeneralizedTime(nextUpdate);
			asn1encoder.endOf(save0);
		}

		// An empty list leaves out the [1] field entirely, matching decode, which leaves the list
		// empty when the field is absent.
		if (extensions.size() > 0)
		{
			int save_1= asn1encoder.encodeExplicit(ASN1Tag.makeContextTag(1));
			extensions.encode(asn1encoder);
			asn1encoder.endOf(save_1);
		}

		asn1encoder.endOf(save);		
	}

	public CertID getCertID()
	{
		return certID;
	}

	public byte[] getExtensionValue(String oid)
	{
		Extension extension = extensions.getExtension(oid);
		
		if (null != extension)
			return extension.getExtValue();
		else
			return null;
	}

	public Date getNextUpdate()
	{
		if (nextUpdate == null)
			return null;
		else
			return new Date(nextUpdate.getTime());
	}

	public int getRevocationReason()
	{
		return revocationReason;
	}

	public Date getRevocationTime()
	{
		// Returns null for any status other than revoked, even if an older revocation time is
		// still stored.
		if ((status == revoked) && (revocationTime != null))
			return new Date(revocationTime.getTime());
		else
			return null;
	}

	public Date getThisUpdate()
	{
		// Requires thisUpdate to have been set by decode, setThisUpdate or an earlier encode;
		// otherwise the dereference throws.
		return new Date(thisUpdate.getTime());
	}

	public boolean isStatusGood()
	{
		return (status == good);
	}

	public boolean isStatusRevoked()
	{
		return (status == revoked);
	}

	public boolean isStatusUnknown()
	{
		return (status == unknown);
	}

	public void removeExtension(String oid)
	{
		super.modified = true;
		extensions.remove(oid);
	}

	public void setCertID(CertID cert)
	{
		super.modified = true;
		certID = cert;
	}

	public void setNextUpdate(Date date)
	{
		super.modified = true;
		nextUpdate = new Date(date.getTime());
	}

	/**
	 * The value is not checked, and anything other than good, revoked or unknown makes encode
	 * throw.
	 */
	public void setStatus(int i)
	{
		super.modified = true;
		status = i;
	}

	public void setStatusGood()
	{
		super.modified = true;
		status = good;
	}

	public void setStatusRevoked(Date date)
	{
		setStatusRevoked(date, 0);
		// This must come after the delegate call, which always sets the flag to true; clearing it
		// afterwards makes encode leave out the reason.
		hasRevocationReason = false;
	}

	public void setStatusRevoked(Date date, int i)
	{
		super.modified = true;
		revocationTime = new Date(date.getTime());
		revocationReason = i;
		hasRevocationReason = true;
		status = revoked;
	}

	public void setStatusUnknown()
	{
		super.modified = true;
		status = unknown;
	}

	public void setThisUpdate(Date date)
	{
		super.modified = true;
		thisUpdate = new Date(date.getTime());
	}
}
