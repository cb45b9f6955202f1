package com.lordara.tsp;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

/**
 * This is the ASN1.1 object, in the PKIX Time Stamp protocol, which indicates
 * failure reason of a particular request message.
 */
public class PKIFailureInfo implements ASN1Type
{
    // the numbers indicate the bit strings' index.
    public static final int BAD_ALGORITHM                = 0;
    public static final int BAD_REQUEST                  = 2;
    public static final int BAD_DATA_FORMAT              = 5;
    public static final int TIME_NOT_AVAILABLE           = 14;
    public static final int UNACCEPTED_POLICY            = 15;
    public static final int UNACCEPTED_EXTENSION         = 16;
    public static final int ADDITIONAL_INFO_NOT_AVAILABLE= 17;
    public static final int SYSTEM_FAILURE               = 25;

    // one flag per bit, up to the highest defined reason index
    public boolean [] failFlags = new boolean[SYSTEM_FAILURE + 1];


    /**
     * Constructs a PKIFailureInfo object.
     */
    public PKIFailureInfo()
    {
        super();
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        boolean [] temp = decoder.decodeBitString().getAsBooleanArray();
        // Decoded bits beyond index 25 are dropped and missing ones are cleared, so a short bit
        // string never leaves earlier flags set.
        int realcnt = (temp.length > failFlags.length) ? failFlags.length
                                                       : temp.length;
        System.arraycopy(temp, 0, failFlags, 0, realcnt);
        for (int i=realcnt; i<failFlags.length; i++ ) {
            failFlags[i] = false;
        }
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        ASN1BitString bitStr = new ASN1BitString(failFlags, true);
        encoder.encodeBitString(bitStr);
    }


    /**
     * Checks if the reason matches.
     * @param reason   Integer constant representing the reason.
     * @return   true if the reason matches; false otherwise.
     */
    public boolean isAReason(int reason)
    {
        // An out-of-range reason reads as not set and throws no exception.
        if ((reason < 0) || (reason >= failFlags.length))
            return false;

        return failFlags[reason];
    }


    /**
     * Checks whether the class is still an empty object.
     * @return   true if all the available bit string are empty.
     */
    public boolean isClear()
    {
        for (int i = 0; i < failFlags.length; i++) {
            if (failFlags[i])
                return false;
        }

        return true;
    }


    /**
     * Sets the reason.
     * @param reason   Integer constant representing the reason.
     */
    public void setFailInfo(int reason)
    {
        // There is no bounds check here, so a reason outside 0 to 25 throws
        // ArrayIndexOutOfBoundsException.
        failFlags[reason] = true;
    }


    /**
     * Unsets all reasons.
     */
    public void unsetFailInfo()
    {
        for (int i = 0; i < failFlags.length; i++) {
            failFlags[i] = false;
        }
    }


    /**
     * Unsets the reason.
     * @param reason   Integer constant representing the reason.
     */
    public void unsetFailInfo(int reason)
    {
        // The same bounds rule applies as in setFailInfo.
        failFlags[reason] = false;
    }
}
