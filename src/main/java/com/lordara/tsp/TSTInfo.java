package com.lordara.tsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralName;

import java.util.Date;

/**
 * This class is an ASN1 object in the PKIX TimeStamp Protocol.
 * This represents the signed content(TSTInfo ASN1 object) of SignedData type.
 * Thei class has all other MAY fields which are accessible by get/set methods
 * in addition to MUST fields accessible via a constructor with 3 arguments.
 */
public class TSTInfo extends com.lordara.asn1.useful.ASN1Object
{
    /**
     * Minus one in nonce and null in the other optional fields mean absent, and encode() leaves
     * those fields out.
     */
    public int               version        = 1;
    public ASN1OID           policy         = null;
    public MessageImprint    messageImprint;
    public int               serialNumber;
    public Date              genTime;

    // OPTIONAL
    public Accuracy          accuracy       = null;
    public boolean           ordering       = false; // default is false
    public long              nonce          = -1;    // not given mean -1
    public GeneralName       tsa            = null;
    public Extension         extensions     = null;  // optional


    /**
      * Constructs a TSTInfo with the first three MUST fields.
      * @param thepolicy                The TSA's policy under which the
      *                                 timestamp token is provided;
      *                                 this is represented by ASN1OID
      * @param msgimp                   The messageImprint object;
      * @param serialno                 The serial number (unique to TSA)
      */
    public TSTInfo(ASN1OID thepolicy, MessageImprint msgimp, int serialno)
    {
        super();

        this.policy = thepolicy;
        this.messageImprint = msgimp;
        this.serialNumber = serialno;

        // Get current time
        genTime = new Date();
    }


    /**
      * Constructs a TSTInfo object given the DER representation of it.
      * @param bytes  The DER representation of TSTInfo object
      * @exception ASN1Exception when there is any error while decoding the
      *                          DER representation
      */
    public TSTInfo(byte[] bytes) throws ASN1Exception
    {
        super();

        ASN1Decoder dec = new DERDecoder(bytes);
        this.decode(dec);
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        int wr = decoder.decodeSequence();
        version     = decoder.decodeIntegerAsInt();
        policy      = decoder.decodeObjectIdentifier();

        // decodes message imprint
        MessageImprint tempmi = new MessageImprint();
        tempmi.decode(decoder);
        messageImprint   = tempmi;


        serialNumber = decoder.decodeIntegerAsInt();
        genTime      = decoder.decodeGeneralizedTime();

        // optional; 16 is the universal SEQUENCE tag
        if (!decoder.nextIsOptional(16)) {
            accuracy = new Accuracy();
            accuracy.decode(decoder);
        }

        // 1 is the universal BOOLEAN tag
        if (!decoder.nextIsOptional(1)) {
            ordering = decoder.decodeBoolean();
        }
        else {
            // A missing ordering is reset to its default of false instead of keeping an earlier
            // value.
            ordering = false;
        }

        // 2 is the universal INTEGER tag
        if (!decoder.nextIsOptional(2)) {
            // The nonce is read as a long, so values beyond the int range survive here but not in
            // setNonce(int).
            nonce = decoder.decodeIntegerAsLong();
        }

        if (!decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
            int explicitWr = decoder.decodeExplicit(ASN1Tag.makeExplicitTag(0));
            tsa = new GeneralName();
            tsa.decode(decoder);
            decoder.endOf(explicitWr);
        }

        // [1] IMPLICIT Extensions holding one extension: a [1] wrapper around its SEQUENCE, as
        // encode() writes it.
        if (!decoder.nextIsOptional(ASN1Tag.makeContextTag(1))) {
            int explicitWr = decoder.decodeExplicit(ASN1Tag.makeContextTag(1));
            extensions = new Extension();
            extensions.decode(decoder);
            decoder.endOf(explicitWr);
        }

        decoder.endOf(wr);
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int wr = encoder.encodeSequence();

        encoder.encodeInteger(version);
        encoder.encodeObjectIdentifier(policy);
        messageImprint.encode(encoder);
        encoder.encodeInteger(serialNumber);
        encoder.encodeGeneralizedTime(genTime);

        if (accuracy != null) {
            accuracy.encode(encoder);
        }

        // ordering is always written, even when it is false.
        encoder.encodeBoolean(ordering);

        // A nonce of -1 is treated as absent, so it can never be sent as a real value.
        if (nonce != -1) {
            encoder.encodeInteger(nonce);
        }

        if (tsa != null) {
            int explicitWr = encoder.encodeExplicit(ASN1Tag.makeExplicitTag(0));
            tsa.encode(encoder);
            encoder.endOf(explicitWr);
        }

        if (extensions != null) {
            int explicitWr = encoder.encodeExplicit(ASN1Tag.makeContextTag(1));
            extensions.encode(encoder);
            encoder.endOf(explicitWr);
        }
        encoder.endOf(wr);
    }


    /*----------------------------------------------------------
     *
     *    User Access Methods ( the 'Get / Set' ones)
     *
     *---------------------------------------------------------*/

    public Accuracy getAccuracy()        { return accuracy; }
    public Date getGenTime()            { return genTime; }
    public MessageImprint getMessageImprint() { return messageImprint;}
    public long getNonce()               { return nonce; }
    public boolean getOrdering()         { return ordering; }
    public ASN1OID getPolicy()           { return policy;}
    public int getSerialNumber()         { return serialNumber; }
    /**
     * Gets the 'TSA' portion of the TimeStamping token as a String.
     * @return The TSA name stirng
     */
    public String getTsa()               { return tsa == null ? null : tsa.toString(); }
    public void setAccuracy(int s, int ms, int us)
    {
        this.accuracy = new Accuracy(s, ms, us);
        modified = true;
    }
    public void setAccuracy(Accuracy acc) {
        this.accuracy = acc;
        modified = true;
    }
    public void setGenTime(Date dd)            {
        this.genTime = dd;
        modified = true;
    }
    public void setMessageImprint(MessageImprint mi){
        this.messageImprint = mi;
        modified = true;
    }
    /** Sets the nonce if it was given in the request. */
    public void setNonce(int nn)             {
        this.nonce = nn;
        modified = true;
    }
    /** Sets the nonce if it was given in the request. */
    public void setNonce(long nn)             {
        this.nonce = nn;
        modified = true;
    }
    /** Sets the 'Ordering' property of this TimeStampToken */
    public void setOrdering(boolean order)  {
        this.ordering = order;
        modified = true;
    }
    public void setPolicy(ASN1OID thepolicy)    {
        this.policy = thepolicy;
        modified = true;
    }
    public void setSerialNumber(int serialno)   {
        this.serialNumber = serialno;
        modified = true;
    }
    public void setTsa(GeneralName tsa){
        this.tsa = tsa;
        modified = true;
    }
}
