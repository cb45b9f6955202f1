package com.lordara.cpv.crl.manager;

import com.lordara.asn1.DERDecoder;
import com.lordara.cpv.crl.CRLDPEntry;

import java.math.BigInteger;
import java.security.cert.X509CRL;

/**
 * Hands out the CRL of a distribution point from the CRL store (CRLStoreManager), fetching
 * and storing it first when the store holds no valid one.
 */
public class CRLManager {

	public static String storeManagerConfigPath;

	/**
	 * @param path the CRL store's settings file
	 */
	public static void setStoreManagerConfigPath(String path) {
		storeManagerConfigPath = path;
	}

	public static X509CRL getCRL(CRLDPEntry dpEntry) throws CRLManagerException {
		CRLStoreManager store = CRLStoreManager.getInstance(storeManagerConfigPath);
		try {
			return store.loadCRL(dpEntry);
		} catch (CRLManagerException e) {
			store.storeCRL(dpEntry);
			return store.loadCRL(dpEntry);
		}
	}

	/**
	 * Whether a delta CRL completes the given CRL (RFC 5280 5.2.4): same issuer, and a base
	 * CRL number not above the CRL's number.
	 */
	public static boolean checkCRLMatch(X509CRL crl, X509CRL deltaCRL) throws CRLManagerException {
		if (!crl.getIssuerX500Principal().equals(deltaCRL.getIssuerX500Principal()))
			return false;
		BigInteger crlNumber = extensionInteger(crl, "2.5.29.20");
		BigInteger baseNumber = extensionInteger(deltaCRL, "2.5.29.27");
		if (crlNumber == null || baseNumber == null)
			throw new CRLManagerException("CRL number or delta CRL indicator is missing.");
		return baseNumber.compareTo(crlNumber) <= 0;
	}

	private static BigInteger extensionInteger(X509CRL crl, String oid) throws CRLManagerException {
		byte[] value = crl.getExtensionValue(oid);
		if (value == null)
			return null;
		try {
			return new DERDecoder(new DERDecoder(value).decodeOctetString()).decodeInteger();
		} catch (Exception e) {
			throw new CRLManagerException(e);
		}
	}
}
