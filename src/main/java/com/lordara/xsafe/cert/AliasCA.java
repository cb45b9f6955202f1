package com.lordara.xsafe.cert;

import java.security.cert.X509Certificate;

/**
 * Matches a certificate's issuing CA, named by the organisation (O) of the issuer DN, against
 * a filter of CA names separated by '|'; a null or empty filter matches every certificate.
 */
public class AliasCA {

	/** The CA name equals one of the filter's names (case ignored). */
	public boolean isMatchedFullCertByFilter(X509Certificate cert, String filter) {
		// A null or empty filter matches any certificate, even one whose issuer DN has no O.
		return CertUtil.matchesFilter(CertUtil.getIssuerO(cert), filter);
	}

	/** The CA name contains one of the filter's names (case ignored). */
	public boolean isMatchedCertByFilter(X509Certificate cert, String filter) {
		// An empty filter accepts every certificate before the issuer is read.
		if (filter == null || filter.isEmpty())
			return true;
		String ca = CertUtil.getIssuerO(cert);
		// With a non-empty filter, a certificate whose issuer has no O never matches.
		if (ca == null)
			return false;
		// An empty name between two bars, as in "a||b", is contained in any CA name, so it
		// matches.
		for (String name : filter.split("\\|"))
			if (ca.toLowerCase().contains(name.toLowerCase()))
				return true;
		return false;
	}
}
