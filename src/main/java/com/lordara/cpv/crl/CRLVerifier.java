/*
 * Checks whether an X.509 CRL can be used to decide the revocation status of a given certificate.
 * When a distribution point was supplied, verify() first matches the CRL issuer against the
 * point's cRLIssuer names or against the certificate's issuer. It then matches the CRL's issuing
 * distribution point extension against the point's names and checks that extension's scope against
 * the certificate. Finally it calls verifySignature(), which checks nextUpdate, finds the issuer
 * certificate through the TrustManager, checks its key usage and verifies the signature. Failures
 * are reported as CRLVerifyException.
 */
package com.lordara.cpv.crl;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.asn1.useful.RDN;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.DistPoint;
import com.lordara.x509.extensions.IssuingDistPoint;
import com.lordara.x509.extensions.KeyUsage;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * CRL Verification
 */
public class CRLVerifier {

	public X509CRL crl = null;
	/**
	 * Source of issuer certificates, used both to find the CRL's signer and to climb the chain
	 * above it.
	 */
	public TrustManager trustManager = null;
	/**
	 * Distribution point of the certificate that led to this CRL; when null, verify skips every
	 * issuer, name and scope check and only checks the signature.
	 */
	public DistPoint distPoint = null;
	/**
	 * Certificate whose status the CRL is meant to decide; its issuer name and BasicConstraints
	 * feed the checks in verify.
	 */
	public X509Certificate certificate = null;

	/**
	 * constructor
	 * @param crl target CRL
	 * @param trustManager
	 * @throws CRLVerifyException
	 */
	public CRLVerifier(X509CRL crl, DistPoint distPoint,
			X509Certificate certificate, TrustManager trustManager)
			throws CRLVerifyException {
		this.crl = crl;
		this.distPoint = distPoint;
		this.trustManager = trustManager;
		this.certificate = certificate;
		if (certificate == null)
			throw new CRLVerifyException(
					"Entity's ceritificate required to verify CRL.");
		if (trustManager == null)
			throw new CRLVerifyException(
					"CRL Issuer's ceritificate manager required to verify CRL.");
	}

	/**
	 * Checks freshness, then issuer key usage, then the signature; it can be called alone, and
	 * verify calls it last.
	 */
	public final void verifySignature() throws CRLVerifyException {

		// An expired CRL is rejected before any issuer lookup, so a stale CRL never reaches
		// signature checking.
		try {
			// check next update
			if (crl.getNextUpdate().before(new Date()))
				throw new CRLVerifyException("This CRL is expired.");

			X509Certificate issuerCert = trustManager.findIssuerCert(crl);
			// It has no issuer Public Key to verify CRL
			if (issuerCert == null)
				throw new CRLVerifyException(
						"CRL Issuer certiticate cannot be found.");

			// check for the CRL Issuer cert's key usage validity
			byte[] keyUsage = issuerCert.getExtensionValue("2.5.29.15");
			// A missing key usage extension puts no limit on the issuer; only a present one must
			// carry the cRLSign bit.
			if (keyUsage != null) {
				KeyUsage ku = new KeyUsage(keyUsage);
				// 512: cRLSign bit
				if (!ku.isProperUsage(512))
					throw new CRLVerifyException(
							"CRL issuer certificate's key usage is not correct : Key usage does not include cRLSign bit.");
			}

			// verify CRL's signature
			try {
				crl.verify(issuerCert.getPublicKey());
			} catch (Exception ex) {
				Debug.handleException(ex);

				// Only a NullPointerException leads to the parameter recovery below; any other
				// verify failure goes straight to the failure message.
				if (ex instanceof NullPointerException) {
					// The issuer's public key may lack its algorithm
					// parameters. Take them from a certificate higher up
					// the chain with the same key algorithm and retry.
					PublicKeyInfo pkiKey = new PublicKeyInfo(issuerCert
							.getPublicKey().getEncoded());
					// The walk starts at the issuer's own issuer and climbs one link per pass
					// until the trust manager returns null.
					X509Certificate chain = trustManager.findIssuerCert(issuerCert);
					while (chain != null) {
						// A candidate must have an X.509 encoded key with the same algorithm name
						// as the issuer key, otherwise it is passed over.
						if (chain.getPublicKey().getFormat().equals("X.509")
								&& chain.getPublicKey().getAlgorithm().equals(
										issuerCert.getPublicKey()
												.getAlgorithm())) {
							PublicKeyInfo tempKey = new PublicKeyInfo(chain
									.getPublicKey().getEncoded());
							// Candidates whose keys also lack parameters are skipped; the first
							// one with parameters lends them to the copy of the issuer key built
							// from its encoding.
							if (tempKey.getAlgParameter() != null) {
								pkiKey.setAlgParameter(tempKey
										.getAlgParameter());
								try {
									crl.verify(pkiKey.getPublicKey());
									// A successful retry ends verification as a success; a failed
									// one is logged and the walk moves on.
									return;
								} catch (Exception ex1) {
									Debug.handleException(ex1);
								}
							}
						}
						chain = trustManager.findIssuerCert(chain);
					}
				}

				// Reached when the failure was not a NullPointerException or when no key higher up
				// allowed a good retry.
				throw new CRLVerifyException(
						"Failed to verify CRL's signature");
			}
		} catch (CRLVerifyException ve) {
			// Own exceptions pass through unchanged so their messages are not replaced by the
			// generic wrapping below.
			throw ve;
		} catch (Exception ex) {
			Debug.handleException(ex);
			// Any other exception is logged and wrapped, keeping it as the cause.
			throw new CRLVerifyException(ex);
		}
	}

