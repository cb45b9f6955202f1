package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.RDN;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class represents Issuing Distribution Point Extension.
 */
public class IssuingDistPoint
	extends Extension
	implements MultiValueExtension
{
	/**
	 * OID of this extension
	 */
	public static final String OID = "2.5.29.28";

	private static final long serialVersionUID = -2722452103227324151L;

	private DistributionPointName distributionPoint = null;
	private boolean onlyUserCert = false;
	private boolean onlyCACert = false;
	private ReasonFlags reasonFlags = null;
	private boolean indirect = false;
	private boolean onlyAttributeCert = false;

	/**
	 * Default Constructor
	 * <p/>
	 */
	public IssuingDistPoint()
	{
		// New instances start out critical; use setCritical to change this.
		this.setExtensionID(OID);
		this.setCritical(true);
	}

	/**
	 * Constructor with ASN.1 DER encoded byte array
	 * <p/>
	 *
	 * @param data
	 * 		ASN.1 DER encoded byte array of the Extension
	 * @throws com.lordara.asn1.ASN1Exception
	 * 		if Invalid DER Encoded data supplied
	 */
	public IssuingDistPoint(byte[] data)
		throws ASN1Exception
	{
		// The caller's array is copied so that later changes to it cannot alter this extension.
		// The copy is decoded at once, so malformed data throws here and not on a later read.
		extVal = data.clone();
		decodeExtValue0();
	}

	/**
	 * set only user certificate bit. If only user bit is set, the bit is to
	 * indicate that the CRL only covers user certificates
	 * <p/>
	 *
	 * @param onlyUserCert
	 * 		boolean value
	 */
	public void setContainUserCert(boolean onlyUserCert)
	{
		modified = true;
		this.onlyUserCert = onlyUserCert;
	}

	/**
	 * set only CA certificate bit. If only CA bit is set, the bit is to
	 * indicate that the CRL only covers CA certificates
	 * <p/>
	 *
	 * @param onlyCACert
	 * 		boolean value
	 */
	public void setContainCACert(boolean onlyCACert)
	{
		modified = true;
		this.onlyCACert = onlyCACert;
	}

	/**
	 * set indirect CRL bit. If indirect_crl bit is set, the bit is to indicate
	 * that the CRL covers certificates issued by other CA than this CRL's
	 * issuer
	 * <p/>
	 *
	 * @param indirect
	 * 		boolean value
	 */
	public void setIndirect(boolean indirect)
	{
		modified = true;
		this.indirect = indirect;
	}

	/**
	 * set the bit which should be included in this CRL.
	 * Used by using the Constants in ReasonFlag class.
	 * <p/>
	 *
	 * @param index
	 * 		index which should be set
	 * @see com.lordara.x509.extensions.ReasonFlags
	 */
	public void setReason(int index)
	{
		modified = true;
		// Reason flags are created on first use. Once created they are always encoded as
		// onlySomeReasons [3], even if every bit is later unset.
		if(reasonFlags == null)
			reasonFlags = new ReasonFlags();
		reasonFlags.set(index);
	}

	/**
	 * Unset a bit of this CRL. Used by using the Constants in ReasonFlag
	 * class.
	 * <p/>
	 *
	 * @param index
	 * 		index which should be unset
	 * @see com.lordara.x509.extensions.ReasonFlags
	 */
	public void unsetReason(int index)
	{
		modified = true;
		if(reasonFlags == null)
			reasonFlags = new ReasonFlags();
		reasonFlags.unset(index);
	}

	/**
	 * add given GeneralName to CRL DistributionPoint.
	 * <p/>
	 *
	 * @param name
	 * 		the GeneralName for Distribution Point
	 */
	public void addDistPoint(GeneralName name)
	{
		modified = true;
		// This creates a distribution point name whose names are added to fullName.
		if(distributionPoint == null)
			distributionPoint = new DistributionPointName();
		distributionPoint.fullName.add(name);
	}

	/**
	 * Clear all DistributionPoint Element in the extension.
	 */
	public void clearDistPoint()
	{
		modified = true;
		// A distribution point must already exist, from addDistPoint, decoding or loadExtension.
		distributionPoint.fullName.clear();
	}

	/**
	 * return a number of DistPoint elements in the extension.
	 * <p/>
	 *
	 * @return a number of DistPoint elements
	 */
	public int sizeDistPoint()
	{
		// A distribution point must already exist, as for clearDistPoint.
		return distributionPoint.fullName.size();
	}

	/**
	 * return to enumerate of DistPoint elements.
	 * <p/>
	 *
	 * @return to enumerate of DistPoint elements
	 */
	public Enumeration elementDistPoint()
	{
		return distributionPoint.fullName.elements();
	}

	/**
	 * check if this contains fullName or not.
	 * <p/>
	 *
	 * @return true if this contains fullName
	 */
	public boolean containsFullName()
	{
		/* choice 0 is fullName */
		if(distributionPoint != null)
			if(distributionPoint.choice == 0)
				return true;
		// With no distribution point this returns false, not true.
		return false;
	}

	/**
	 * return to the underlying GeneralNames if this contains fullName.
	 * <p/>
	 *
	 * @return to the underlying GeneralNames if this contains fullName
	 */
	public GeneralNames getFullName()
	{
		/* choice 1 is nameRelativeToCRLIssuer */
		if(distributionPoint != null)
			if(distributionPoint.choice != 1)
				return distributionPoint.fullName;
		// Any choice other than 1 is treated as fullName.
		return null;
	}

	/**
	 * return to the underlying GeneralName if this contains RDN in the
	 * distribution point name.
	 * <p/>
	 *
	 * @return to the underlying GeneralName if this contains RDN in the
	 * distribution point name
	 */
	public RDN getRDN()
	{
		// Any choice other than 0 is treated as nameRelativeToCRLIssuer.
		if(distributionPoint != null)
			if(distributionPoint.choice != 0)
				return distributionPoint.nameRelativeToIssuer;
		return null;
	}

	/**
	 * check if this contains a distribution point name.
	 * <p/>
	 *
	 * @return true if this contains a distribution point name
	 */
	public boolean containDistPoint()
	{
		if(distributionPoint != null)
			return true;
		return false;
	}

	/**
	 * check if only_user_cert bit is set or not.
	 * <p/>
	 * 
	 * @return true if only_user_cert bit is set
	 */
	public boolean containOnlyUserCert()
	{
		return onlyUserCert;
	}

	/**
	 * check if only_CA_cert bit is set or not.
	 * <p/>
	 * 
	 * @return true if only_CA_cert bit is set
	 */
	public boolean containOnlyCACert()
	{
		return onlyCACert;
	}

	/**
	 * check if only_attribute_cert bit is set or not.
	 * <p/>
	 *
	 * @return true if only_attribute_cert bit is set
	 */
	public boolean containOnlyAttributeCert()
	{
		return onlyAttributeCert;
	}

	/**
	 * check if indirect_crl bit is set or not.
	 * <p/>
	 *
	 * @return true if indirect_crl bit is set
	 */
	public boolean isIndirect()
	{
		return indirect;
	}

	/**
	 * check if the input reason is kind of reason which should be included in
	 * this CRL.
	 * <p/>
	 *
	 * @param index
	 * 		index which should be checked
	 * @return true if the bit is set
	 */
	public boolean containReason(int index)
	{
		if(reasonFlags == null)
		{
			// With no onlySomeReasons field the CRL covers every reason, so any index is accepted.
			return true;
		}
		return reasonFlags.isAReason(index);
	}

	/**
	 * encode extension value into DER encoded data.
	 * <p/>
	 *
	 * @see com.lordara.asn1.useful.Extension#encodeExtValue()
	 */
	protected void encodeExtValue()
		throws ASN1Exception
	{
		DEREncoder encoder = new DEREncoder();
		int pos = encoder.encodeSequence();

		// Fields are written in ascending tag order [0] to [5], as the SEQUENCE requires. The
		// decoder reads them back in the same order.
		if(distributionPoint != null)
		{
			// DistributionPointName is a CHOICE, so it takes an explicit [0] wrapper and not an
			// implicit tag.
			int expPos = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
			distributionPoint.encode(encoder);
			encoder.endOf(expPos);
		}

		// The BOOLEAN fields are DEFAULT FALSE. They are written only when true, because DER
		// leaves out values that equal their default.
		if(onlyUserCert)
		{
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
			encoder.encodeBoolean(onlyUserCert);
		}

		if(onlyCACert)
		{
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(2));
			encoder.encodeBoolean(onlyCACert);
		}

		if(reasonFlags != null)
		{
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(3));
			reasonFlags.encode(encoder);
		}

		if(indirect)
		{
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(4));
			encoder.encodeBoolean(indirect);
		}

		if(onlyAttributeCert)
		{
			encoder.nextIsImplicit(ASN1Tag.makeContextTag(5));
			encoder.encodeBoolean(onlyAttributeCert);
		}

		encoder.endOf(pos);

		// extVal is replaced only after the whole SEQUENCE has been closed.
		extVal = encoder.toByteArray();
	}

	/**
	 * decode extension value from DER encoded data.
	 * <p/>
	 *
	 * @see com.lordara.asn1.useful.Extension#decodeExtValue()
	 */
	protected void decodeExtValue()
		throws ASN1Exception
	{
		DERDecoder decoder = new DERDecoder(extVal);
		int pos = decoder.decodeSequence();

		/* distributionPoint  [0] DistributionPointName OPTIONAL */
		if(decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
		{
			// An absent field resets any earlier value, so decoding twice leaves no stale state.
			distributionPoint = null;
		}
		else
		{
			int expPos = decoder.decodeExplicit(ASN1Tag
				.makeExplicitTag(0));
			// An existing instance is reused and overwritten by decode.
			if(distributionPoint == null)
				distributionPoint = new DistributionPointName();
			distributionPoint.decode(decoder);
			decoder.endOf(expPos);
		}

		/* onlyContainsUserCerts  [1] BOOLEAN DEFAULT FALSE */
		if(decoder.nextIsDefault(ASN1Tag.makeContextTag(1)))
			onlyUserCert = false;
		else
		{
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
			onlyUserCert = decoder.decodeBoolean();
		}

		/* onlyContainsCACerts  [2] BOOLEAN DEFAULT FALSE */
		if(decoder.nextIsDefault(ASN1Tag.makeContextTag(2)))
			onlyCACert = false;
		else
		{
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(2));
			onlyCACert = decoder.decodeBoolean();
		}

		/* onlySomeReasons  [3] ReasonFlags OPTIONAL */
		if(decoder.nextIsOptional(ASN1Tag.makeContextTag(3)))
			reasonFlags = null;
		else
		{
			// A fresh ReasonFlags is created, so bits from an earlier decode cannot carry over.
			reasonFlags = new ReasonFlags();
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(3));
			reasonFlags.decode(decoder);
		}

		/* indirect_CRL  [4] BOOLEAN DEFAULT FALSE */
		if(decoder.nextIsDefault(ASN1Tag.makeContextTag(4)))
			indirect = false;
		else
		{
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(4));
			indirect = decoder.decodeBoolean();
		}

		/* onlyContainsAttributeCerts  [5] BOOLEAN DEFAULT FALSE */
		if(decoder.nextIsDefault(ASN1Tag.makeContextTag(5)))
			onlyAttributeCert = false;
		else
		{
			decoder.nextIsImplicit(ASN1Tag.makeContextTag(5));
			onlyAttributeCert = decoder.decodeBoolean();
		}

		// This checks that the SEQUENCE was fully consumed after the last optional field.
		decoder.endOf(pos);
	}

	/**
	 * check if this extension should be omitted or not.
	 * <p/>
	 *
	 * @see com.lordara.asn1.useful.Extension#shouldOmitted()
	 */
	protected boolean shouldOmitted()
	{
		// The extension is omitted only when there is no distribution point, no reason flags and
		// the user, CA, indirect and attribute flags are all false.
		if(distributionPoint == null)
			if(!onlyUserCert && !onlyCACert && !indirect && !onlyAttributeCert && reasonFlags == null)
				return true;
		return false;
	}

	/**
	 * load values from Property into this instance.
	 * <p/>
	 *
	 * @see MultiValueExtension#loadExtension(boolean,String,java.security.cert.X509Certificate,String,java.util.Properties)
	 */
	public boolean loadExtension(
		boolean critical, String value,
		X509Certificate cert, String prefix,
		Properties profile)
	{
		setCritical(critical);
		String property = null;
		// A missing key means false. Boolean.valueOf is true only for "true", in any case, so
		// every other text gives false.
		property = profile.getProperty(prefix + "onlyUserCerts");
		onlyUserCert = property == null ? false : Boolean
			.valueOf(property).booleanValue();
		property = profile.getProperty(prefix + "onlyCACerts");
		onlyCACert = property == null ? false : Boolean.valueOf(property).booleanValue();
		property = profile.getProperty(prefix + "indirect");
		indirect = property == null ? false : Boolean.valueOf(property).booleanValue();

		property = profile.getProperty(prefix + "onlySomeReasons");
		// With no onlySomeReasons key, any existing reason flags are kept unchanged.
		if(property != null)
		{
			reasonFlags = new ReasonFlags();
			reasonFlags.setReasons(property);
		}

		// A distribution point is present after loading only when at least one distPoint key exists.
		if(distributionPoint == null)
			distributionPoint = new DistributionPointName();
		distributionPoint.fullName.clear();
		// Keys are read as distPoint.1, distPoint.2 and so on, stopping at the first missing
		// number. For example, with 1, 2 and 4 present, only 1 and 2 are loaded.
		for(int i = 1;; i++)
		{
			property = profile.getProperty(prefix + "distPoint." + i);
			if(property != null)
			{
				GeneralName name = new GeneralName();
				name.setFromString(property);
				distributionPoint.fullName.add(name);
			}
			else
				break;
		}
		if(distributionPoint.fullName.size() == 0)
			distributionPoint = null;
		return true;
	}

	/**
	 * Append string representation of this extension to StringBuffer
	 * <p/>
	 *
	 * @param buffer
	 * 		StringBuffer to append
	 * @param skip
	 * 		Skip level
	 */
	public void toString(StringBuffer buffer, int skip)
	{
		indent(buffer, skip);
		buffer.append("X509v3 Issuing Distribution Point:");
		if(critical)
			buffer.append(" critical");
		buffer.append('\n');

		if(distributionPoint != null)
		{
			indent(buffer, skip + 1);
			buffer.append("Distribution Point:");
			buffer.append('\n');
			distributionPoint.appendName(buffer, skip + 2);
		}

		if(onlyUserCert)
		{
			indent(buffer, skip + 1);
			buffer.append("Only contains user certificates\n");
		}

		if(onlyCACert)
		{
			indent(buffer, skip + 1);
			buffer.append("Only contains CA certificates\n");
		}

		// Reasons are printed only if at least one bit is set.
		if((reasonFlags != null) && !reasonFlags.isClean())
		{
			indent(buffer, skip + 1);
			buffer.append("Only contains following Reasons : ");
			buffer.append(reasonFlags.toString());
			buffer.append('\n');
		}

		if(indirect)
		{
			indent(buffer, skip + 1);
			buffer.append("Indirect CRL\n");
		}

		if(onlyAttributeCert)
		{
			indent(buffer, skip + 1);
			buffer.append("Only contains Attribute Certificates\n");
		}
	}
}
