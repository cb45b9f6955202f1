package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.OIDDictionary;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.Name;
import com.lordara.pkix.cmp.info.InfoTypeAndValueContent;
import com.lordara.tsp.PKIFreeText;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;


/**
 * PKIHeader
 */
public class PKIHeader extends ASN1Object
{
    public static final int SIGNGATECMP = 0;
    public static final int CMP1999 = 1;
    public static final int CMP2000 = 2;
    public int version = CMP1999;
    public GeneralName sender = new GeneralName();
    public GeneralName recipient = new GeneralName();
    public Date messageTime;
    public AlgorithmID protectionAlg = null;
    public byte[] senderKID;
    public byte[] recipKID;
    public byte[] transacID;
    public byte[] senderNonce;
    public byte[] recipNonce;
    public PKIFreeText freeText = new PKIFreeText();
    public Vector generalInfo = new Vector();
    public boolean protectionAlgOmit = true;

    /**
     * Creates a new PKIHeader.
     */
    public PKIHeader()
    {
    }

    /**
     * Creates a new PKIHeader by decoding the given encoding
     * @param encoding the encoding for the PKIHeader
     * @exception ASN1Exception
     */
    public PKIHeader(byte[] encoding) throws ASN1Exception
    {
        // Decoding runs first, so a malformed encoding throws before the cached encoding is stored
        // and before modified is cleared.
        decode(new DERDecoder(encoding));        
        // The cached encoding is a copy, so later changes to the caller's array cannot alter the
        // bytes this object reports.
        this.encoded = encoding.clone();
        this.modified = false;
    }

    /**
     * Add a free text element for this PKIHeader
     * @param textElem
     */
    public void addFreeText(String textElem)
    {
        this.modified = true;
        freeText.add(textElem);
    }

    /**
     * Add a genearlInfo element for this PKIHeader
     * @param infoElem
     */
    public void addGeneralInfo(InfoTypeAndValue infoElem)
    {
        this.modified = true;
        generalInfo.addElement(infoElem);
    }

    /**
     * Add a genearlInfo element for this PKIHeader
     * @param info
     */
    public void addGeneralInfo(InfoTypeAndValueContent info)
    {
        this.modified = true;
        generalInfo.addElement(new InfoTypeAndValue(info));
    }

