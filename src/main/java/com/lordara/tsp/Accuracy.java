package com.lordara.tsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;

/**
 * This class handles the accuracy portion of the TSTInfo ASN.1 object.
 * The String representation of Accuracy class is in the form of
 * seconds:millis:micros.
 */
public class Accuracy extends com.lordara.asn1.useful.ASN1Object
{
    /**
     * Minus one marks a field as absent; encode() skips any field still at -1, so a real value of
     * -1 cannot be written.
     */
    public int seconds = -1;
    public int millis = -1;
    public int micros = -1;


    /**
     * Default constructor.
     * Usually for decoding DER encoded Accuracy object.
     */
    public Accuracy()
    {
        super();
    }


    /**
     * Constructs a Accruracy object given second, milli-second, and
     * micro-second.
     * @param seconds The seconds digits
     * @param m       The milli-seconds digits
     * @param u       The micro-seconds digits
     */
    public Accuracy(int seconds, int m, int u)
    {
        super();

        this.seconds = seconds;
        this.millis  = m;
        this.micros  = u;
    }


    /**
     * Constructs a Accuracy object given DER representation of
     * Accuracy object.
     * @param bytes The DER representation of Accuracy object
     * @exception ASN1Exception
     */
    public Accuracy(byte[] bytes) throws ASN1Exception
    {
        super();

        DERDecoder dec = new DERDecoder(bytes);
        this.decode(dec);
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        // Fields the input leaves out keep their current values, so decoding into a reused object
        // can carry old values forward.
        int where = decoder.decodeSequence();

        // 2 is the universal INTEGER tag
        if (decoder.peekNextTag() == 2) {
            seconds = decoder.decodeIntegerAsInt();
        }

        // Millis and micros carry implicit [0] and [1] tags in place of the INTEGER tag.
        if (!decoder.nextIsOptional(ASN1Tag.makeContextTag(0))) {
            decoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
            millis = decoder.decodeIntegerAsInt();
        }

        if (!decoder.nextIsOptional(ASN1Tag.makeContextTag(1))) {
            decoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
            micros = decoder.decodeIntegerAsInt();
        }

        decoder.endOf(where);
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int where = encoder.encodeSequence();

        // Each field is written only when it is not -1, so new Accuracy(-1, 500, -1) encodes only
        // the millis field.
        if (seconds != -1) {
            encoder.encodeInteger(seconds);
        }
        if (millis != -1) {
            // The field is written with an implicit [0] tag, as the decoder expects.
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
            encoder.encodeInteger(millis);
        }
        if (micros != -1) {
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
            encoder.encodeInteger(micros);
        }

        encoder.endOf(where);
    }


    /**
     * Gets the microseconds portion of the Accuracy object.
     * @return The microseconds portion of the Accuracy object,
     *         or -1 if not given
     */
    public int getMicros()
    {
        return micros;
    }


    /**
     * Gets the milliseconds portion of the Accuracy object.
     * @return The milliseconds portion of the Accuracy object,
     *         or -1 if not given
     */
    public int getMillis()
    {
        return millis;
    }


    /**
     * Gets the seconds portion of the Accuracy object.
     * @return The seconds portion of the Accuracy object,
     *         or -1 if not given
     */
    public int getSeconds()
    {
        return seconds;
    }


    /**
     * Sets the microseconds portion of the Accuracy object.
     * @param u  The microseconds portion of the Accuracy object
     */
    public void setMicros(int u)
    {
        micros    = u;
        modified = true;
    }


    /**
     * Sets the milliseconds portion of the Accuracy object.
     * @param m  The milliseconds portion of the Accuracy object
     */
    public void setMillis(int m)
    {
        millis    = m;
        modified = true;
    }


    /**
     * Sets the seconds portion of the Accuracy object.
     * @param s  The seconds portion of the Accuracy object
     */
    public void setSeconds(int s)
    {
        seconds   = s;
        modified = true;
    }


    /**
     * Returns a String representation of Accuracy object (seconds:millis:micros).
     * @return The String representation of this object
     */
    @Override
    public String toString()
    {
        // Absent fields print as -1, so Accuracy(1, -1, -1) gives "1:-1:-1".
        return(seconds + ":" + millis + ":" + micros);
    }
}
