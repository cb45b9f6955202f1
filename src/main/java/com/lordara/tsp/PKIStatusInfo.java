package com.lordara.tsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;

import java.util.Enumeration;

/**
 * This is the ASN1.1 object, in the PKIX Time Stamp protocol, which indicates
 * the service RESULT of particular TSA request. This may combined with
 * ContentInfo to contain the timestamp token.
 */
public class PKIStatusInfo extends com.lordara.asn1.useful.ASN1Object
{
    /**
     * The status value defaults to 0, which is PKIStatus.granted.
     */
    public int               status;
    public PKIFreeText       statusString = new PKIFreeText();
    public PKIFailureInfo    failInfo     = new PKIFailureInfo();


    /**
     * Constructs a PKIStatusInfo with given status of granted.
     */
    public PKIStatusInfo()
    {
        super();
    }


    /**
     * Constructs a PKIStatusInfo with given PKIStatus.
     * @param stat The status value
     */
    public PKIStatusInfo(int stat)
    {
        super();
        this.status = stat;
    }


    /**
     * Constructs a PKIStatusInfo object given a byte array of DER format.
     * @param bytes The byte array to decode.
     */
    public PKIStatusInfo(byte[] bytes) throws ASN1Exception
    {
        super();
        ASN1Decoder dec = new DERDecoder(bytes);

        this.decode(dec);
    }


    /**
     * Adds a String to freetext of the PKI Status.
     * @param textToAdd The String to add to the freetext list
     */
    public void addStatusString(String textToAdd)
    {
        statusString.add(textToAdd);
    }


    /**
     * Removes all status strings from the PKIStatusInfo object.
     */
    public void clearStatusString()
    {
        statusString.clear();
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        int wr = decoder.decodeSequence();

        status = decoder.decodeIntegerAsInt();


        // 16 is the universal SEQUENCE tag
        if (decoder.nextIsOptional(16)) {
            statusString.clear();
        }
        else {
            statusString.decode(decoder);
        }

        // 3 is the universal BIT STRING tag
        if (decoder.nextIsOptional(3)) {
            failInfo.unsetFailInfo();
        }
        else {
            failInfo.decode(decoder);
        }

        decoder.endOf(wr);
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int wr = encoder.encodeSequence();

        encoder.encodeInteger(status);
        // An empty text list or a clear failInfo is left out entirely, so an encode followed by a
        // decode gives the same object back.
        if (statusString.size() > 0) {
            statusString.encode(encoder);
        }

        if (! failInfo.isClear()) {
            failInfo.encode(encoder);
        }
        encoder.endOf(wr);
    }


    /**
     * Gets all status strings as an array.
     * @return All freetexts as an array, or null if there is none
     */
    public String [] getAllStatusString()
    {
        return statusString.getAllTexts();
    }


    /**
     * Gets an array of byte representing this object in DER format.
     * @return The array of byte representing this object in DER format.
     * @exception ASN1Exception
     */
    @Override
    public byte[] getEncoded() throws ASN1Exception
    {
        // Encoding is always DER here, no matter which encoder the caller normally uses.
        DEREncoder enc = new DEREncoder();
        this.encode(enc);
        return enc.toByteArray();
    }


    /**
     * Gets an integer value indicating the PKI status.
     * @return The PKI status
     */
    public int getStatus()
    {
        return status;
    }


    /**
     * Gets the PKI status Freetext
     * @return the PKI status freetext.
     */
    public PKIFreeText getStatusString()
    {
        return statusString;
    }


    /**
     * Indicates if the failinfo is empty or not.
     * If no failinfo reason is set, returns false; true otherwise.
     * @return false if FailInfo is empty; true otherwise.
     */
    public boolean hasFailInfo()
    {
        return !failInfo.isClear();
    }


    /**
     * Checks if the reason matches.
     * @param reason      Integer constant representing the reason.
     * @return            true if the reason matches; false otherwise.
     */
    public boolean isAReason(int reason)
    {
        return failInfo.isAReason(reason);
    }


    /**
     * Sets the failure reason. There are 8 possible reason.<BR>
     * <PRE>
     * This value is defined in PKIFailureInfo class with in this package.
     *
     * 0    badAlg               -- Unrecognized or unsupported algorithm
     * 2    badRequest           -- Transaction not permitted or supported
     * 5    badDataFormat        -- The data submitted has the wrong format
     * 14   timeNotAvailable     -- TSA's time source is not available
     * 15   unacceptedPolicy     -- The requested TSA policy is not supported
     * 16   unacceptedExtension  -- The requested extension is not supported
     * 17   addInfoNotAvailable  -- Additional info can not be generated
     * 25   systemFailure        -- The request cannot be handled due to an
     *                              system failure
     * </PRE>
     * @param reason      Integer constant representing the reason.
     */
    public void setFailInfo(int reason)
    {
        failInfo.setFailInfo(reason);
    }


    /**
     * Sets the PKIStatusInfo's failinfo value
     * @param info      The PKIFailureInfo object to set
     */
    public void setFailInfo(PKIFailureInfo info)
    {
        // This keeps the caller's object, so later changes the caller makes also show up here. A
        // null argument would make encode() and hasFailInfo() throw.
        failInfo = info;
    }


    public void setStatus(int stat)                 { this.status = stat; }
    /**
     * The given object is kept by reference, and a null value would break encode() and the
     * status-string methods.
     */
    public void setStatusString(PKIFreeText pkitxt)  { this.statusString = pkitxt; }


    /**
     * Returns the number of Strings in current PKIStatusInfo object.
     */
    public int sizeStatusString()
    {
        return statusString.size();
    }


    /**
     * Gets the Enumeration of all status strings(literals)
     * @return The Enumeration of all status strings(literals)
     */
    public Enumeration statusStrings()
    {
        return statusString.elements();
    }


    /**
     * Unsets a failure reason from the PKIFailureInfo.
     * @param reason      Integer constant representing the reason.
     */
    public void unsetFailInfo(int reason)
    {
        failInfo.unsetFailInfo(reason);
    }
}
