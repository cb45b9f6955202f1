/*
 * Models an error reply: a status, an optional integer error code and optional free-text details,
 * written as a DER SEQUENCE in that order. Absence is tracked by values rather than nulls: -1
 * means no error code and an empty PKIFreeText means no details. decode resets both before
 * reading, and encode leaves them out when they hold these values. getEncoded wraps encode to
 * produce standalone bytes.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;
import com.lordara.tsp.PKIFreeText;

/**
 * ErrorMsgContent implements the PKIError ASN.1 structure that contains 
 * error data and text string. ErrorMsgContent is the CMP message 
 * body used for response to reject an operation.
 */
public class ErrorMsgContent implements ASN1Type {

	public PKIStatusInfo status = new PKIStatusInfo();

	/**
	 * -1 marks that no code is set. encode writes the code only when it is greater than zero, so 0
	 * and negative values are left out too.
	 */
	public int errorCode = -1;

	public PKIFreeText errorDetail = new PKIFreeText();

	/**
	 * Creates an empty ErrorMsgContent, hence it must be initialized 
	 * to be valid ASN.1 (PKIError) ErrorMsgContent value.
	 */
	public ErrorMsgContent() {
		;
	}

	/**
	 * Adds the given String for more details to error message as PKIError.
	 * 
	 * @param str more details text for error message.
	 */
	public void addErrorDetail(String str) {
		// Null strings are ignored so the detail list never receives a null entry.
		if (str == null)
			return;
		errorDetail.add(str);
	}

	/**
	 * Parses ASN.1 encoded ErrorMsgContent structure from an input
	 * data stored in the ASN.1 DER decoder, and sets its members.
	 * 
	 * @param decoder the ASN.1 DER decoder storing encoded input.
	 * @exception ASN1Exception if input is malformed or present, 
	 *                          or it can not recognized as ErrorMsgContent structure.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequence();

		status.decode(decoder);
		// A fresh list is made on every decode. Texts from an earlier decode or addErrorDetail
		// call therefore do not carry over when the input has no details.
		errorDetail = new PKIFreeText();

		// Tag 2 is INTEGER. When nextIsOptional returns true for it, the code is taken as absent
		// and set back to -1.
		if (decoder.nextIsOptional(2)) // INTEGER
			errorCode = -1;
		else
			errorCode = decoder.decodeIntegerAsInt();

		// errorDetails (PKIFreeText) is optional
		if (!decoder.nextIsOptional(16)) // SEQUENCE
			errorDetail.decode(decoder);

		decoder.endOf(seq);
	}

	/**
	 * Encodes this object to DER encoded ASN.1 ErrorMsgContent data and stores it in the ASN.1 DER encoder. 
	 * 
	 * @param encoder the ASN.1 DER encoder.
	 * @exception ASN1Exception if there is an error encoding the ErrorMsgContent structure.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();

		status.encode(encoder);
		if (errorCode > 0)
			encoder.encodeInteger(errorCode);
		// An empty detail list is omitted. Encoding an object with no details and decoding it
		// again therefore gives an empty list again.
		if (errorDetail.size() > 0)
			errorDetail.encode(encoder);

		encoder.endOf(seq);
	}

	/**
	 * Encodes this ErrorMsgContent including all it's members and returns 
	 * byte-array stored ASN.1/DER encoded data for this ErrorMsgContent.
	 * 
	 * @return byte array stored ErrorMsgContent data.
	 * @exception ASN1Exception if ErrorMsgContent can not be encoded or if the
	 *            encoded data is invalid.
	 */
	public byte[] getEncoded() throws ASN1Exception {
		// A new DEREncoder is used per call, so each call encodes the current field values. The
		// bytes are taken before finish is called on the encoder.
		DEREncoder encoder = new DEREncoder();
		encode(encoder);
		byte[] m = encoder.toByteArray();
		encoder.finish();
		return m;
	}

	/**
	 * Returns error code value of this ErrorMsgContent. 
	 * This returns -1 if the error code value have not been set.
	 * 
	 * @return an error code value included in this (PKIError) ErrorMsgContent.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns error description (error detail) included in this ErrorMsgContent.
	 * 
	 * @return String array of error details included in this ErrorMsgContent.
	 */
	public String[] getErrorDetail() {
		// After a decode with no details, this returns the texts of the fresh empty list created
		// in decode.
		return errorDetail.getAllTexts();
	}

	/** 
	 * Returns PKIStatusInfo included in this ErrorMsgContent.
	 * 
	 * @return PKIStatusInfo included in this ErrorMsgContent
	 */
	public PKIStatusInfo getStatus() {
		return status;
	}

	/**
	 * Sets an error code value for this ErrorMsgContent.
	 * 
	 * @param code error code
	 */
	public void setErrorCode(int code) {
		errorCode = code;
	}

	/** 
	 * Sets the given PKIStatusInfo to the PKIStatusInfo of this 
	 * ErrorMsgContent.
	 * 
	 * @param status the PKIStatusInfo to set for this ErrorMsgContent.
	 */
	public void setStatus(PKIStatusInfo status) {
		this.status = status;
	}
}
