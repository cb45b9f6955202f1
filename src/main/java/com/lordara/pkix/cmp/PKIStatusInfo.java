package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.tsp.PKIFailureInfo;
import com.lordara.tsp.PKIFreeText;

import java.util.Enumeration;

/**
 * <code>PKIStatusInfo</code> class supports the PKIStatusInfor ASN.1 structure defined in CMP standard
 * [RFC2510] for the use in Certifiacte Management Protocol.
 *
 *        <pre>
 *        <code>
 *          PKIStatusInfo ::= SEQUENCE {
 *           status        PKIStatus,
 *           statusString  PKIFreeText OPTIONAL,
 *           failInfo      PKIFailureInfo OPTIONAL
 *         }
 *         </code>
 *         </pre>
 *
 */
public class PKIStatusInfo implements ASN1Type {
    public PKIFailureInfo failInfo;
    public PKIFreeText statusString;
    public int status;

    /**
     * Both optional parts always start as empty objects rather than null, so size, isClear and the
     * other accessors work right after construction.
     */
    public PKIStatusInfo() {
	this.statusString = new PKIFreeText();
	this.failInfo = new PKIFailureInfo();
    }

    public PKIStatusInfo(int status) {
	this.statusString = new PKIFreeText();
	this.failInfo = new PKIFailureInfo();
	this.status = status;
    }

    /**
     * Create a <code>PKIStatusInfo</code> instance from its DER encoding
     *
     * @param x DER-encoded <code>PKIStatusInfo</code>
     * @exception ASN1Exception is thrown if invalid <code>PKIStatusInfo</code>
     * structure is passed
     */
    public PKIStatusInfo(byte[] x) throws ASN1Exception {
	this.statusString = new PKIFreeText();
	this.failInfo = new PKIFailureInfo();
        // Any status, texts or failure bits come only from the input. decode clears an absent
        // part.
        decode(new DERDecoder(x));
    }

    /**
     * Add a briefly human-readable message.
     *
     * @param s a <code>String</code> that contains a brief message that describes
     * a status information.
     */
    public void addStatusString(String s) {
        statusString.add(s);
    }

    /**
     * Remove all human-readable messages.
     */
    public void clearStatusString() {
        statusString.clear();
    }

    /**
     * Decodes a PKIStatusInfo message from serialized form.
     *
     * @param x a <code>ASN1Decoder</code> instance
     * @exception ASN1Exception is thrown when a supplied ASN.1 encoded type
     * cannot be decoded.
     */
    public void decode(ASN1Decoder x) throws ASN1Exception {
        int length = x.decodeSequence();
        // The INTEGER is read into an int.
        status = x.decodeIntegerAsInt();

        // 16: SEQUENCE tag of the optional PKIFreeText
        if (x.nextIsOptional(16)) {
            // An absent statusString empties the texts, so a reused object keeps no stale
            // messages.
            statusString.clear();
        }
        else {
            statusString.decode(x);
        }

        // 3: BIT STRING tag of the optional PKIFailureInfo
        if (x.nextIsOptional(3)) {
            // An absent failInfo clears all bits, so hasFailInfo reports false.
            failInfo.unsetFailInfo();
        }
        else {
            failInfo.decode(x);
        }

        x.endOf(length);
    }

    /**
     * Encodes a PKIStatusInfo message to serialized form according to the DER rule.
     *
     * @param x a <code>ASN1Encoder</code> instance
     * @exception ASN1Exception is thrown when a supplied ASN.1 encoded type
     * cannot be encoded.
     */
    public void encode(com.lordara.asn1.ASN1Encoder x) throws ASN1Exception {
        int length;

        length = x.encodeSequence();
        x.encodeInteger(status);

        // Empty texts and clear failure bits are left out, which matches how decode treats the
        // absent fields.
        if (statusString.size() > 0) {
            statusString.encode(x);
        }

        if (!failInfo.isClear()) {
            failInfo.encode(x);
        }

        x.endOf(length);
    }

    /**
     * @return human-readable messages in the form of array
     */
    public String[] getAllStatusString() {
        return statusString.getAllTexts();
    }

    /**
     * Gets an encoded form of the PKIStatusInfo message instance.
     *
     * @return a DER-encoded form of PKIStatusInof message
     * @exception ASN1Exception thrown if error occurred during encoding
     */
    public byte[] getEncoded() throws ASN1Exception {
        DEREncoder x = new DEREncoder();

        encode(x);

        return x.toByteArray();
    }


    /**
     * @return a CMP status code
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return human-readable message object
     */
    public PKIFreeText getStatusString() {
        // This returns the live object. Texts added through it appear in the next encoding.
        return statusString;
    }

    /**
     * Check whether this PKIStatusInfo instance contain the failure Information.
     *
     * @return true if this information is available
     */
    public boolean hasFailInfo() {
        return !failInfo.isClear();
    }

    /**
     * Check whether a specified failure reason is set in this PKIStatusInfo instance.
     *
     * @param x failure reason code
     */
    public boolean isAReason(int x) {
        return failInfo.isAReason(x);
    }

    /**
     * Set a failure reason
     *
     * @param x failure reason code
     */
    public void setFailInfo(int x) {
        failInfo.setFailInfo(x);
    }

    /**
     * Set the failure information for this PKIStatusInfo instance.
     *
     * @param x failure information object
     */
    public void setFailInfo(PKIFailureInfo x) {
        // This replaces the whole failure object. The instance passed in is kept, not copied.
        failInfo = x;
    }

    /**
     * Set a CMP status code
     *
     * @param x CMP status code
     */
    public void setStatus(int x) {
        status = x;
    }

    /**
     * Set a human-readable messages
     *
     * @param x human-readable messages as a PKIFreeText instance
     */
    public void setStatusString(PKIFreeText x) {
        statusString = x;
    }

    /**
     * Returns the number of the human-readable messages.
     *
     * @return an integer
     */
    public int sizeStatusString() {
        return statusString.size();
    }

    /**
     * Gets an enumeration type object that contains the human-readable messages.
     *
     * @return an enumeration type object
     */
    public Enumeration statusStrings() {
        return statusString.elements();
    }

    /**
     * Unset a failure reason.
     *
     * @param x failuer reason code
     */
    public void unsetFailInfo(int x) {
        failInfo.unsetFailInfo(x);
    }
}
