package com.lordara.tsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;

/**
 * This is an ASN.1 object in the PKIX Timestamp Protocol.
 * This class can wrap the token of 'TimeStampToken' type ASN.1 object.
 * This object is the result of time-stamping service.
 *
 */
public class TimeStampResp extends com.lordara.asn1.useful.ASN1Object
{
    public PKIStatusInfo   pkiStatusInfo;
    public TimeStampToken  timeStampToken;


    /**
     * Construct a TimeStampResp object.
     */
    public TimeStampResp()
    {
        super();
    }


    /**
     * Construct a TimeStampResp object given a PKI status.
     * @param info  The PKIStatusInfo to construct with.
     */
    public TimeStampResp(PKIStatusInfo info)
    {
        super();

        // pkiStatusInfo has to be set before encode(), which calls it without a null check.
        pkiStatusInfo  = info;
        // the time stamp token field is not set.
        modified       = true;
    }


    /**
     * Construct a TimeStampResp object given a PKI status and time stamp token.
     * @param info  The PKIStatusInfo
     * @param token  The time stamp token
     */
    public TimeStampResp(PKIStatusInfo info, TimeStampToken token)
    {
        this(info);

        timeStampToken = token;
        modified          = true;
    }


    /**
     * Constructs a TimeStampResp object from a BER formatted byte array.
     * @param bytes  The BER encoding of the TimeStampResp object
     * @exception ASN1Exception when the encoding is malformed.
     */
    public TimeStampResp(byte[] bytes) throws ASN1Exception
    {
        super();

        // BER decoding accepts non-DER input such as indefinite lengths, which TSA responses may
        // use.
        BERDecoder dec = new BERDecoder(bytes);
        this.decode(dec);
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        int wr = decoder.decodeSequence();

        pkiStatusInfo = new PKIStatusInfo();
        pkiStatusInfo.decode(decoder);

        // Here, this is a 'forward' look-ahead

        if (pkiStatusInfo.getStatus() == PKIStatus.granted
                || pkiStatusInfo.getStatus() == PKIStatus.grantedWithMods) {
            // 16 is the universal SEQUENCE tag
            if (!decoder.nextIsOptional(16)) {
                timeStampToken = new TimeStampToken();
                timeStampToken.decode(decoder);
            }
        }

        decoder.endOf(wr);
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int wr = encoder.encodeSequence();

        pkiStatusInfo.encode(encoder);
        // The token is written whenever it is set, whatever the status is.
        if (timeStampToken != null) {
            timeStampToken.encode(encoder);
        }
        encoder.endOf(wr);
    }


    /**
     * Gets the PKI status info of this object.
     * This PKI status info itself includes the
     * PKI status value, status string, and failure information.
     * @return The PKIStatusInfo object
     */
    public PKIStatusInfo getPKIStatusInfo()
    {
        return pkiStatusInfo;
    }


    /**
     * Gets the content of this object, i.e., time stamp token.
     * @return The time stamp token
     */
    public TimeStampToken getTimeStampToken()
    {
        return timeStampToken;
    }


    /**
     * Sets the PKI status info of this object.
     * This PKI status info itself includes the
     * PKI status value, status string, and failure information.
     * @param pinfo  The PKIStatusInfo object
     */
    public void setPKIStatusInfo(PKIStatusInfo pinfo)
    {
        pkiStatusInfo = pinfo;
        modified      = true;
    }


    /**
     * Sets the TimeStampToken of this object.
     * @param token   The time stamp token to set
     */
    public void setTimeStampToken(TimeStampToken token)
    {
        timeStampToken = token;
        modified       = true;
    }
}