	/***
	 * Verifies CRL. It checks NextUpdate and CRL's signature
	 * @throws CRLVerifyException when any error occurs.
	 */
	public void verify() throws CRLVerifyException {

		// check CRL's Issuer.
		// if DistributionPoint has a CRLIssuer field,
		// it must contain the CRL issuer name and the CRL must be indirect.
		// otherwise,
		// CRL Issuer name and Certificate Issuer Name must match.
		// check DP.DistPointName contains IDP.DistPointName. (if IDP exist)

		if (distPoint != null) {

			try {

				// The issuer name is rebuilt from the DN string so it can be compared with the
				// Name and GeneralNames values below.
				Name crlIssuerName = new Name(crl.getIssuerDN().getName());

				IssuingDistPoint idp = null;
				// The extension is optional: an absent one leaves idp null, while one that fails
				// to parse fails verification.
				try {
					byte[] idpBytes = crl.getExtensionValue("2.5.29.28");
					if (idpBytes != null)
						idp = new IssuingDistPoint(idpBytes);
				} catch (ASN1Exception ex) {
					Debug.handleException(ex);
					throw new CRLVerifyException("Failed to get IDP extension.");
				}

				// With cRLIssuer names present, the CRL issuer must be among them and the CRL must
				// be marked indirect; without them the CRL must come from the certificate's own
				// issuer.
				if (distPoint.getIssuer() != null
						&& distPoint.getIssuer().size() > 0) {

					// check DP issuer
					if (!distPoint.getIssuer().contains(crlIssuerName))
						throw new CRLVerifyException(
								"DistributionPoint names not contains CRLIssuer's name");

					if (idp == null)
						throw new CRLVerifyException(
								"IDP extension required, but not exist.");

					// check idp
					if (!idp.isIndirect()) {
						throw new CRLVerifyException(
								"CRL is not indirect CRL. When DistributionPoint contains cRLIssuer field, IDP must have indirectCRL field.");

					}

				} else {
					// verify CRL's Issuer name and CRL's certificates Issuer
					// name.
					if (!crlIssuerName.equals(new Name(certificate
							.getIssuerDN().getName())))
						throw new CRLVerifyException(
								"CRL issuer's name is different with certificate issuer's name");
				}

				// check distribution point name
				if (idp != null) {

					// Builds the names the distribution point accepts: its full name if non-empty,
					// else its cRLIssuer names combined with its relative name.
					GeneralNames distPoints = null;
					if (distPoint.containsFullName()
							&& distPoint.getFullName().size() > 0) {
						// check full name
						distPoints = distPoint.getFullName();
					} else {
						// check issuer and rdn
						RDN crlRDN = distPoint.getRDN();
						distPoints = distPoint.getIssuer();
						if (crlRDN != null) {
							// With no cRLIssuer, the relative name is added to the certificate's
							// issuer, e.g. issuer CN=Root with RDN CN=Part1 gives the single name
							// CN=Root plus CN=Part1.
							if (distPoints == null || distPoints.size() == 0) {
								if (distPoints == null)
									distPoints = new GeneralNames();
								Name issuerDP = new Name(certificate
										.getIssuerDN().getName());
								issuerDP.add(crlRDN);
								GeneralName gName = new GeneralName(issuerDP);
								distPoints.add(gName);
							} else if (distPoints.size() == 1) {
								// With exactly one cRLIssuer, a clone of it gets the RDN added and
								// replaces the list's only entry; with two or more the list is
								// used without the RDN.
								Name issuerDP = (Name) ((Name) distPoints
										.elementAt(0).getGeneralNameInterface())
										.clone();
								issuerDP.add(crlRDN);
								distPoints.clear();
								GeneralName gName = new GeneralName(issuerDP);
								distPoints.add(gName);
							}
						}
					}

					// The IDP matches when at least one of its names is in the distribution
					// point's set.
					boolean exist = false;
					// Each IDP full name is looked up; otherwise the CRL issuer name plus the
					// IDP's relative name, if any, forms the single name to look up.
					if (idp.containsFullName() && idp.getFullName().size() > 0) {
						// check full name
						Enumeration idpEnum = idp.elementDistPoint();
						while (idpEnum.hasMoreElements()) {
							GeneralName idpGName = (GeneralName) idpEnum
									.nextElement();
							// A null set, left when the distribution point has no full name, no
							// issuer and no RDN, never matches.
							if (distPoints != null
									&& distPoints.contains(idpGName))
								exist = true;
						}
					} else {
						// check issuer and rdn
						Name idpIssuerDP = (Name) crlIssuerName.clone();

						RDN idpRDN = idp.getRDN();
						if (idpRDN != null)
							idpIssuerDP.add(idpRDN);
						GeneralName idpGName = new GeneralName(idpIssuerDP);
						if (distPoints != null && distPoints.contains(idpGName))
							exist = true;
					}

					if (!exist)
						throw new CRLVerifyException(
								"IDP's dist point name and DP's dist point field has no intersection.");
				}

				// check for issuing distribution point extension's scope of
				// this CRL
				if (idp != null) {
					// An only-user CRL rejects a certificate whose BasicConstraints marks it as a
					// CA, and accepts one with no BasicConstraints at all.
					if (idp.containOnlyUserCert()) {
						// check ber bytes
						try {
							byte[] basicBytes = certificate
									.getExtensionValue("2.5.29.19");
							if (basicBytes != null) {
								BasicConstraints cons = new BasicConstraints(
										basicBytes);
								if (cons.isCA()) {
									throw new CRLVerifyException(
											"This CRL is for only user cert, but certificate is for CA.");
								}
							}
						} catch (ASN1Exception ex) {
							Debug.handleException(ex);
							throw new CRLVerifyException(
									"Failed to get BasicConstraints extension.");
						}
					}

					// An only-CA CRL requires the certificate's BasicConstraints to mark it as a
					// CA.
					if (idp.containOnlyCACert()) {
						try {
							byte[] basicBytes = certificate
									.getExtensionValue("2.5.29.19");
							BasicConstraints cons = new BasicConstraints(
									basicBytes);
							if (!cons.isCA()) {
								throw new CRLVerifyException(
										"This CRL is for only CA cert, but certificate is not for CA.");
							}
						} catch (ASN1Exception ex) {
							Debug.handleException(ex);
							throw new CRLVerifyException(
									"Failed to get BasicConstraints extension.");
						}
					}

					// An attribute-only CRL cannot decide an X.509 public key certificate, so it
					// is rejected outright.
					if (idp.containOnlyAttributeCert())
						throw new CRLVerifyException(
								"CRL is for only attribute certificates.");
				}
			} catch (CRLVerifyException cve) {
				// Same pass-through and wrapping as in verifySignature.
				throw cve;
			} catch (Exception ex) {
				Debug.handleException(ex);
				throw new CRLVerifyException(ex);
			}
		}

		// Freshness and signature are checked last, and also when no distribution point was given.
		verifySignature();
	}
}
