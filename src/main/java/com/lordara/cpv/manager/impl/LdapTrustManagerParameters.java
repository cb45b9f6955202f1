/*
 * Same list-backed shape as DefaultTrustManagerParameters, but holds server URL strings, so
 * elements and getTrustCertList yield those strings in insertion order through the live list.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.TrustManagerParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LdapTrustManagerParameters implements TrustManagerParameters {

    public ArrayList serverUrls = new ArrayList();

    public void addServerUrl(String serverUrl) {
        serverUrls.add(serverUrl);
    }

    public Iterator elements() {
        return serverUrls.iterator();
    }

    public List getTrustCertList() {
        return (List)serverUrls;
    }

}
