/*
 * Decides whether one certificate is revoked, using CRLs. lookUpCRLs drives the work: it either
 * walks the user-supplied CRLs or fetches a CRL, and optionally a matching delta CRL, for each
 * distribution point through CRLManager. When verifyCRL is set, each CRL's signature is checked
 * before use. updateStatus runs checkStatus only when a CRL covers reason codes that earlier CRLs
 * left uncovered. It accumulates coverage in concernedReasonMask and sets decided once a result is
 * final. The result is cached in statusInfo together with checked. The getters run the lookup
 * lazily, and reset() clears the cache so the same instance can check again.
 */
package com.lordara.cpv.crl;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.Name;
import com.lordara.cpv.crl.manager.CRLManager;
import com.lordara.cpv.crl.manager.CRLManagerException;
import com.lordara.cpv.exception.CRLException;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.CRLs;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.CRLReason;
import com.lordara.x509.extensions.CertificateIssuer;
import com.lordara.x509.extensions.DistPoint;
import com.lordara.x509.extensions.FreshestCRL;
import com.lordara.x509.extensions.IssuingDistPoint;

import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

public class CRLChecker {
	public X509Certificate 			cert;
	public boolean					useDeltaCRL;
	public boolean					verifyCRL;
	public CRLs						userCRLs;
	public CRLs						userDeltaCRLs;

	// CRL을 lookup할때 인증서의 ExtensionValue에 Distribution point가 없는경우 cert의 issuerName을 이용하여
	// Distribution point를 구성할것인지 결정하는 flag
	public boolean					lookUpCRLWithNoDP;

	public String					defaultDirectoryServerUrl;

	public TrustManager				crlIssuerManager;

	/**
	 * Stays null until checkStatus or a lookup stores a result. getCertStatus and isRevoked treat
	 * null as not revoked.
	 */
	public CertStatusInfo			statusInfo;

	// 상태가 결정되었거나 모든 CRLReasonCode가 처리된 경우 true로 셋되며,
	// 이때 나머지 distribution point에 대한 처리를 중단한다.
	public boolean					decided;

	// 처리된 CRLReasonCode를 표시하는 mask
	// 이 변수는 getter와 setter가 존재한다.
	public boolean[]				concernedReasonMask =
	{false, false, false, false, false, false, false, false, false};


	// CRL 조회 및 상태 확인이 완료되었는지를 나타내는 flag
	// reset()하면 복구된다.
	public boolean checked;

	/**
	 * Uses no CRL issuer manager and leaves both signature verification and delta CRL use off.
	 */
	public CRLChecker(X509Certificate cert) {
		this(cert,null);
	}

	public CRLChecker(X509Certificate cert, TrustManager crlIssuerManager) {
		this(cert, crlIssuerManager, false, false);
	}

	/**
	 * Every constructor ends here, so defaultDirectoryServerUrl is always set. It is passed to
	 * each CRLDPEntry built during lookup.
	 */
	public CRLChecker(X509Certificate cert, TrustManager crlIssuerManager,
						  boolean	verifyCRL, boolean	useDeltaCRL) {
		this.cert = cert;
		this.crlIssuerManager = crlIssuerManager;
		this.useDeltaCRL = useDeltaCRL;
		this.verifyCRL = verifyCRL;

		defaultDirectoryServerUrl = "ldap://127.0.0.1";
	}

