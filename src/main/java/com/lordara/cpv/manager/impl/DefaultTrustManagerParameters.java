/*
 * Holds an ordered list of trusted certificates that DefaultTrustManager iterates to find issuers.
 * addTrustCert appends, and both accessors expose the same live list, so later additions are
 * visible to lookups.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.TrustManagerParameters;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultTrustManagerParameters implements TrustManagerParameters {

    public ArrayList trustCerts = new ArrayList();

    public void addTrustCert(X509Certificate cert) {
        trustCerts.add(cert);
    }

    public Iterator elements() {
        return trustCerts.iterator();
    }

    public List getTrustCertList() {
        return (List)trustCerts;
    }
}
