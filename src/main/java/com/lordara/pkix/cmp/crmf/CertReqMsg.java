package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.pkix.cmp.crmf.control.PKIXControl;

import java.util.Vector;

/**
 * <pre>
 * CertReqMsg ::= SEQUENCE {
 *   certReq   CertRequest,
 *   popo      ProofOfPossession  OPTIONAL,
 *   regInfo   SEQUENCE SIZE(1..MAX) OF AttributeTypeAndValue OPTIONAL }
 *
 * CertRequest ::= SEQUENCE {
 *   certReqId     INTEGER,
 *   certTemplate  CertTemplate,
 *   controls      Controls OPTIONAL }   -- SEQUENCE SIZE(1..MAX) OF AttributeTypeAndValue
 * </pre>
 * The proof of possession is left out of the encoding while none is chosen (popType -1).
 */
public class CertReqMsg extends ASN1Object {

    /**
     * Ties each response back to its request.
     */
    public int certReqId;
    public CertTemplate certTemplate = new CertTemplate();
    public Vector controls = new Vector();
    public ProofOfPossession pop = new ProofOfPossession();
    public Vector regInfo = new Vector();

    public CertReqMsg() {
    }

    /**
     * The control is DER-encoded at once, so changing the control object afterwards does not reach
     * the request.
     */
    public void addControl(ASN1OID oid, PKIXControl control) throws ASN1Exception {
        modified = true;
        controls.addElement(new AttributeTypeAndValue(oid, control));
    }

    /**
     * @param value the DER encoding of the registration info value
     */
    public void addRegInfo(ASN1OID oid, byte[] value) {
        modified = true;
        regInfo.addElement(new RegInfo(oid, value));
    }

    public ProofOfPossession getProofOfPossession() {
        // Set up front because the caller fills the returned object in place.
        modified = true;
        return pop;
    }

    public void setCertReqId(int id) {
        modified = true;
        certReqId = id;
    }

    public void setCertTemplate(CertTemplate template) {
        modified = true;
        certTemplate = template;
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int seq = decoder.decodeSequence();

        int req = decoder.decodeSequence();
        certReqId = decoder.decodeIntegerAsInt();
        certTemplate.decode(decoder);
        // Cleared before reading so a reused object does not keep controls from an earlier decode.
        controls.removeAllElements();
        if (!decoder.nextIsOptional(ASN1Tag.SEQUENCE)) {
            int ctl = decoder.decodeSequenceOf();
            while (!decoder.endOf(ctl)) {
                AttributeTypeAndValue atv = new AttributeTypeAndValue();
                atv.decode(decoder);
                controls.addElement(atv);
            }
        }
        decoder.endOf(req);

        // Replaced so a message without popo does not keep the previous proof.
        pop = new ProofOfPossession();
        if (!decoder.nextIsOptional(ASN1Tag.ANY) && decoder.decodeChoice(ProofOfPossession.choiceTags) != 0) {
            pop.decode(decoder);
        }

        // Cleared for the same reason as controls.
        regInfo.removeAllElements();
        if (!decoder.nextIsOptional(ASN1Tag.SEQUENCE)) {
            int ri = decoder.decodeSequenceOf();
            while (!decoder.endOf(ri)) {
                RegInfo info = new RegInfo();
                info.decode(decoder);
                regInfo.addElement(info);
            }
        }

        decoder.endOf(seq);
        modified = true;
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int seq = encoder.encodeSequence();

        int req = encoder.encodeSequence();
        encoder.encodeInteger(certReqId);
        certTemplate.encode(encoder);
        // Both lists are written only when non-empty; each is OPTIONAL with SIZE (1..MAX), so an
        // empty list is left out.
        if (controls.size() > 0) {
            int ctl = encoder.encodeSequenceOf();
            for (int i = 0; i < controls.size(); i++) {
                ((AttributeTypeAndValue) controls.elementAt(i)).encode(encoder);
            }
            encoder.endOf(ctl);
        }
        encoder.endOf(req);

        if (pop.getPOPType() != -1) {
            pop.encode(encoder);
        }

        if (regInfo.size() > 0) {
            int ri = encoder.encodeSequenceOf();
            for (int i = 0; i < regInfo.size(); i++) {
                ((AttributeTypeAndValue) regInfo.elementAt(i)).encode(encoder);
            }
            encoder.endOf(ri);
        }

        encoder.endOf(seq);
    }
}
