/*
 * Mutable data holder with public fields and matching accessors; apart from the two-argument
 * constructor's defaults, it contains no logic.
 */
package com.lordara.cpv.crl;

import com.lordara.asn1.useful.Name;
import com.lordara.x509.extensions.DistPoint;

/**
 * 처리해야할 DistributionPoint를 기타 추가 정보와 함께 결합하고 manager에 의해서 처리된다.
 */
public class CRLDPEntry {
    public DistPoint distPoint;
    public Name issuerName;
    // deltaCRL을 찾는 엔트리인경우 true로 셋됨
    public boolean forDeltaCRL;

    public String defaultDirectoryServer;

    /**
     * Leaves both references and the server null and forDeltaCRL false.
     */
    public CRLDPEntry() {}
    public CRLDPEntry(DistPoint distPoint, Name issuerName) {
        // Defaults to a non-delta lookup against an LDAP server on the loopback address.
        this(distPoint, issuerName, false, "ldap://127.0.0.1");
    }
    public CRLDPEntry(DistPoint distPoint, Name issuerName, boolean forDeltaCRL, String defaultDirectoryServer) {
        this.distPoint = distPoint;
        this.issuerName = issuerName;
        this.forDeltaCRL = forDeltaCRL;
        this.defaultDirectoryServer = defaultDirectoryServer;
    }

    public String getDefaultDirectoryServer() {
        return defaultDirectoryServer;
    }
    /**
     * getDp and setDp read and write the distPoint field.
     */
    public DistPoint getDp() {
        return distPoint;
    }
    public Name getIssuerName() {
        return issuerName;
    }
    public boolean isForDeltaCRL() {
        return forDeltaCRL;
    }
    public void setDefaultDirectoryServer(String defaultDirectoryServer) {
        this.defaultDirectoryServer = defaultDirectoryServer;
    }
    public void setDp(DistPoint dp) {
        this.distPoint = dp;
    }
    public void setForDeltaCRL(boolean forDeltaCRL) {
        this.forDeltaCRL = forDeltaCRL;
    }
    public void setIssuerName(Name issuerName) {
        this.issuerName = issuerName;
    }
}