	/**
	 * If the entry carries a certificate issuer extension, the entry matches when any GeneralName
	 * in it equals the certificate issuer. Otherwise the certificate issuer must equal the CRL
	 * issuer. A parse failure is logged and gives false.
	 */
	public static boolean isIssuerMatched(X509CRLEntry crlEntry, Name certIssuerName,
							Name	crlIssuerName) {
		if (crlEntry == null || certIssuerName == null)
			return false;
		byte[] extValue = crlEntry.getExtensionValue("2.5.29.29");
		if (extValue != null) {
			// 즉무효화항목내 CRLEntry 확장필드중에 CRLEntry가 확장 필드가 존재 할 수 있다.
			try {
				CertificateIssuer certificateIssuer =
					new CertificateIssuer(extValue);
				for (Enumeration e = certificateIssuer.elements();
					 e.hasMoreElements(); ) {
					GeneralName gn = (GeneralName)e.nextElement();
					if (gn.equals(certIssuerName)) {
						return true;
					}
				}
			} catch (ASN1Exception asn1ex) {
				Debug.handleException(asn1ex);
			}
		} else {
			if (certIssuerName.equals(crlIssuerName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The delta CRL is applied first, and the full CRL is read only if the delta left the status
	 * unrevoked, so a delta revocation wins. Without delta use, only the full CRL counts.
	 */
	public final CertStatusInfo checkStatus(X509Certificate cert, X509CRL crl,
									   X509CRL deltaCrl) throws CRLException {
		Name certIssuerName = new Name(cert.getIssuerDN().toString());

		CertStatusInfo statusInfo = new CertStatusInfo();

		if (useDeltaCRL) {
			if (deltaCrl != null) {
				applyRevocation(statusInfo, cert, deltaCrl);
			}
		}

		if (statusInfo.getStatus() == CertStatusInfo.CERT_STATUS_UNREVOKED) {
			applyRevocation(statusInfo, cert, crl);
		}

		// A status of 8 left by applyRevocation is reported as CERT_STATUS_UNREVOKED.
		if (statusInfo.getStatus() == 8) {
			statusInfo.setStatus(CertStatusInfo.CERT_STATUS_UNREVOKED);
		}
		return statusInfo;
	}

	public final void lookUpCRLs() throws CRLException {
		X509CRL crl = null;
		X509CRL deltaCRL = null;

		// Returns the cached result until reset() clears checked or statusInfo.
		if (checked && statusInfo != null) {
			return;
		}

		// 사용자 CRL(User CRLs)가 셋되어있으면(1개이상 셋되어 있으면)
		// 사용자가 지정한 CRL들을 이용하여 유효성체크를 진행한다.
		if (userCRLs != null && userCRLs.size() > 0) {
			// User CRLs replace the distribution-point lookup entirely. The certificate's own
			// extension is never read on this path.
			checkUserCRLs();
			return;
		}

		Name certIssuerName = new Name(cert.getIssuerDN().toString());

		// CRL 배포점 확장필드를 lookup  해오는 부분으로 CRL 배포점 확장필드가
		// 있을 경우 그값을 이용하여 CRL을 lookup해오고
		// 없을 경우 DN 형태의 배포처(DPonNameForm)으로 확장필드를 생성한다.
		CRLDistPoints crlDistPoints = null;
		try {
			// Any failure to read or parse the distribution points lands in the catch. There the
			// lookup either aborts with CRLException or, when lookUpCRLWithNoDP is set, falls back
			// to a single point named by the issuer DN.
			byte[] crlDistPointsByte = cert.getExtensionValue("2.5.29.31");

			crlDistPoints = new CRLDistPoints(crlDistPointsByte);

		} catch (Exception asn1ex) {
			// 확장정보가 없을 경우 확장정보를 구성한다.
			Debug.handleException(asn1ex);

			if (!lookUpCRLWithNoDP) {
				throw new CRLException(asn1ex);
			}

			crlDistPoints = new CRLDistPoints();
			DistPoint distPoint = new DistPoint();
			distPoint.addDistPointName(certIssuerName.toString(true));
			crlDistPoints.add(distPoint);

		}

		// Cert에 등록된 CRLDistributionPoint를 사용하여 특정 distribution point
		// 정보를 빼와서 그 point에 해당하는 CRL을 가져오고
		// 그 CRL을 이용하여 유효성체크를 진행한다.
		// Cert내에 여러개의 distribution point를 가질 수 있으므로 각각에 대해서 체크를 진행한다.
		Enumeration ePoints = crlDistPoints.elements();

		while (ePoints.hasMoreElements()) {
			DistPoint distPoint = (DistPoint)ePoints.nextElement();
			// The false flag marks a full CRL lookup. The delta lookups below pass true.
			CRLDPEntry dpEntry = new CRLDPEntry(distPoint, certIssuerName, false, defaultDirectoryServerUrl);

			try {
				// If fetching or verifying fails, this point is skipped and no status is recorded
				// for it.
				crl = CRLManager.getCRL(dpEntry);
				verifyCRLAgainstPoint(crl, dpEntry.getDp());
			} catch (CRLManagerException crlEx) {
				Debug.handleException(crlEx);
				continue;
			} catch (CRLVerifyException crlEx) {
				Debug.handleException(crlEx);
				continue;
			} catch (Exception ex) {
				continue;
			}

			// Delta CRL 여부를 판단하여 해당 CRL(기본 CRL)이 속한 deltaCRL을 추출함.

			if (useDeltaCRL) {
				//우선 현재 처리중인 기본(full) crl의 확장필드중 FreshestCRL가 존재하는지 문의함.
				byte[] ccrl = crl.getExtensionValue("2.5.29.46");

				// Cleared for every point so that a delta found for an earlier point is not paired
				// with this CRL.
				deltaCRL = null;

				//Cert를 대상으로 한 deltaCRL위치 확장필드 또한 CRL의 것과 동일하게 문의함.
				byte[] ecert = cert.getExtensionValue("2.5.29.46");

				try {
					// The delta search order is: the full CRL's freshest-CRL extension, then the
					// certificate's, and only when neither exists, this same point asked for a
					// delta.
					if (ccrl != null) {
						FreshestCRL freshestCRL = new FreshestCRL(ccrl);
						for (Enumeration e = freshestCRL.elements();
							 e.hasMoreElements(); ) {
							DistPoint deltaDistPoint = (DistPoint)e.nextElement();
							CRLDPEntry deltaDpEntry = new CRLDPEntry(deltaDistPoint,
								certIssuerName, true, defaultDirectoryServerUrl);
							deltaCRL = CRLManager.getCRL(deltaDpEntry);
							verifyCRLAgainstPoint(deltaCRL, deltaDpEntry.getDp());
							try {
								// 기본 CRL과 연관이 있는지 확인함
								if (CRLManager.checkCRLMatch(crl, deltaCRL)) {
									// The first delta that CRLManager matches to the full CRL is
									// kept. A fetch failure inside this loop jumps to the outer
									// catch and ends the search.
									break;
								}
								deltaCRL = null;
							} catch (CRLManagerException crlEx) {
								Debug.handleException(crlEx);
								deltaCRL = null;
								continue;
							}
						}

					}

					if (deltaCRL == null && ecert != null) {
						FreshestCRL freshestCRL = new FreshestCRL(ecert);
						for (Enumeration e = freshestCRL.elements();
							 e.hasMoreElements(); ) {
							DistPoint deltaDistPoint = (DistPoint)e.nextElement();
							CRLDPEntry deltaDpEntry = new CRLDPEntry(deltaDistPoint,
								certIssuerName, true, defaultDirectoryServerUrl);
							deltaCRL = CRLManager.getCRL(deltaDpEntry);
							verifyCRLAgainstPoint(deltaCRL, deltaDpEntry.getDp());
							try {
								// 기본 CRL과 연관이 있는지 확인함
								if (CRLManager.checkCRLMatch(crl, deltaCRL)) {
									break;
								}
								deltaCRL = null;
							} catch (CRLManagerException crlEx) {
								Debug.handleException(crlEx);
								deltaCRL = null;
								continue;
							}
						}
					}

					// This fallback runs only when neither the CRL nor the certificate carries a
					// freshest-CRL extension.
					if (deltaCRL == null && ccrl == null && ecert == null) {
						CRLDPEntry deltaDpEntry = new CRLDPEntry(distPoint,
							certIssuerName, true, defaultDirectoryServerUrl);
						try {
							deltaCRL = CRLManager.getCRL(deltaDpEntry);
							verifyCRLAgainstPoint(deltaCRL, deltaDpEntry.getDp());
						} catch (CRLManagerException crlEx) {
							deltaCRL = null;
						}
						if (!CRLManager.checkCRLMatch(crl, deltaCRL)) {
							deltaCRL = null;
						}
					}
				} catch (ASN1Exception asn1ex) {
					Debug.handleException(asn1ex);
					deltaCRL = null;
				} catch (CRLManagerException crlEx) {
					Debug.handleException(crlEx);
					deltaCRL = null;
				} catch (CRLVerifyException crlEx) {
					Debug.handleException(crlEx);
					deltaCRL = null;
				}

			}

			// updateStatus may set decided. Breaking here leaves the remaining distribution points
			// unfetched.
			updateStatus(crl, deltaCRL, distPoint);
			if (decided) {
				break;
			}
		}

		// Unless a point decided the status, the result becomes undetermined. For example, an
		// unrevoked answer from a CRL covering only some reasons still ends as undetermined.
		if (statusInfo == null || !decided) {
			if (statusInfo == null) {
				statusInfo = new CertStatusInfo();
			}
			statusInfo.setStatus(CertStatusInfo.CERT_STATUS_UNDETERMINED);
		}
		checked = true;
		return;
	}

	public final void applyRevocation(CertStatusInfo info, X509Certificate cert,
								 X509CRL crl) throws CRLException {
		// Looks up the entry by serial number. A missing entry or an issuer mismatch leaves info
		// untouched, so the caller's status stays unrevoked.
		Name certIssuerName = new Name(cert.getIssuerDN().toString());
		Name crlIssuerName = new Name(crl.getIssuerDN().toString());

		X509CRLEntry entry = crl.getRevokedCertificate(cert.getSerialNumber());
		if (entry == null) {
			return;
		}
		if (!isIssuerMatched(entry, certIssuerName, crlIssuerName)) {
			return;
		}

		// The revocation date is recorded before the reason is read, so it is set even when reason
		// parsing then throws.
		info.setRevokeDate(entry.getRevocationDate());

		try {
			byte[] reasonValue = entry.getExtensionValue("2.5.29.21");
			// An entry with no reason extension gives CERT_STATUS_REVOKED. Otherwise the status is
			// the reason value itself.
			if (reasonValue == null) {
				info.setStatus(CertStatusInfo.CERT_STATUS_REVOKED);
				return;
			}
			CRLReason crlReason = new CRLReason(reasonValue);
			info.setStatus(crlReason.getCRLReason());
		} catch (ASN1Exception asn1ex) {
			Debug.handleException(asn1ex);
			throw new CRLException(asn1ex);
		}
	}

	// CRL서명 체크
	public final void verifyCRLAgainstPoint(X509CRL crl, DistPoint point) throws
		CRLVerifyException {
		// A null CRL, or verifyCRL being off, passes without checks. Otherwise CRLVerifier signals
		// failure by throwing CRLVerifyException.
		if (crl == null || !verifyCRL) {
			return;
		}

		CRLVerifier crlVerifier = new CRLVerifier(crl, point, cert,
			crlIssuerManager);
		crlVerifier.verify();
		return;
	}

	public final void updateStatus(X509CRL crl, X509CRL deltaCrl, DistPoint point) {
		// User CRLs arrive with a null point. An empty DistPoint stands in so the reason checks
		// below can run.
		if (point == null)
			point = new DistPoint();
		// Slot i holds reason code i, from 0 to 8. Every loop in this class assumes nine slots.
		boolean[] reasonMask = new boolean[9];
		IssuingDistPoint idp = null;

		byte[] idpByte = null;
		boolean moreElement = false;
		try {
			// If the issuing-distribution-point extension is unreadable, the CRL is ignored and
			// the status is left as it was.
			idpByte = crl.getExtensionValue("2.5.29.28");
			if (idpByte != null) {
				idp = new IssuingDistPoint(idpByte);
			}
		} catch (ASN1Exception asn1ex) {
			Debug.handleException(asn1ex);
			return;
		}

		// CRLReasonCode 리스트를 순회하면서 해당 CRL(ePoint)에서 지원하는
		// Reason만 true로 셋하고 전체 reason중에 하나라도 전에 리턴된 CRL에서
		// 지원하지 않은것이 있으면 그때만 처리를 진행한다.
		for (int i = 0; i <= 8;
			 i++) {
			// ePoint(IssuingDistributionPoint)가 있는 경우에는 CRL에 대해
			if (idp != null) {
				// When the CRL has an issuing distribution point, a reason counts only if both the
				// CRL and the requested point cover it.
				if (idp.containReason(i) && point.isAReason(i)) {
					reasonMask[i] = true;

				}
			} else { // ePoint(IssuingDistributionPoint)가 없는경우에는 특별한 제한이 없으므로
				if (point.isAReason(i)) {
					reasonMask[i] = true;
				}
			}
		}

		// 이전에 처리한 CRL에서 지원되지 않는 CRLReasonCode가 이 CRL에가 지원한다면
		// 해당 reasonCode에 대해서는 처리를 진행하고
		// 아니면 그냥 스킵한다.
		for (int i = 0; i <= 8;
			 i++) {
			// The CRL is consulted only if it covers at least one reason that no earlier CRL
			// covered. For example, if reasons 1 and 3 are already covered and this CRL covers
			// only 1 and 3, it is skipped.
			if (reasonMask[i] && !concernedReasonMask[i]) {
				moreElement = true;
			}
		}

		if (!moreElement) {
			return;
		}

		try {
			// Overwrites any earlier result. The coverage mask below is what carries over from
			// earlier CRLs.
			statusInfo = checkStatus(cert, crl, deltaCrl);
		} catch (CRLException crlEx) {
			Debug.handleException(crlEx);
			return;
		}

		// 상태가 결정된 경우 그걸로 처리 종료함.
		if (statusInfo.getStatus() != CertStatusInfo.CERT_STATUS_UNREVOKED) {
			decided = true; // 현재 distPoint에 의한 CRL로 처리가 완료되었으므로 더이상 처리필요없음.
			return;
		}
		// 예외 flag(concernedReasonMask)를 업데이트 진행
		for (int i = 0; i <= 8;
			 i++) {
			// Coverage is merged only after an unrevoked answer. A revoked answer has already
			// returned as decided.
			if (reasonMask[i]) {
				concernedReasonMask[i] = true;
			}
		}

		moreElement = true;
		// 모든 CRLReasonCode가 처리되었으면 결정된 것으로 간주한다.
		for (int i = 0; i <= 8;
			 i++) {
			// The status counts as decided only when all nine reason slots are covered.
			if (!concernedReasonMask[i]) {
				moreElement = false;
			}
		}
		if (moreElement) {
			decided = true;
		}
		return;
	}

	public final void checkUserCRLs() {
		X509CRL crl = null;
		X509CRL deltaCRL = null;

		// Each user CRL is verified with no point. One that fails verification is skipped.
		Enumeration e = userCRLs.elements();
		while (e.hasMoreElements()) {
			crl = (X509CRL)e.nextElement();
			try {
				verifyCRLAgainstPoint(crl, null);
			} catch (CRLVerifyException ex) {
				Debug.handleException(ex);
				continue;
			}

			if (useDeltaCRL && userDeltaCRLs != null &&
				userDeltaCRLs.size() > 0) {
				// The first user delta that verifies and matches this CRL is used. Deltas that
				// fail or do not match are dropped.
				for (Enumeration de = userDeltaCRLs.elements();
					 de.hasMoreElements(); ) {
					try {
						deltaCRL = (X509CRL)de.nextElement();
						verifyCRLAgainstPoint(deltaCRL, null);
						if (CRLManager.checkCRLMatch(crl, deltaCRL)) {
							break;
						}
						deltaCRL = null;
					} catch (CRLManagerException ex) {
						Debug.handleException(ex);
						deltaCRL = null;
					} catch (CRLVerifyException ex) {
						Debug.handleException(ex);
						deltaCRL = null;
					}
				}
			} else {
				deltaCRL = null;
			}

			updateStatus(crl, deltaCRL, null);
		}

		// Here only a missing result becomes undetermined. An unrevoked result from partial
		// coverage is kept, unlike in lookUpCRLs.
		if (statusInfo == null) {
			if (statusInfo == null) {
				statusInfo = new CertStatusInfo();
			}
			statusInfo.setStatus(CertStatusInfo.CERT_STATUS_UNDETERMINED);
		}
		checked = true;
		return;
	}

	// Getters and Setters
	public TrustManager getCRLIssuerManager() {
		return crlIssuerManager;
	}

	public X509Certificate getCert() {
		return cert;
	}

	/**
	 * Runs the lookup on first use. A null result reads as unrevoked.
	 */
	public int getCertStatus() throws CRLException {
		if (!checked)
			lookUpCRLs();
		return statusInfo == null ? CertStatusInfo.CERT_STATUS_UNREVOKED : statusInfo.getStatus();
	}

	public String getDefaultDirectoryServerUrl() {
		return defaultDirectoryServerUrl;
	}

	/**
	 * The lookup leaves statusInfo set unless it throws, so the dereference relies on lookUpCRLs
	 * completing.
	 */
	public Date getRevokeDate() throws CRLException {
		if (!checked) {
			lookUpCRLs();
		}
		return statusInfo.getRevokeDate();
	}

	public CertStatusInfo getStatusInfo() throws CRLException {
		if (!checked) {
			lookUpCRLs();
		}
		return statusInfo;
	}

	public CRLs getUserCRLs() {
		return userCRLs;
	}

	public CRLs getUserDeltaCRLs() {
		return userDeltaCRLs;
	}

	public boolean isLookUpCRLWithNoDP() {
		return lookUpCRLWithNoDP;
	}

	/**
	 * Any status other than unrevoked or undetermined counts as revoked, including reason values
	 * stored by applyRevocation.
	 */
	public boolean isRevoked() throws CRLException {
		if (!checked) {
			lookUpCRLs();
		}
		return statusInfo == null ? false :
		((statusInfo.getStatus() == CertStatusInfo.CERT_STATUS_UNREVOKED ||
		  statusInfo.getStatus() == CertStatusInfo.CERT_STATUS_UNDETERMINED) ? false : true);
	}

	public boolean isUseDeltaCRL() {
		return useDeltaCRL;
	}

	public boolean isVerifyCRL() {
		return verifyCRL;
	}

	/**
	 * A fresh all-false mask replaces any array passed to setConcernedReasonMask, so the next
	 * getter redoes the full lookup.
	 */
	public void reset() {
		this.statusInfo = null;
		this.decided = false;
		this.concernedReasonMask = new boolean[9];
		this.checked = false;
	}

	public void setCRLIssuerManager(TrustManager crlIssuerManager) {
		this.crlIssuerManager = crlIssuerManager;
	}

	public void setCert(X509Certificate cert) {
		this.cert = cert;
	}

	/**
	 * The first call sets all nine slots to covered and then clears the given reason, so only that
	 * reason is left to check. Later calls clear more reasons. For example, setConcernedReason(1)
	 * lets updateStatus proceed only for CRLs covering reason 1. The reason must be a valid index
	 * into the mask.
	 */
	public void setConcernedReason(int reason) {
		// 첫 reasonMask가 셋될때는 이전에 아무 값이 셋되지 않은 경우이므로
		// true로 초기화 해야한다.
		boolean begin = false;
		for (int i = 0; i < concernedReasonMask.length; i++) {
			if (concernedReasonMask[i]) {
				begin = true;
				break;
			}
		}
		if (!begin) {
			for (int i = 0; i < concernedReasonMask.length; i++) {
				concernedReasonMask[i] = true;
			}
		}

		concernedReasonMask[reason] = false;
		return;
	}

	/**
	 * The array is stored, not copied, and updateStatus will mark it. It needs at least nine slots
	 * because the loops index 0 to 8.
	 */
	public void setConcernedReasonMask(boolean[] concernedReasonMask) {
		this.concernedReasonMask = concernedReasonMask;
	}

	public void setDefaultDirectoryServerUrl(String defaultDirectoryServerUrl) {
		this.defaultDirectoryServerUrl = defaultDirectoryServerUrl;
	}

	public void setLookUpCRLWithNoDP(boolean lookUpCRLWithNoDP) {
		this.lookUpCRLWithNoDP = lookUpCRLWithNoDP;
	}

	public void setUseDeltaCRL(boolean useDeltaCRL) {
		this.useDeltaCRL = useDeltaCRL;
	}

	public void setUserCRLs(CRLs crls) {
		userCRLs = crls;
	}

	public void setUserDeltaCRLs(CRLs userDeltaCRLs) {
		this.userDeltaCRLs = userDeltaCRLs;
	}

	public void setVerifyCRL(boolean verifyCRL) {
		this.verifyCRL = verifyCRL;
	}
}
