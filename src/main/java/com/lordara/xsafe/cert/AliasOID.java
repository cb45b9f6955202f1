package com.lordara.xsafe.cert;

import com.lordara.asn1.OIDDictionary;
import com.lordara.core.x509.x509CertificateInfo;

import java.security.cert.X509Certificate;

/**
 * Names a certificate policy OID, for filters that give policies by name or by OID.
 */
public class AliasOID {

	/**
	 * @return the OID's name in the toolkit's OID dictionary, else the OID itself
	 */
	public String getAlias(String oid) {
		// A null OID is passed through as null and never looked up.
		String name = (oid == null) ? null : OIDDictionary.getNamebyOID(oid);
		return (name != null) ? name : oid;
	}

	/**
	 * @param filter policy names or OIDs separated by '|'; null or empty matches every certificate
	 */
	public boolean isMatchedCertByFilter(X509Certificate cert, String filter) {
		String oid = x509CertificateInfo.getCertOID(cert);
		// Testing both forms lets a filter give either the dotted OID or its dictionary name; an
		// OID without a name is tested twice as itself.
		return CertUtil.matchesFilter(oid, filter) || CertUtil.matchesFilter(getAlias(oid), filter);
	}
}
