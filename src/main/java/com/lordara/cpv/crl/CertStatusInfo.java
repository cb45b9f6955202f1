/*
 * Holds a certificate's revocation status code and revocation date.
 */
package com.lordara.cpv.crl;

import java.util.Date;

public class CertStatusInfo {
	public static final int CERT_STATUS_UNREVOKED = -1;
	public static final int CERT_STATUS_REVOKED = 0;	

	/** Certificate status is in undetermined state */
	public static final int CERT_STATUS_UNDETERMINED = 255;

	public int status;
	public Date revokeDate;
	

	/**
	 * A new instance starts as unrevoked with no revocation date.
	 */
	public CertStatusInfo() {
		status = CERT_STATUS_UNREVOKED;
	}

	public CertStatusInfo(int status, int reason, Date revokeDate) {
		this.status = status;
		this.revokeDate = revokeDate;
	}

	/**
	 * Any code other than unrevoked or undetermined counts as revoked: status 0 gives true, while
	 * -1 or 255 gives false.
	 */
	public boolean isRevoked() {
		if (status == CERT_STATUS_UNREVOKED
				|| status == CERT_STATUS_UNDETERMINED)
			return false;
		else
			return true;
	}

	public Date getRevokeDate() {
		return revokeDate;
	}

	public void setRevokeDate(Date revokeDate) {
		this.revokeDate = revokeDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}	
}
