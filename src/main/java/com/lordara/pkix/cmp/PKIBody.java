package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.pkix.cmp.crmf.CertReqMessages;

/**
 * The PKIBody CHOICE of RFC 2510/4210: the content is explicitly tagged with its type number.
 * <pre>
 *  0 ir, 2 cr, 7 kur, 9 krr, 13 ccr  CertReqMessages
 *  1 ip, 3 cp, 8 kup, 14 ccp         CertRepMessage
 *  5 popdecc  POPODecKeyChallContent    6 popdecr  POPODecKeyRespContent
 * 11 rr       RevReqContent             12 rp       RevRepContent
 * 15 ckuann   CAKeyUpdAnnContent        17 rann     RevAnnContent
 * 19 conf     NULL                      20 nested   PKIMessages
 * 21 genm, 22 genp  GeneralMessage      23 error    ErrorMsgContent
 * 24 certConf CertConfirmContent        25 pollReq  PollReqContent
 * 26 pollRep  PollRepContent
 * </pre>
 * The other types (4 p10cr, 10 krp, 16 cann, 18 crlann) are kept as the DER encoding of their
 * content, a byte[].
 */
public class PKIBody implements ASN1Type {

    public int type = -1;
    public Object content;

    public PKIBody() {
    }

    /**
     * @return an empty content object of the given body type, or null for a NULL content or a
     * type kept as raw bytes
     */
    public static ASN1Type newContent(int type) {
        switch (type) {
            case 0: case 2: case 7: case 9: case 13:
                return new CertReqMessages();
            case 1: case 3: case 8: case 14:
                return new CertRepMessage();
            case 5:
                return new POPODecKeyChallContent();
            case 6:
                return new POPODecKeyRespContent();
            case 11:
                return new RevReqContent();
            case 12:
                return new RevRepContent();
            case 15:
                return new CAKeyUpdAnnContent();
            case 17:
                return new RevAnnContent();
            case 20:
                return new PKIMessages();
            case 21: case 22:
                return new GeneralMessage();
            case 23:
                return new ErrorMsgContent();
            case 24:
                return new CertConfirmContent();
            case 25:
                return new PollReqContent();
            case 26:
                return new PollRepContent();
            default:
                return null;
        }
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // The tag is only peeked, so decodeExplicit below can still read it.
        int tagNumber = ASN1Tag.getTagNumber(decoder.peekNextTag());
        // Numbers above 26 are rejected before anything is consumed.
        if (tagNumber > 26) {
            throw new ASN1Exception("Unknown PKIBody type: " + tagNumber);
        }
        int explicit = decoder.decodeExplicit(ASN1Tag.makeContextTag(tagNumber));
        // Null here means either the NULL of type 19 or a type kept as raw bytes.
        ASN1Type body = newContent(tagNumber);
        if (body != null) {
            body.decode(decoder);
            content = body;
        } else if (tagNumber == 19) {
            decoder.decodeNull();
            content = null;
        } else {
            // For types 4, 10, 16 and 18 the whole inner encoding is kept, so it re-encodes byte
            // for byte.
            content = decoder.decodeAnyAsByteArray();
        }
        decoder.endOf(explicit);
        // type is set only after the content decoded in full; a failure leaves the old type.
        type = tagNumber;
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        if (type < 0) {
            throw new ASN1Exception("PKIBody content is not set");
        }
        int explicit = encoder.encodeExplicit(ASN1Tag.makeExplicitTag(type));
        // Null content encodes as NULL, the form of type 19; byte[] content goes out as ready DER;
        // anything else must be an ASN1Type.
        if (content == null) {
            encoder.encodeNull();
        } else if (content instanceof byte[]) {
            encoder.encodeAny((byte[]) content);
        } else {
            ((ASN1Type) content).encode(encoder);
        }
        encoder.endOf(explicit);
    }

    public Object getContentBody() {
        return content;
    }

    public int getContentType() {
        return type;
    }

    /**
     * Only the range is checked; content is not matched against the type, so it must be what
     * newContent would make, null for 19 or a byte[] for the raw types.
     */
    public void setContent(int type, Object content) throws ASN1Exception {
        if (type < 0 || type > 26) {
            throw new ASN1Exception("Unknown PKIBody type: " + type);
        }
        this.type = type;
        this.content = content;
    }
}
