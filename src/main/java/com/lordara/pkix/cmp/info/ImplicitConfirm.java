package com.lordara.pkix.cmp.info;

/**
 * InfoTypeAndValue.ImplicitConfirm
 * <p>
 * When this value is set to InfoTypeValue, any confirmation is not necessary.
 */
public final class ImplicitConfirm implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>ImplicitConfirm</code>.
     */
	public final static String OID = "1.3.6.1.5.5.7.4.13";
	/**
	 * This is the DER encoding of ASN.1 NULL: tag 05, length 00.
	 */
	public final static byte[] nullEncoding = { (byte)0x05, (byte)0x00 };

	public ImplicitConfirm() {}

	/**
	 * The content is always NULL, so the encoded bytes are ignored.
	 */
	public ImplicitConfirm(byte[] encoded) {}

	@Override
	public final byte[] getEncoded() {
		// The shared static array is returned, so a caller that writes to it changes the result
		// for every instance.
		return nullEncoding;
	}

	/**
     * Returns the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.13"</code>.
     */
	@Override
	public final String getOID() {
		return OID;
	}
}
