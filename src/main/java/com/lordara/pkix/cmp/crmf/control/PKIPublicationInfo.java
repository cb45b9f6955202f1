/*
 * Carries a publish-or-not action and a list of SinglePubInfo entries for a certificate request.
 * Each add appends an entry and sets the action to publish. encode writes the list only when the
 * action is non-zero and the list is non-empty, and decode reads the action and the optional list
 * back.
 */
package com.lordara.pkix.cmp.crmf.control;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.util.Enumeration;
import java.util.Vector;

public class PKIPublicationInfo extends ASN1Object implements PKIXControl {
    public static final int DONT_PUBLISH = 0;
    public static final int PLZ_PUBLISH = 1;
    public int action = 0;
    public Vector pubInfos = new Vector(4);

    public PKIPublicationInfo() {
    }

    public PKIPublicationInfo(byte[] encoding) throws ASN1Exception {
        this.decode(new DERDecoder(encoding));
        this.encoded = encoding.clone();
        this.modified = false;
    }

    public void add(int method) {
        this.modified = true;
        this.action = 1;
        this.pubInfos.addElement(new SinglePubInfo(method));
    }

    public void add(int method, String location) {
        this.modified = true;
        this.action = 1;
        this.pubInfos.addElement(new SinglePubInfo(method, location));
    }

    public void add(SinglePubInfo info) {
        this.modified = true;
        this.action = 1;
        this.pubInfos.addElement(info);
    }

    /**
     * Empties the list but leaves action as it is.
     */
    public void clear() {
        this.modified = true;
        this.pubInfos.removeAllElements();
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int sequenceLength = decoder.decodeSequence();
        this.action = decoder.decodeIntegerAsInt();
        // 16 is the universal SEQUENCE tag. When the list is absent the held entries are emptied,
        // while a present list is appended to any entries already held.
        if(decoder.nextIsOptional(16)) {
            this.pubInfos.removeAllElements();
        } else {
            int sequenceOfLength = decoder.decodeSequenceOf();

            while(!decoder.endOf(sequenceOfLength)) {
                SinglePubInfo info = new SinglePubInfo();
                info.decode(decoder);
                this.pubInfos.addElement(info);
            }
        }

        decoder.endOf(sequenceLength);
    }

    public Enumeration elements() {
        return this.pubInfos.elements();
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int sequenceLength = encoder.encodeSequence();
        encoder.encodeInteger(this.action);
        // For example, action 0 with three entries encodes as just the INTEGER, and so does action
        // 1 with an empty list.
        if(this.action != 0 && this.pubInfos.size() > 0) {
            int sequenceOfLength = encoder.encodeSequenceOf();

            for(int i = 0; i < this.pubInfos.size(); ++i) {
                // Each entry is encoded beforehand and inserted whole as raw bytes.
                byte[] encodedInfo = ((SinglePubInfo)this.pubInfos.elementAt(i)).getEncoded();
                encoder.encodeAny(encodedInfo);
            }

            encoder.endOf(sequenceOfLength);
        }

        encoder.endOf(sequenceLength);
    }

    public int getAction() {
        return this.action;
    }

    public SinglePubInfo getPubInfo(int index) {
        // Out-of-range indexes give null instead of throwing: with three entries, both 3 and -1
        // return null.
        return index >= 0 && index <= this.pubInfos.size() - 1?(SinglePubInfo)this.pubInfos.elementAt(index):null;
    }

    /**
     * Sets the value unchecked and leaves the list alone, so setting 0 drops the entries from the
     * encoding without removing them.
     */
    public void setAction(int action) {
        this.modified = true;
        this.action = action;
    }

    public int size() {
        return this.pubInfos.size();
    }
}
