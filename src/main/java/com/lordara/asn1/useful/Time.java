package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Time implements ASN1Type {
    private static final long serialVersionUID = 3553848921544273606L;

    private boolean forceGeneralizedTime;
    private Date time;
    // UTCTime and GeneralizedTime tags
    private static final int [] timeChoices  = {23, 24};
    private static Date utcCutoff;

    static {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        // dates before the end of 2049 are encoded as UTCTime
        cal.set(2049, Calendar.DECEMBER, 31, 23, 59, 59);
        utcCutoff = cal.getTime();
    }

    public Time() {
        time = new Date();
    }

    public Time(Date d) {
        time = new Date(d.getTime());
    }

    public void setTime(Date d) {
        time = new Date(d.getTime());
    }

    public Date getTime() {
        return new Date(time.getTime());
    }

    public void setForceGeneralizedTime(boolean newval) {
        forceGeneralizedTime = newval;
    }

    /**
     * Decode Time.
     * @param dec An ASN1Decoder that contains the Time
     * @exception ASN1Exception Error decoding the Time
     * @see com.lordara.asn1.ASN1Decoder
     */
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int result = dec.decodeChoice(timeChoices);

        switch (result)
            {
            case 23:
                time = dec.decodeUTCTime();
                break;

            case 24:
                time = dec.decodeGeneralizedTime();
                break;
            default:
                throw new ASN1Exception("Unexpected tag: "+
                                        ASN1Tag.tagToString(result));
            }
    }

    /**
     * Encode Time.
     * @param enc ASN1Encoder to accept encoded Time
     * @exception ASN1Exception Error encoding Time
     * @see com.lordara.asn1.ASN1Encoder
     */
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        enc.encodeChoice(0, timeChoices);
        // Times at or after the cutoff are written as GeneralizedTime because UTCTime's two-digit
        // year cannot hold them.
        if (forceGeneralizedTime || time.before(utcCutoff) == false) {
            enc.encodeGeneralizedTime(time);
        } else {
            enc.encodeUTCTime(time);
        }
    }

    /**
     * Get the decoded data in a formatted string.
     * @return formatted string of the Time value.
     */
    public String toString() {
        return time.toString();
    }
}
