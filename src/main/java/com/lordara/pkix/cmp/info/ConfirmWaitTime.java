/*
 * Holds one point in time as an info-type-and-value content, written and read as a DER
 * GeneralizedTime under its OID. The constructors, getter and setter copy Date values, so altering
 * a Date passed in or returned leaves the stored time unchanged.
 */
package com.lordara.pkix.cmp.info;

import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;

import java.util.Date;

/**
 * InfoTypeAndValue.ConfirmWaitTime
 *
 */
public final class ConfirmWaitTime implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>ConfirmWaitTime</code>.
     */
	public final static String OID = "1.3.6.1.5.5.7.4.14";

	public Date waitTime;

	/**
	 * Defaults to the current time.
	 */
	public ConfirmWaitTime() {
		waitTime = new Date();
	}

	public ConfirmWaitTime(Date waitTime) {
		this.waitTime = new Date(waitTime.getTime());
	}

	public ConfirmWaitTime(byte[] encoded) throws Exception {
		DERDecoder decoder = new DERDecoder(encoded);
		waitTime = decoder.decodeGeneralizedTime();
	}

	@Override
	public final byte[] getEncoded() {
		try {
			DEREncoder encoder = new DEREncoder();
			encoder.encodeGeneralizedTime(waitTime);
			return encoder.toByteArray();
		} catch(Exception ex) {
			// Any encoding failure is reported as a null result rather than an exception.
			return null;
		}
	}

    /**
     * Gets the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.14"</code>.
     */
	@Override
	public final String getOID() {
		return OID;
	}

	public final Date getWaitTime() {
		return new Date(waitTime.getTime());
	}

	public final void setWaitTime(Date waitTime) {
		this.waitTime = new Date(waitTime.getTime());
	}
}
