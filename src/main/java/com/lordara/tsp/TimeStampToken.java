package com.lordara.tsp;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DEREncoder;
import com.lordara.pkcs.pkcs7.SignedData;

/**
 * This class represents a Time Stamp Token type ASN1 object
 * of ContentInfo class.
 * Its content is a SignedData whose content type is TSTInfo
 * and whose content is the DER encoding of the TSTInfo ASN1 object.
 */
public class TimeStampToken extends com.lordara.pkcs.pkcs7.ContentInfo
{
    /**
     * Constructs a TimeStampToken object whose content type is SignedData.
     */
    public TimeStampToken()
    {
        super();

        // PKCS#7 signedData content type
        ASN1OID thisType = new ASN1OID("1.2.840.113549.1.7.2");
        // Every token is a ContentInfo of type signedData, including ones that are decoded later.
        setContentType(thisType);
    }


    /**
     * Constructs a TimeStampToken object with required arguments
     * in a SignedData field.
     * @param policy      The policy under which TSA issued the token
     * @param msgImprint  The message imprint (for uniqueness with hashed msg)
     * @param serialNo    The serial number of the event
     * @exception ASN1Exception
     */
    public TimeStampToken(ASN1OID policy,
                          MessageImprint msgImprint,
                          int serialNo)
    throws ASN1Exception
    {
        this();
        SignedData data = new SignedData();
        // id-ct-TSTInfo content type
        data.setContentType(new ASN1OID("1.2.840.113549.1.9.16.1.4"));

        TSTInfo tstinfo = new TSTInfo(policy, msgImprint, serialNo);
        // TSTInfo takes the current time as genTime at this point. The SignedData holds its DER
        // bytes, so later changes to tstinfo are not reflected.
        byte [] content = tstinfo.getEncoded();
        data.setContent(content);
        this.setContent(data);
    }


    /**
     * Constructs a TimeStampToken object with filled SignedData field.
     * @param data  The SignedData filled before
     */
    public TimeStampToken(SignedData data)
    {
        this();
        setContent(data);
    }


    /**
     * Gets an array of byte representing this object in DER format.
     * @return The array of byte representing this object in DER format.
     * @exception ASN1Exception
     */
    public byte[] getEncoded() throws ASN1Exception
    {
        // Encoding is always DER, no matter which encoder the caller normally uses.
        DEREncoder enc = new DEREncoder();
        this.encode(enc);
        return enc.toByteArray();
    }
}
