package com.lordara.x509;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.asn1.useful.Time;
import com.lordara.cryptox.util.StringUtil;
import com.lordara.x509.extensions.CRLReason;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.util.Date;
import java.util.Set;

//
//CRLEntry ::= SEQUENCE  {
//    userCertificate         CertificateSerialNumber,
//        // Serial Number
//    revocationDate          Time,
//        // Time Date
//    crlEntryExtensions      Extensions OPTIONAL },
//        // Extensions
//
public class X509CRLEntryImpl extends X509CRLEntry implements ASN1Type {
	private static final long serialVersionUID = 3028296159661304352L;

	private BigInteger serialNumber = null;
	private Time revocationDate = new Time();
	private Extensions extensions = new Extensions();

	protected byte[] encoded = null;
	/**
	 * Starts out true, so a newly constructed entry is encoded on first use of getEncoded().
	 */
	protected boolean modified = true;

	public X509CRLEntryImpl(){
		serialNumber = null;
		revocationDate = new Time();
		extensions = new Extensions();
	}

	public X509CRLEntryImpl(byte[] buf) throws ASN1Exception {
		this();
		DERDecoder rd = new DERDecoder(buf);
		this.decode(rd);
		// The input bytes are kept and returned by getEncoded() until a setter marks the entry
		// modified.
		encoded = buf.clone();
		modified = false;
	}

	/**
	 * @param _serial The certificate serial number
	 * @param _date The time at which the certificate was revoked
	 */
	public X509CRLEntryImpl(BigInteger _serial, Date _date){
		this();
		serialNumber = _serial;
		revocationDate.setTime(_date);
		modified = true;
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq = dec.decodeSequence();

		serialNumber = dec.decodeInteger();
		revocationDate.decode(dec);

		// Extensions are cleared before the optional read, so a reused object does not keep
		// extensions from an earlier decode.
		extensions.clear();
		// 48: constructed SEQUENCE tag
		if (!dec.nextIsOptional(48)) {
			extensions.decode(dec);
		}

		dec.endOf(seq);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq = enc.encodeSequence();

		enc.encodeInteger(serialNumber);
		revocationDate.encode(enc);
		// The field is left out when there are no extensions, because it is OPTIONAL and an empty
		// SEQUENCE would change the encoding.
		if (extensions.size() > 0) enc.encodeAny(extensions.getEncoded());

		enc.endOf(seq);
	}

	/**	Compares this CRL entry with another entry for equality.<P>The encoded 
	 *	forms of two CRL entries are equal if all their fields are equal.
	 */
	public boolean equals(Object obj) {
		// Equality is a byte-for-byte comparison of the DER encodings. Any encoding failure makes
		// the result false.
		if (obj instanceof X509CRLEntry) {
			byte[] a, b;
			try {
				a = getEncoded();
				b = ((X509CRLEntry) obj).getEncoded();
			} catch (Exception e) {
				return false;
			}

			if( a.length != b.length ) return false;

			for (int i = 0; i < a.length; i++)
				if (a[i] != b[i]) return false;
			return true;
		} else {
			return false;
		}
	}

	/**	Returns the certificate serial number.*/
	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	/**	Returns the date of revocation.*/
	public Date getRevocationDate() {
		return revocationDate.getTime();
	}

	/**
	 * Returns <tt>true</tt> if the CRL entry has the extensions.
	 * @return <tt>true</tt> if CRL entry has the extensions.
	 */
	public boolean hasExtensions() {
		return (extensions.size() > 0);
	}

	public void setSerial(BigInteger _serial) {
		modified = true;
		serialNumber = _serial;
	}

	public void setRevDate(Date _date) {
		modified = true;
		revocationDate.setTime(_date);
	}

	public void setReason(int cr_code) {
		// This goes through addExtension, so the entry is marked modified and re-encoded.
		CRLReason crl_ext = new CRLReason(cr_code);
		addExtension(crl_ext);
	}

	/**
	 * Returns the DER encoding of this CRL entry.
	 *
	 * @return The DER encoding of this CRL entry will be returned.
	 *
	 * @exception CRLException Occurs if the DER encoding of the CRL entry can not be obtained.
	 */
	public byte[] getEncoded() throws CRLException {
		try {
			if(modified||encoded==null){
				DEREncoder enc = new DEREncoder();
				encode(enc);
				encoded = enc.toByteArray();
				modified = false;
			}
		} catch (ASN1Exception e) {
			throw new CRLException(e.toString());
		}
		return encoded;
	}

	/**
    * Implements the Object.toString() method for CRL entry.
    *    
    * @param sb for appending the string
    * @param indent_lvl The indent level for the string output.
    */
	public void toString(StringBuffer sb, int indent_lvl) {
		StringUtil.indent(sb, indent_lvl);
		sb.append("Serial : 0x");
		// The serial is printed in hex. A null serial throws here.
		sb.append(serialNumber.toString(16));
		sb.append('\n');

		StringUtil.indent(sb, indent_lvl);
		sb.append("Revoked At : ");
		sb.append(revocationDate.getTime());
		sb.append('\n');

		if (extensions.size() > 0) {
			X509ExtensionBuilder extFactory = new X509ExtensionBuilder();
			StringUtil.indent(sb, indent_lvl);
			sb.append("X509v3 Extensions :");
			sb.append('\n');
			for (int i = 0; i < extensions.size(); i++)
				extFactory.build(extensions.elementAt(i)).toString(sb, indent_lvl+1);
		}
	}

	/**
	 * Implements the Object.toString() method.
	 *
	 * @param indent_lvl The indent level for the string output.
	 */
	public String toString(int indent_lvl) {
		StringBuffer sb = new StringBuffer(64);
		toString(sb, indent_lvl);
		return new String(sb);
	}

	/**
	 * Implements the <tt>Object.toString()</tt> method.
	 * @return A human readable form of the CRL entry.
	 */
	public String toString() {
		return toString(0);
	}


	/**
	 * Get a set of critical entry extension OIDs.
	 */
	public Set getCriticalExtensionOIDs() {
		return extensions.getCriticalOIDs();
	}

	/**
	 * Get encoded extension in the CRL entry with OID value.
	 * @return The value of the extension will be returned if it is in the CRL entry.<BR>
	 * Otherwise a null will be returned.
	 */
	public byte[] getExtensionValue(String oid) {
		return extensions.getExtensionValue(oid);
	}

	/**
	 * Get a set of non-critical entry extension OIDs.
	 */
	public Set getNonCriticalExtensionOIDs() {
		return extensions.getNonCriticalOIDs();
	}

	public Extension getExtension(String oid){
		return extensions.getExtension(oid);
	}

	public void addExtension(Extension ext){
		modified = true;
		extensions.add(ext);
	}

	public void clearExtension(){
		modified = true;
		extensions.clear();
	}

	public void removeExtension(String oid){
		modified = true;
		extensions.remove(oid);
	}

	/**
	 * Check if this CRL entry has some unsupported critical extensions.
	 *
	 * @return Currently, it always returns false.
	 */
	public boolean hasUnsupportedCriticalExtension() {
		// Callers can never detect unknown critical entry extensions through this method.
		return false;
	}
}