    /**
     * Decode the rawdata to make PKIHeader
     * @param decoder
     * @exception ASN1Exception
     */
    @Override
    public void decode(final ASN1Decoder decoder) throws ASN1Exception
    {
        int header = decoder.decodeSequence();

        // The version is read as a plain int with no range check, so values other than
        // SIGNGATECMP, CMP1999 or CMP2000 are kept as they are.
        version = decoder.decodeIntegerAsInt();
        sender.decode(decoder);
        recipient.decode(decoder);

        // Each optional field is read only when its context tag is next, in ascending tag order 0
        // to 8; a field that is absent is set to null so no value from an earlier decode survives.
        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
            messageTime = null;
        } else {
            int messageTimeT = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
            messageTime = decoder.decodeGeneralizedTime();
            decoder.endOf(messageTimeT);
        }

        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
            protectionAlg = null;
        } else {
            int protectT = decoder.decodeExplicit(ASN1Tag.makeContextTag(1));

            // An existing AlgorithmID is reused and overwritten in place, so a reference handed
            // out by getProtectionAlg sees the decoded value.
            if (protectionAlg == null) protectionAlg = new AlgorithmID();
            protectionAlg.decode(decoder);

            decoder.endOf(protectT);
        }

        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(2))) {
            senderKID = null;
        } else {
            int senderKIDT = decoder.decodeExplicit(ASN1Tag.makeContextTag(2));
            senderKID = decoder.decodeOctetString();
            decoder.endOf(senderKIDT);
        }

        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(3))) {
            recipKID = null;
        } else {
            int recipKIDT = decoder.decodeExplicit(ASN1Tag.makeContextTag(3));
            recipKID = decoder.decodeOctetString();
            decoder.endOf(recipKIDT);
        }

        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(4))) {
            transacID = null;
        } else {
            int transactionIDT = decoder.decodeExplicit(ASN1Tag.makeContextTag(4));
            transacID = decoder.decodeOctetString();
            decoder.endOf(transactionIDT);
        }

        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(5))) {
            senderNonce = null;
        } else {
            int senderNonceT = decoder.decodeExplicit(ASN1Tag.makeContextTag(5));
            senderNonce = decoder.decodeOctetString();
            decoder.endOf(senderNonceT);
        }

        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(6))) {
            recipNonce = null;
        } else {
            int recipNonceT = decoder.decodeExplicit(ASN1Tag.makeContextTag(6));
            recipNonce = decoder.decodeOctetString();
            decoder.endOf(recipNonceT);
        }

        // freeText is cleared whether or not tag 7 is present, so decoding into a used object
        // never keeps text from an earlier message.
        freeText.clear();
        if (!decoder.nextIsOptional(ASN1Tag.makeExplicitTag(7))) {
            int freeTextT = decoder.decodeExplicit(ASN1Tag.makeContextTag(7));
            freeText.decode(decoder);
            decoder.endOf(freeTextT);
        }

        // generalInfo is emptied the same way, so a message without tag 8 leaves the list empty
        // rather than stale.
        generalInfo.removeAllElements();
        if (!decoder.nextIsOptional(ASN1Tag.makeExplicitTag(8))) {
            int generalInfoT = decoder.decodeExplicit(ASN1Tag.makeContextTag(8));
            int generalInfoT_of = decoder.decodeSequence();
            // endOf here acts as the loop test: each pass decodes one InfoTypeAndValue until the
            // inner SEQUENCE is used up, and an empty sequence adds nothing.
            while (!decoder.endOf(generalInfoT_of)) {
                InfoTypeAndValue itav = new InfoTypeAndValue();
                itav.decode(decoder);
                generalInfo.addElement(itav);
            }
            decoder.endOf(generalInfoT);
        }


        decoder.endOf(header);
    }

    /**
     * Encodes this PKIHeader
     * @param encoder
     * @exception ASN1Exception
     */
    @Override
    public void encode(final ASN1Encoder encoder) throws ASN1Exception
    {
        // Fields are written in the same fixed tag order that decode expects, and any null
        // optional field is skipped.
        int header = encoder.encodeSequence();

        encoder.encodeInteger(version);
        sender.encode(encoder);
        recipient.encode(encoder);

        if (messageTime != null) {
            int messageTimeT = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
            encoder.encodeGeneralizedTime(messageTime);
            encoder.endOf(messageTimeT);
        }

        if (protectionAlg != null) {
            int protectT = encoder.encodeExplicit(ASN1Tag.makeContextTag(1));
            // omitParameter is reapplied on every encode, so the protectionAlgOmit flag set at
            // encode time wins over any earlier setting on the AlgorithmID.
            if ( protectionAlgOmit == true)
                protectionAlg.omitParameter(true);
            else
                protectionAlg.omitParameter(false);
            protectionAlg.encode(encoder);
            encoder.endOf(protectT);
        }

        if (senderKID != null) {
            int senderKIDT = encoder.encodeExplicit(ASN1Tag.makeContextTag(2));
            encoder.encodeOctetString(senderKID);
            encoder.endOf(senderKIDT);
        }

        if (recipKID != null) {
            int recipKIDT = encoder.encodeExplicit(ASN1Tag.makeContextTag(3));
            encoder.encodeOctetString(recipKID);
            encoder.endOf(recipKIDT);
        }

        if (transacID != null) {
            int transactIDT = encoder.encodeExplicit(ASN1Tag.makeContextTag(4));
            encoder.encodeOctetString(transacID);
            encoder.endOf(transactIDT);
        }

        if (senderNonce != null) {
            int senderNonceT = encoder.encodeExplicit(ASN1Tag.makeContextTag(5));
            encoder.encodeOctetString(senderNonce);
            encoder.endOf(senderNonceT);
        }

        if (recipNonce != null) {
            int recipNonceT = encoder.encodeExplicit(ASN1Tag.makeContextTag(6));
            encoder.encodeOctetString(recipNonce);
            encoder.endOf(recipNonceT);
        }

        // An empty freeText is left out entirely rather than written as an empty [7], so a decoded
        // header with no text re-encodes the same way.
        if ((freeText != null) && (freeText.size() > 0)) {
            int freeTextT = encoder.encodeExplicit(ASN1Tag.makeContextTag(7));
            freeText.encode(encoder);
            encoder.endOf(freeTextT);
        }

        // Same rule for generalInfo: tag 8 is written only when at least one element is present.
        if ((generalInfo != null) && (generalInfo.size() > 0)) {
            int generalInfoT = encoder.encodeExplicit(ASN1Tag.makeContextTag(8));
            int generalInfoT_of = encoder.encodeSequenceOf();
            for (int i=0; i<generalInfo.size(); i++) {
                ((InfoTypeAndValue)generalInfo.elementAt(i)).encode(encoder);
            }
            // The inner SEQUENCE OF must be closed before its explicit [8] wrapper, in reverse
            // order of opening.
            encoder.endOf(generalInfoT_of);
            encoder.endOf(generalInfoT);
        }

        encoder.endOf(header);
    }

    /**
     * Gets the PKIFreeText in this PKIHeader
     * @return PKIFreeText
     */
    public PKIFreeText getFreeText()
    {
        // The live PKIFreeText is returned, so changes made through it do not set modified.
        return freeText;
    }

    /**
     * Gets the general information in this PKIHeader
     * @param  oid Object ID of the general information which one need to get
     * @return content of general information which has the given ID
     */
    public byte[] getGeneralInfoValue(String oid)
    {
        // A string that is not in dotted OID form is looked up as a name in OIDDictionary; if that
        // lookup yields null, the method returns null.
        if (!ASN1OID.isOID(oid)) {
            oid = OIDDictionary.getOIDbyName(oid);
        }

        if (oid == null) return null;

        byte[] retValue = null;
        // Only the first element whose type matches is returned, so any later duplicates of the
        // same OID are ignored.
        for (Enumeration e = generalInfo.elements(); e.hasMoreElements();) {
            InfoTypeAndValue itv = (InfoTypeAndValue) e.nextElement();
            if (oid.equals(itv.getType())) {
                retValue = itv.getValueAsByteArray();
                break;
            }
        }
        return retValue;
    }

    /**
     * Gets the message time in this PKIHeader
     * @return message time
     */
    public Date getMessageTime()
    {
        // A copy is returned so callers cannot change the stored time through the Date they
        // receive.
        if (messageTime == null) return null;
        return new Date(messageTime.getTime());
    }

    /**
     * Gets the protection algorithm in this PKIHeader
     * @return protection algorithm
     */
    public AlgorithmID getProtectionAlg()
    {
        return protectionAlg;
    }

    /**
     * Gets the the recipient's identifier of the key in this PKIHeader
     * @return recipient's identifier of the key
     */
    public byte[] getRecipKID()
    {
        // The byte array getters return copies, and null when the field is absent.
        return (recipKID != null) ? recipKID.clone() : null;
    }

    /**
     * Gets the recipent's nonce in this PKIHeader
     * @return recipient's nonce
     */
    public byte[] getRecipNonce()
    {
        return (recipNonce != null) ? recipNonce.clone() : null;
    }

    /**
     * Gets the recipent's general name in this PKIHeader
     * @return recipient's general name
     */
    public GeneralName getRecipient()
    {
        // The live GeneralName is returned, so changes made through it do not set modified.
        return recipient;
    }

    /**
     * Gets the sender's general name in this PKIHeader
     * @return sender's general name
     */
    public GeneralName getSender()
    {
        return sender;
    }

    /**
     * Gets the sender's identifier of the key in this PKIHeader
     * @return sender's identifier of the key
     */
    public byte[] getSenderKID()
    {
        return (senderKID != null) ? senderKID.clone() : null;
    }

    /**
     * Gets the sender's nonce in this PKIHeader
     * @return sender's nonce
     */
    public byte[] getSenderNonce()
    {
        return (senderNonce != null) ? senderNonce.clone() : null;
    }

    /**
     * Gets the transaction ID in this PKIHeader
     * @return transaction ID
     */
    public byte[] getTransacID()
    {
        return (transacID != null) ? transacID.clone() : null;
    }

    /**
     * Gets the version in this PKIHeader
     * @return version
     */
    public int getVersion()
    {
        return version;
    }

    /**
     * Sets message time with the current time in this PKIHeader
     */
    public void setMessageTime()
    {
        this.modified = true;
        messageTime = new Date();
    }

    /**
     * Sets message time with the given time
     * @param time
     */
    public void setMessageTime(final Date time)
    {
        this.modified = true;
        // A null time throws here, because getTime is called on it; use the no-argument overload
        // to stamp the current time.
        messageTime = new Date(time.getTime());
    }

    /**
     * Sets protection algorithm in this PKIHeader
     * @param alg protection algorithm
     */
    public void setProtectionAlg(final AlgorithmID alg)
    {
        this.modified = true;
        // A null alg throws; passing null does not clear protectionAlg.
        protectionAlg = (AlgorithmID) alg.clone();
    }

    /**
     * Sets protection algorithm Omit flag in this PKIHeader
     * @param flag whether the protection algorithm's parameters are omitted when encoding
     */
    public void setProtectionAlgOmit(final boolean flag)
    {
        // This does not set modified, even though it changes the next encoding of protectionAlg.
        protectionAlgOmit = flag;
    }

    public void setRecipKID(final byte[] kid)
    {
        this.modified = true;
        // The caller's array is copied, and passing null removes the field from the encoding.
        recipKID = (kid == null) ? null : kid.clone();
    }

    public void setRecipNonce(final byte[] rn)
    {
        this.modified = true;
        recipNonce = (rn == null) ? null : rn.clone();
    }

    public void setRecipient(final GeneralName gn)
    {
        this.modified = true;
        // The caller's GeneralName is stored by reference without copying, so later changes to it
        // show up in this header.
        recipient = gn;
    }

    public void setRecipientDN(final Name n)
    {
        this.modified = true;
        // This updates the existing recipient object in place, which also affects any reference
        // obtained earlier from getRecipient.
        recipient.set(n);
    }

    public void setRecipientDN(final String strDN)
    {
        this.modified = true;
        // 4 is the directoryName choice of GeneralName
        recipient.set(4, strDN);
    }

    public void setSender(final GeneralName gn)
    {
        this.modified = true;
        // The caller's GeneralName is stored by reference without copying.
        sender = gn;
    }

    public void setSenderDN(final Name n)
    {
        this.modified = true;
        // This updates the existing sender object in place.
        sender.set(n);
    }

    public void setSenderDN(final String strDN)
    {
        this.modified = true;
        // 4 is the directoryName choice of GeneralName
        sender.set(4, strDN);
    }

    public void setSenderKID(final byte[] kid)
    {
        this.modified = true;
        senderKID = (kid == null) ? null : kid.clone();
    }

    public void setSenderNonce(final byte[] sn)
    {
        this.modified = true;
        senderNonce = (sn == null) ? null : sn.clone();
    }

    public void setTransacID(final byte[] transac)
    {
        this.modified = true;
        transacID = (transac == null) ? null : transac.clone();
    }

    public void setVersion(final int v)
    {
        this.modified = true;
        // The value is not checked against the version constants.
        version = v;
    }
}
