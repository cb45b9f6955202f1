/*
 * Holds one poll response entry (a request ID, a wait interval and optional free-text reasons) and
 * converts it to and from an ASN.1 SEQUENCE through the library's decoder and encoder. Reasons are
 * kept in a PKIFreeText that is created lazily and shared by appendReason and decode; encode
 * writes it only when it holds at least one entry.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.tsp.PKIFreeText;

public class SinglePollRep implements ASN1Type {
	public SinglePollRep() {
	}

	public SinglePollRep(int certReqID, int checkAfter) {
		this.certReqID = certReqID;
		this.checkAfter = checkAfter;
	}

	public SinglePollRep(int certReqID, int checkAfter, String reason) {
		this.certReqID = certReqID;
		this.checkAfter = checkAfter;
		appendReason(reason);
	}

	public void appendReason(String reason) {
		if (this.reason == null)
			this.reason = new PKIFreeText();
		this.reason.add(reason);
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequence();
		certReqID = decoder.decodeIntegerAsInt();
		checkAfter = decoder.decodeIntegerAsInt();
		// Anything left in the sequence after the two integers is read as the reason text. An
		// object reused for decoding keeps its existing PKIFreeText instance rather than getting a
		// fresh one.
		if (!decoder.endOf(seq)) {
			if (reason == null) {
				reason = new PKIFreeText();
			}
			reason.decode(decoder);
			decoder.endOf(seq);
		}
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();
		encoder.encodeInteger(certReqID);
		encoder.encodeInteger(checkAfter);
		// An empty reason list is left out, so the output matches that of an entry with no reason
		// at all.
		if (reason != null && reason.size() > 0) {
			reason.encode(encoder);
		}
		encoder.endOf(seq);
	}

	public int getCertReqID() {
		return certReqID;
	}

	public int getCheckAfter() {
		return checkAfter;
	}

	public PKIFreeText getReason() {
		return reason;
	}

	public void setCertReqID(int certReqID) {
		this.certReqID = certReqID;
	}

	public void setCheckAfter(int checkAfter) {
		this.checkAfter = checkAfter;
	}

	public PKIFreeText reason;

	public int certReqID;
	public int checkAfter;
}
